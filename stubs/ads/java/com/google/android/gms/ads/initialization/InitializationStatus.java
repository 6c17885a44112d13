// Stand-in for Google Mobile Ads' InitializationStatus, passed to OnInitializationCompleteListener.
// The app reads nothing from it.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
