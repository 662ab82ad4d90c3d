// Stand-in for Google Maps' camera move: no map is rendered, so it carries nothing.
package com.google.android.gms.maps;

public final class CameraUpdate {
}
