/*
 * Loads and shows AdMob interstitial and smart-banner ads through one process-wide instance. The
 * ad objects and the failure flag live in static fields shared with the listener classes. Loads
 * are throttled by timestamps kept in the app's SharedPreferences. An interstitial is requested
 * only after 30 seconds or after a failed load, and a new banner is built after 60 seconds or
 * whenever the cached one was cleared. The listeners null out the cached ads on failure, open or
 * close, which forces the next call to build a fresh ad. The throttle reads its preferences
 * through the context given to the latest getInstance call.
 */
package com.garvonex.puzzle.drag.landscape;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Date;

public class AdManager {
    /**
     * Replaced on every getInstance call. Only isIntervalElapsed uses it, to reach the preferences
     * file named after the package.
     */
    private static Context appContext;
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    /**
     * Shared with InterstitialLoadListener and InterstitialShowListener, which set it to null when
     * loading fails so the next load builds a new ad.
     */
    static InterstitialAd interstitialAd;
    /**
     * BannerAdListener sets this to null on open, leaving the app, failure or close, so
     * loadBannerAd builds a new banner next time whatever the 60-second interval says.
     */
    static AdView bannerAd;
    /**
     * Set by InterstitialLoadListener on failure so loadInterstitialAd can retry at once,
     * bypassing the 30-second throttle. It is reset as soon as a new load starts.
     */
    static boolean interstitialLoadFailed = false;
    private static AdManager instance;
    /**
     * Each of these ten IDs, plus the emulator, is registered as a test device on every request
     * from buildAdRequest.
     */
    private static String testDeviceId1 = "YOUR_TEST_DEVICE_ID_1";
    private static String testDeviceId2 = "YOUR_TEST_DEVICE_ID_2";
    private static String testDeviceId3 = "YOUR_TEST_DEVICE_ID_3";
    private static String testDeviceId4 = "YOUR_TEST_DEVICE_ID_4";
    private static String testDeviceId5 = "YOUR_TEST_DEVICE_ID_5";
    private static String testDeviceId6 = "YOUR_TEST_DEVICE_ID_6";
    private static String testDeviceId7 = "YOUR_TEST_DEVICE_ID_7";
    private static String testDeviceId8 = "YOUR_TEST_DEVICE_ID_8";
    private static String testDeviceId9 = "YOUR_TEST_DEVICE_ID_9";
    private static String testDeviceId10 = "YOUR_TEST_DEVICE_ID_10";

    /**
     * The context is stored even when the instance already exists, so the most recent caller's
     * context is the one used.
     */
    public static AdManager getInstance(Context context) {
        appContext = context;

        if (instance == null) {
            instance = new AdManager();
        }

        return instance;
    }

    private AdManager() {
    }

    /**
     * Returns early if a loaded interstitial is already cached. Otherwise a load needs the
     * 30-second interval to have passed or the last load to have failed. Example: a call 10 s
     * after the last request with no failure logs and returns, while a call after 31 s creates a
     * new InterstitialAd.
     */
    public void loadInterstitialAd(Context context, String adUnitId) {
        try {
            Log.d("InterstitialAd", "loadInterstitialAds called!");
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                Log.d("InterstitialAd", "InterstitialAds loaded already!");
                return;
            }

            // isIntervalElapsed runs first and stores the current time whenever it returns true,
            // so a passing check also restarts the 30-second window.
            if (!isIntervalElapsed("AD_REQUEST_LAST_TIME_INTERSTITIAL", 30000) && !interstitialLoadFailed) {
                Log.d("InterstitialAd", "didn't pass Time threshold!");
                return;
            }

            Log.d("InterstitialAd", "Start Loading new interstitial Ad!");
            // Cleared before the new request so that only a failure of this load re-enables the
            // immediate retry.
            interstitialLoadFailed = false;
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(adUnitId);
            interstitialAd.setAdListener(new InterstitialLoadListener(this));
            interstitialAd.loadAd(buildAdRequest());
            Log.d("InterstitialAd", "loadAd called!");
        } catch (Exception | OutOfMemoryError e) {
            // On any exception or OutOfMemoryError the partly built ad is dropped, so later calls
            // don't treat it as cached.
            interstitialAd = null;
        }
    }

    /**
     * The callback runs in both cases. With no ready ad it runs at once so the caller continues
     * without an ad. Otherwise it runs when InterstitialShowListener sees the ad closed.
     */
    public void showInterstitialAd(final AdCloseCallback callback) {
        Log.d("InterstitialAd", "showInterstitialAd called!");
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            // Replaces the load listener, so that closing this ad invokes the callback.
            interstitialAd.setAdListener(new InterstitialShowListener(this, callback));
        }
        else {
            callback.onClose();
        }
    }

    /**
     * Returns the cached banner unless 60 seconds have passed or it was cleared. Returns null if
     * creating or loading throws.
     */
    public AdView loadBannerAd(Activity activity) {
        try {
            // isIntervalElapsed is evaluated first. When it returns true it records the time, even
            // if bannerAd was null anyway.
            if (isIntervalElapsed("AD_REQUEST_LAST_TIME_SMART_BANNER", 60000) || bannerAd == null) {
                Log.d("GAME", "Loading new Ad!");
                bannerAd = new AdView(activity);
                bannerAd.setAdUnitId(bannerAdUnitId);
                bannerAd.setAdSize(AdSize.SMART_BANNER);
                bannerAd.loadAd(buildAdRequest());

                bannerAd.setAdListener(new BannerAdListener(this));
                return bannerAd;
            }
            else {
                Log.d("GAME", "Return old Ad!");
                return bannerAd;
            }
        } catch (Exception e) {
            Log.d("GAME", "error2");
            return null;
        }
    }

    /**
     * Maps the AdMob error codes 0 to 3 to short labels. Any other code yields an empty string.
     */
    final String getErrorMessage(int errorCode) {
        String msg = "";
        switch (errorCode) {
            case 0:
                msg = "Internal error";
                break;
            case 1:
                msg = "Invalid request";
                break;
            case 2:
                msg = "Network Error";
                break;
            case 3:
                msg = "No fill";
                break;
        }

        return msg;
    }

    private static AdRequest buildAdRequest() {
        Log.d("Ads", "A new request have built!");
        return new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(testDeviceId1)
                .addTestDevice(testDeviceId2)
                .addTestDevice(testDeviceId3)
                .addTestDevice(testDeviceId5)
                .addTestDevice(testDeviceId6)
                .addTestDevice(testDeviceId7)
                .addTestDevice(testDeviceId8)
                .addTestDevice(testDeviceId9)
                .addTestDevice(testDeviceId10)
                .addTestDevice(testDeviceId4)
                .build();
    }

    /**
     * Reads the last timestamp for key, stored as a decimal string of epoch milliseconds. The
     * default of 0 makes the first call pass. If more than the interval has passed, it writes the
     * current time synchronously with commit and returns true. Otherwise it changes nothing.
     * Example: last 1,000,000 and now 1,031,000 with interval 30000 gives 31000 > 30000, so it
     * returns true and stores 1031000. A stored value that is not a number makes parseLong throw
     * NumberFormatException.
     */
    private boolean isIntervalElapsed(String key, final float intervalInMilliseconds) {
        boolean result = false;
        Date now = new Date();
        SharedPreferences pre = appContext.getSharedPreferences(appContext.getPackageName(), Context.MODE_PRIVATE);
        long lastTime = Long.parseLong(pre.getString(key, "0"));
        if ((now.getTime() - lastTime) > intervalInMilliseconds) {
            SharedPreferences.Editor editor = pre.edit();
            editor.putString(key, String.valueOf(now.getTime()));
            editor.commit();

            result = true;
        }

        return result;
    }

    /**
     * Implemented by callers of showInterstitialAd to resume after the interstitial closes, or
     * straight away when none is shown.
     */
    public interface AdCloseCallback {
        void onClose();
    }
}
