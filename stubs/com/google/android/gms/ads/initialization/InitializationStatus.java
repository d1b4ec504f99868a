// Stand-in for the AdMob initialization status: carries nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
