// Stand-in for Play services' LocationSettingsResponse: the app only receives it.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
