// Stand-in for Google's interstitial ad, which is not rebuilt here: only its type is used.
package com.google.android.gms.ads;

public class InterstitialAd {
}
