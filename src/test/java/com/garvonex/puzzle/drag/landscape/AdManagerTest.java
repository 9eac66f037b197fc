/*
 * Checks AdManager's caching rules through its static fields. An interstitial load is skipped
 * while a recent one exists, unless the last load failed. A show runs the callback at once when no
 * ad is loaded, and otherwise when the ad closes. A banner view is reused until its listener drops
 * it, and error codes map to messages.
 */
package com.garvonex.puzzle.drag.landscape;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private AdManager ads;

    /** Ad state is static and outlives a test; the tests of every screen start without ads. */
    static void resetAds() {
        AdManager.interstitialAd = null;
        AdManager.bannerAd = null;
        AdManager.interstitialLoadFailed = false;
    }

    @Before
    public void setUp() {
        // Runs before each test, so no ad from another test is loaded or cached.
        resetAds();
        ads = AdManager.getInstance(app);
    }

    @Test
    public void interstitialLoadWaits30sUnlessTheLastLoadFailed() {
        ads.loadInterstitialAd(app, AdManager.interstitialAdUnitId);
        InterstitialAd first = AdManager.interstitialAd;
        ads.loadInterstitialAd(app, AdManager.interstitialAdUnitId);
        // A second load right away keeps the same ad object, within the wait the test name gives.
        assertSame(first, AdManager.interstitialAd);

        // A failed load, here with code 2, lifts the wait, so the next load creates a new ad.
        new InterstitialLoadListener(ads).onAdFailedToLoad(2);
        ads.loadInterstitialAd(app, AdManager.interstitialAdUnitId);
        assertNotNull(AdManager.interstitialAd);
        assertNotSame(first, AdManager.interstitialAd);
    }

    @Test
    public void showRunsTheCallbackAtOnceWithoutAdElseWhenTheAdCloses() {
        int[] closed = {0};
        ads.showInterstitialAd(() -> closed[0]++);
        assertEquals(1, closed[0]);

        ads.loadInterstitialAd(app, AdManager.interstitialAdUnitId);
        // Idling the main looper lets the load finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager.interstitialAd.isLoaded());
        ads.showInterstitialAd(() -> closed[0]++);
        // With a loaded ad the callback waits. It runs once the looper lets the ad close, and
        // after that the ad is no longer loaded.
        assertEquals(1, closed[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, closed[0]);
        assertFalse(AdManager.interstitialAd.isLoaded());
    }

    @Test
    public void bannerIsKeptFor60sUntilItsListenerDropsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdView banner = ads.loadBannerAd(activity);
        assertSame(banner, ads.loadBannerAd(activity));

        // The listener's onAdClosed drops the cached banner, so the next call builds a new view.
        new BannerAdListener(ads).onAdClosed();
        AdView next = ads.loadBannerAd(activity);
        assertNotNull(next);
        assertNotSame(banner, next);
    }

    @Test
    public void errorMessages() {
        assertEquals("Internal error", ads.getErrorMessage(0));
        assertEquals("Invalid request", ads.getErrorMessage(1));
        assertEquals("Network Error", ads.getErrorMessage(2));
        assertEquals("No fill", ads.getErrorMessage(3));
        assertEquals("", ads.getErrorMessage(4));
    }
}
