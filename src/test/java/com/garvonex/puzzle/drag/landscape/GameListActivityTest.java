/*
 * Seeds the content provider with three games, then drives the list screen through Robolectric:
 * the list's order and row text, the per-row dialog whose delete item removes a game, the action
 * button that filters by size and then resets, and the long-press hint. Each test reads
 * list.games, the activity's loaded list, alongside the widgets, so it checks both what is shown
 * and what is held. The games are stored before the activity is built, and the first test shows
 * its list already holds all three.
 */
package com.garvonex.puzzle.drag.landscape;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameListActivityTest {
    private GameListActivity list;

    @Before
    public void setUp() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Fixture: two size-0 games and one size-1 game, inserted so that the third, score 300, is
        // the newest.
        resolver.insert(GameProviderContract.GamesTable.CONTENT_URI, new AchievementData(0, 12345, 10, 100).toContentValues());
        resolver.insert(GameProviderContract.GamesTable.CONTENT_URI, new AchievementData(1, 20000, 30, 200).toContentValues());
        resolver.insert(GameProviderContract.GamesTable.CONTENT_URI, new AchievementData(0, 9000, 8, 300).toContentValues());
        // setup() takes the activity through create, start and resume before the tests touch its
        // views.
        list = Robolectric.buildActivity(GameListActivity.class).setup().get();
    }

    private ListView listView() {
        return list.findViewById(R.id.list_games);
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void listShowsTheStoredGamesNewestFirst() {
        assertEquals(3, listView().getAdapter().getCount());
        // Newest first: the last insert, score 300, is at index 0.
        assertEquals(300, list.games.get(0).getScore());
        // Row 2 is therefore the first insert, AchievementData(0, 12345, 10, 100), whose size 0
        // the row shows as 3 x 3.
        android.view.View row = listView().getAdapter().getView(2, null, listView());
        assertEquals("3 x 3", ((TextView) row.findViewById(R.id.text_size)).getText().toString());
        assertEquals("Time: 00:12:3", ((TextView) row.findViewById(R.id.text_time)).getText().toString());
        assertEquals("Steps: 10", ((TextView) row.findViewById(R.id.text_steps)).getText().toString());
        assertEquals("Score: 100", ((TextView) row.findViewById(R.id.text_score)).getText().toString());
    }

    @Test
    public void onlyTheDeleteItemOfARowDeletesItsGame() {
        // Row 1 is the size-1 game, titled 4 x 4; item 1 of its dialog leaves all three games, and
        // only item 3 deletes.
        shadowOf(listView()).performItemClick(1);
        assertEquals("4 x 4", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(3, list.games.size());

        shadowOf(listView()).performItemClick(1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals(2, list.games.size());
        // The provider's count confirms the delete reached storage, not just the in-memory list.
        assertEquals(2, RuntimeEnvironment.getApplication().getContentResolver()
                .query(GameProviderContract.GamesTable.CONTENT_URI, null, null, null, null).getCount());
        // Both survivors have size 0, so the game removed was the clicked size-1 row and no other.
        for (HistoryData game : list.games) {
            assertEquals(0, game.getSize());
        }
    }

    @Test
    public void actionButtonSelectsASizeThenListsAllAgain() {
        Button action = list.findViewById(R.id.button_action);
        action.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Runs whatever the dialog's choice posted to the main thread before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.games.size());
        assertEquals("All sizes", action.getText().toString());

        // While filtered, the button clears the filter directly: no dialog item is clicked and all
        // three games are back at once.
        action.performClick();
        assertEquals(3, list.games.size());
        assertEquals("Sizes", action.getText().toString());
    }

    @Test
    public void longPressShowsTheHintWhoseOkReopensTheActionDialog() {
        // A long press opens a hint dialog with the action_hint text instead of the size dialog.
        list.findViewById(R.id.button_action).performLongClick();
        AlertDialog hint = latestDialog();
        assertEquals(list.getString(R.string.action_hint), shadowOf(hint).getMessage().toString());
        hint.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK replaced the hint with a new dialog, the six-item action list.
        assertNotSame(hint, latestDialog());
        assertEquals(6, latestDialog().getListView().getAdapter().getCount());

        // The back button finishes the activity.
        list.findViewById(R.id.button_back).performClick();
        assertTrue(list.isFinishing());
    }
}
