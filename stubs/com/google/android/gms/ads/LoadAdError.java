// Stand-in for the Google Mobile Ads service, which no reachable registry serves: no ad is served here.
package com.google.android.gms.ads;

public class LoadAdError {
}
