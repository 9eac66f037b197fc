/*
 * Logs banner ad events. It clears the shared AdManager.bannerAd on open, leaving the app, load
 * failure and close, so the next loadBannerAd call creates and loads a new banner instead of
 * reusing the cached one.
 */
package com.garvonex.puzzle.drag.landscape;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
    final AdManager adManager;

    BannerAdListener(AdManager m) {
        adManager = m;
    }

    @Override
    public void onAdLoaded() {
        Log.d("GAME", "onAdLoaded");
    }

    @Override
    public void onAdOpened() {
        Log.d("GAME", "onAdOpened");
        AdManager.bannerAd = null;
    }

    @Override
    public void onAdLeftApplication() {
        Log.d("GAME", "onAdLeftApplication");
        AdManager.bannerAd = null;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        String message = "onAdFailedToLoad: "
                + adManager.getErrorMessage(errorCode);
        Log.d("GAME", message);
        AdManager.bannerAd = null;
    }

    @Override
    public void onAdClosed() {
        Log.d("GAME", "onDismissScreen");
        AdManager.bannerAd = null;
    }
}
