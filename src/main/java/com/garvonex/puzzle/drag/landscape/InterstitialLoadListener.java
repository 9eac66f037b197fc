/*
 * Attached to each new interstitial by AdManager.loadInterstitialAd and logs load events. On
 * failure it clears the cached AdManager.interstitialAd and sets interstitialLoadFailed. That flag
 * lets the next loadInterstitialAd call retry without waiting out the 30-second interval.
 */
package com.garvonex.puzzle.drag.landscape;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class InterstitialLoadListener extends AdListener {
    final AdManager adManager;

    InterstitialLoadListener(AdManager m) {
        adManager = m;
    }

    @Override
    public void onAdLoaded() {
        Log.d("InterstitialAd", "loadInterstitialAds-onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d("InterstitialAd", "loadInterstitialAds-onAdFailedToLoad1");

        String message = "onAdFailedToLoad: "
                + adManager.getErrorMessage(errorCode);
        Log.d("InterstitialAd", message);
        Log.d("InterstitialAd", "loadInterstitialAds-errorCode=" + errorCode);

        AdManager.interstitialAd = null;
        AdManager.interstitialLoadFailed = true;
    }

    @Override
    public void onAdOpened() {
        Log.d("InterstitialAd", "loadInterstitialAds-onAdOpened");
    }
}
