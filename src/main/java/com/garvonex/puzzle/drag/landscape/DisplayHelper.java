/*
 * A process-wide singleton that converts between pixels, density-independent pixels and points,
 * using the display metrics of a context set beforehand. setContext must be called before the
 * first conversion. Each method lazily reads the metrics from that context and caches them, and
 * later setContext calls don't refresh the cached metrics.
 */
package com.garvonex.puzzle.drag.landscape;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayHelper {
    private static DisplayHelper instance = null;
    private Context mContext = null;
    private DisplayMetrics displayMetrics;

    private DisplayHelper() {
    }

    public static DisplayHelper getInstance() {
        if (instance == null) {
            instance = new DisplayHelper();
        }

        return instance;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public float getScreenWidth() {
        if (displayMetrics == null) {
            displayMetrics = mContext.getResources().getDisplayMetrics();
        }

        return displayMetrics.widthPixels;
    }

    public float getScreenHeight() {
        if (displayMetrics == null) {
            displayMetrics = mContext.getResources().getDisplayMetrics();
        }

        return displayMetrics.heightPixels;
    }

    public float getScreenHeightPoints() {
        return pxToPoints((int)getScreenHeight());
    }

    public int dpToPx(int dp)
    {
        if (displayMetrics == null) {
            displayMetrics = mContext.getResources().getDisplayMetrics();
        }

        // Adding 0.5 before truncating rounds to nearest. Example: 10 dp at density 2.75 gives
        // 27.5 + 0.5, so 28 px.
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    public int pxToDp(int px)
    {
        if (displayMetrics == null) {
            displayMetrics = mContext.getResources().getDisplayMetrics();
        }

        // Same rounding in reverse: 28 px at density 2.75 gives 10.18 + 0.5, so 10 dp.
        return (int) (px / displayMetrics.density + 0.5);
    }

    public int pxToPoints(int px) {
        if (displayMetrics == null) {
            displayMetrics = mContext.getResources().getDisplayMetrics();
        }

        // Uses 72 points per inch with the vertical dpi, truncated. Example: 480 px at 240 ydpi
        // gives 144 points.
        return (int) ((72.0 * px) / displayMetrics.ydpi);
    }
}
