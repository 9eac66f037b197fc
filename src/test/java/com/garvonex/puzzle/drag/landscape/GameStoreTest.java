/*
 * Checks the game records and their content provider without the list screen. AchievementData and
 * HistoryData must survive a write to a Parcel and a read back through their CREATORs. The
 * provider must insert, query and delete by Uri, refuse a Uri it does not map, and announce
 * changes only when written through CONTENT_URI. The counts assume the provider starts each test
 * empty.
 */
package com.garvonex.puzzle.drag.landscape;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameStoreTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Rewinds to position 0 after writing so createFromParcel reads from the first field; without
     * it the read would start past the written data.
     */
    private static Parcel written(AchievementData data) {
        Parcel p = Parcel.obtain();
        data.writeToParcel(p, 0);
        p.setDataPosition(0);
        return p;
    }

    @Test
    public void parcelRoundTrips() {
        AchievementData a = AchievementData.CREATOR.createFromParcel(written(new AchievementData(2, 12345, 40, 999)));
        assertEquals(2, a.getSize());
        assertEquals(12345, a.getTime());
        assertEquals(40, a.getSteps());
        assertEquals(999, a.getScore());
        assertTrue(AchievementData.CREATOR.newArray(2) instanceof AchievementData[]);

        // HistoryData carries the row id ahead of the same four values.
        HistoryData h = HistoryData.CREATOR.createFromParcel(written(new HistoryData(7, 1, 500, 3, 20)));
        assertEquals(7, h.getId());
        assertEquals(1, h.getSize());
        assertEquals(500, h.getTime());
        assertEquals(3, h.getSteps());
        assertEquals(20, h.getScore());
        assertTrue(HistoryData.CREATOR.newArray(2) instanceof HistoryData[]);
    }

    @Test
    public void providerInsertsQueriesAndDeletes() {
        Uri first = resolver.insert(GameProviderContract.GamesTable.CONTENT_URI, new AchievementData(0, 100, 5, 50).toContentValues());
        resolver.insert(GameProviderContract.GamesTable.CONTENT_URI, new AchievementData(1, 200, 6, 60).toContentValues());
        // insert returns the new row's Uri, whose last segment is its _id; deleting by that id
        // through noNotifyUri removes exactly one row.
        assertEquals(1, resolver.delete(GameProviderContract.GamesTable.noNotifyUri, "_id=?",
                new String[]{first.getLastPathSegment()}));

        Cursor c = resolver.query(GameProviderContract.GamesTable.CONTENT_URI, null, null, null, null);
        assertEquals(1, c.getCount());
        // fromCursor reads the current row, so the cursor must be moved onto it first; time 200
        // shows the second insert is the one left.
        c.moveToFirst();
        assertEquals(200, HistoryData.fromCursor(c).getTime());
        c.close();
        // Ranks is a separate table: the games inserted above never reach it.
        assertEquals(0, resolver.query(GameProviderContract.RanksTable.CONTENT_URI, null, null, null, null).getCount());
    }

    @Test(expected = IllegalArgumentException.class)
    public void providerRefusesAnUnknownUri() {
        // players is not a path the provider maps, so the query throws.
        resolver.query(Uri.parse("content://com.garvonex.puzzle.drag.landscape/players"), null, null, null, null);
    }

    @Test
    public void providerNotifiesUnlessNotifyIsFalse() {
        resolver.insert(GameProviderContract.BestsTable.noNotifyUri, new AchievementData(0, 100, 5, 50).toContentValues());
        // Writing through noNotifyUri leaves the shadow resolver with no recorded notification.
        assertEquals(0, shadowOf(resolver).getNotifiedUris().size());
        resolver.insert(GameProviderContract.BestsTable.CONTENT_URI, new AchievementData(0, 100, 5, 50).toContentValues());
        // The same insert through CONTENT_URI is recorded under that Uri.
        assertEquals(GameProviderContract.BestsTable.CONTENT_URI, shadowOf(resolver).getNotifiedUris().get(0).uri);
    }
}
