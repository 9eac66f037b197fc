/*
 * Builds a puzzle screen and then an exit screen, and checks three things. Only the exit image
 * closes both screens, through the broadcast. The other image closes only the exit screen. A
 * second exit screen takes over the first one's banner view.
 */
package com.garvonex.puzzle.drag.landscape;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    private GameActivity game;
    private ExitActivity exit;

    @Before
    public void setUp() {
        AdManagerTest.resetAds();
        // The puzzle screen is built first, so its receiver is registered before any broadcast is
        // sent.
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
    }

    @Test
    public void exitImageClosesThisScreenAndThePuzzle() {
        exit.findViewById(R.id.image_view_exit).performClick();
        // The broadcast is delivered only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exit.isFinishing());
        assertTrue(game.isFinishing());
    }

    @Test
    public void otherImageClosesOnlyThisScreen() {
        exit.findViewById(R.id.image_view_stay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exit.isFinishing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void bannerIsShownAndKeptWhenTheScreenOpensAgain() {
        AdView banner = (AdView) ((ViewGroup) exit.findViewById(R.id.banner_container)).getChildAt(0);
        assertEquals("Ad", banner.getText().toString());

        ExitActivity again = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // The same view moves into the new screen's container, which needs its earlier parent to
        // let go of it first.
        assertSame(banner, ((ViewGroup) again.findViewById(R.id.banner_container)).getChildAt(0));
    }
}
