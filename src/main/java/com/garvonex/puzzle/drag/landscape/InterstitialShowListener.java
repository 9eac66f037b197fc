/*
 * Replaces the load listener once AdManager.showInterstitialAd has shown an interstitial. When the
 * ad closes it runs the caller's AdCloseCallback, so the caller resumes only after dismissal. A
 * load failure clears the cached ad but, unlike the load listener, doesn't set
 * interstitialLoadFailed.
 */
package com.garvonex.puzzle.drag.landscape;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class InterstitialShowListener extends AdListener {
    final AdManager adManager;
    final AdManager.AdCloseCallback closeCallback;

    InterstitialShowListener(AdManager m, AdManager.AdCloseCallback cb) {
        adManager = m;
        closeCallback = cb;
    }

    @Override
    public void onAdLoaded() {
        Log.d("InterstitialAd", "showInterstitialAd-onAdLoaded1");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d("InterstitialAd", "showInterstitialAd-onAdFailedToLoad1");

        String message = "onAdFailedToLoad: "
                + adManager.getErrorMessage(errorCode);
        Log.d("InterstitialAd", message);

        AdManager.interstitialAd = null;
    }

    @Override
    public void onAdOpened() {
        Log.d("InterstitialAd", "showInterstitialAd-onAdOpened1");
    }

    @Override
    public void onAdClosed() {
        Log.d("InterstitialAd", "showInterstitialAd-onAdClosed1");
        closeCallback.onClose();
    }

}
