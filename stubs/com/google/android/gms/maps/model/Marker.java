// Stand-in for a Google Maps marker: each one is its own key in the app's marker map.
package com.google.android.gms.maps.model;

public final class Marker {
}
