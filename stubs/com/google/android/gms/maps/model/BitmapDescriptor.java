// Stand-in for Google Maps' marker image: no map is rendered, so it carries nothing.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
