package com.allafen.beermate;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public static final class permission {
        /**
         * This value is generated from the permission declared in the manifest, so change the
         * manifest, not this field.
         */
        public static final String MAPS_RECEIVE="com.allafen.maptest.locationmarkerpreferences.permission.MAPS_RECEIVE";
    }

}
