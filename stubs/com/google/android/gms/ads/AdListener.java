// Stand-in for Google Mobile Ads (not served in a version with these calls): never has an ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {}

    public void onAdFailedToLoad(int errorCode) {}
}
