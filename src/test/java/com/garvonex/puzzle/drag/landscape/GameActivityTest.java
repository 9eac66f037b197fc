/*
 * Drives GameActivity under Robolectric. It checks how the ad gates the tile animation, a full
 * solve by drags with the row it stores, the screens the buttons open, and edge values of the
 * helpers the game uses. Every test clears the static ad state first.
 */
package com.garvonex.puzzle.drag.landscape;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AdManagerTest.resetAds();
    }

    /** Robolectric draws no frames; the host's frame is drawn here. */
    private static void drawFrame(GameActivity game) {
        game.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(960, 540, Bitmap.Config.ARGB_8888)));
    }

    private static void drag(GameActivity game, int from, int to) {
        NodeView view = game.nodeViews.get(from);
        NodeView target = game.nodeViews.get(to);
        // The drop point in the dragged view's coordinates is the target's center. Without a MOVE
        // the translation stays 0, so onTileTouch adds the view's left and top and lands on the
        // target cell.
        float x = target.getLeft() - view.getLeft() + view.getWidth() / 2f;
        float y = target.getTop() - view.getTop() + view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tilesSlideOnceTheInterstitialCallbackRan() {
        // No ad is ready at the start: the callback runs at once.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Difficulty 0 gives the 3 x 3 game.
        assertEquals(9, game.nodeViews.size());
        assertFalse(game.isSolved());
        drawFrame(game);
        assertNotNull(game.nodeViews.get(0).getAnimation());

        // By now the next ad is ready: the new game's tiles wait for it to close.
        game.findViewById(R.id.button_new_game).performClick();
        // Item 1 is difficulty 1, the 4 x 4 game.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(16, game.nodeViews.size());
        assertFalse(game.isSolved());
        drawFrame(game);
        assertFalse(GameConfig.adShown);
        assertNull(game.nodeViews.get(0).getAnimation());

        // Idling lets the shown ad close, which runs onClose.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GameConfig.adShown);
        drawFrame(game);
        for (NodeView view : game.nodeViews) {
            assertNotNull(view.getAnimation());
        }
    }

    @Test
    public void solvingByDragStoresOneRowWithTheScore() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The clock started in onClose during setup, so five idle seconds put the solve time at
        // 5000 ms or more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int steps = 0;
        // Works as a selection sort: for each cell not yet showing its own slice, the tile that
        // shows that slice is dragged there, one swap per step.
        for (int cell = 0; cell < 9; ++cell) {
            for (int other = cell + 1; other < 9; ++other) {
                if (game.nodeViews.get(cell).getTile().getCurrentIndex() != cell
                        && game.nodeViews.get(other).getTile().getCurrentIndex() == cell) {
                    drag(game, other, cell);
                    ++steps;
                }
            }
        }
        assertTrue(game.isSolved());
        assertEquals("Steps: " + steps, ((TextView) game.findViewById(R.id.text_steps)).getText().toString());

        // A drag after the solve is ignored, so no second row is stored.
        drag(game, 0, 1);
        assertTrue(game.isSolved());

        Cursor c = app.getContentResolver().query(GameProviderContract.GamesTable.CONTENT_URI, null, null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        HistoryData row = HistoryData.fromCursor(c);
        c.close();
        // The size column holds the difficulty index, 0 here, not the 3 tiles per side.
        assertEquals(0, row.getSize());
        assertTrue(row.getTime() >= 5000);
        assertEquals(steps, row.getSteps());
        assertEquals(GameUtils.computeScore(0, row.getTime(), steps), row.getScore());
    }

    @Test
    public void gamesButtonAndBackKeyOpenTheirScreens() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.findViewById(R.id.button_games).performClick();
        assertEquals(GameListActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        game.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void assetBitmapLoaderReadsTheLengthFromTheHeader() {
        assertEquals(320, AssetBitmapLoader.loadBitmap(app, GameActivity.PICTURE_ASSET).getWidth());
        assertEquals(180, AssetBitmapLoader.loadBitmapOptions(app, GameActivity.PICTURE_ASSET).outHeight);
        // A plain PNG of the framework: its first bytes hold no digits.
        assertNull(AssetBitmapLoader.loadBitmap(app, "images/android-logo-mask.png"));
    }

    @Test
    public void gameUtilsAtTheirEdges() {
        // formatTime takes tenths of a second: 12345 tenths are 20 minutes 34.5 seconds.
        assertEquals("20:34:5", GameUtils.formatTime(12345));
        assertEquals(3, GameUtils.mapDifficulty(0));
        assertEquals(8, GameUtils.mapDifficulty(5));
        // Difficulties outside 0 to 5 fall back to the 3 x 3 size.
        assertEquals(3, GameUtils.mapDifficulty(6));
        assertEquals(3, GameUtils.mapDifficulty(-1));
        assertEquals(92 + 1354, GameUtils.computeScore(0, 60000, 100));
        assertEquals(0, GameUtils.computeScore(3, 60000, 100));
    }

    @Test
    public void displayHelperConversionsAtHdpi() {
        DisplayHelper display = DisplayHelper.getInstance();
        display.setContext(app);
        // The expected values assume the test runner's hdpi screen, where 15 px convert to 10 dp,
        // a factor of 1.5.
        assertEquals(5, display.dpToPx(3));
        assertEquals(10, display.pxToDp(15));
        assertEquals(144, display.pxToPoints(480));
    }
}
