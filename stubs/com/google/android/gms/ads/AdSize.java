// Stand-in for the Google Mobile Ads SDK (not served by the registries here): only what the app calls.
package com.google.android.gms.ads;

/**
 * A banner's size; the smart banner spans the screen's width.
 */
public final class AdSize {
    /**
     * Always 50 dp; the SDK's smart banner height varies by screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int height) {
        heightDp = height;
    }
}
