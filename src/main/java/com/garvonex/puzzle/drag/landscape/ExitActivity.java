/*
 * Lets the user leave the whole app or go back to the puzzle. Leaving sends a broadcast limited to
 * this app's package, and GameActivity's receiver answers it by finishing.
 */
package com.garvonex.puzzle.drag.landscape;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

/**
 * Asks whether to leave the app, with the banner below the question.
 */
public class ExitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        ExitImageClickListener listener = new ExitImageClickListener(this);
        findViewById(R.id.image_view_exit).setOnClickListener(listener);
        findViewById(R.id.image_view_stay).setOnClickListener(listener);

        // AdManager keeps one banner view across screens. It returns null when there is none, and
        // then no banner is added.
        AdView banner = AdManager.getInstance(this).loadBannerAd(this);
        if (banner != null) {
            // The cached banner may still sit in an earlier exit screen.
            if (banner.getParent() != null) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
            ((ViewGroup) findViewById(R.id.banner_container)).addView(banner);
        }
    }

    /**
     * Leaves the app: the puzzle screen closes on the broadcast, this screen at once.
     */
    void onExitImageClicked(ImageView view) {
        sendBroadcast(new Intent(GameActivity.ACTION_EXIT).setPackage(getPackageName()));
        finish();
    }

    /**
     * Closes only this screen; the puzzle screen below keeps running.
     */
    void onImageClicked(ImageView view) {
        finish();
    }
}
