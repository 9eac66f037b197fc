/*
 * Adds a game's database row id to its result, read from a cursor row or from a Parcel. The id is
 * written after the inherited fields and read back from the same place.
 */
package com.garvonex.puzzle.drag.landscape;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stored game as read back from the games table: its row id with its result.
 */
public class HistoryData extends AchievementData {
    public static final Parcelable.Creator<HistoryData> CREATOR = new HistoryDataCreator();

    private final long id;

    public HistoryData(long id, int size, long time, int steps, int score) {
        super(size, time, steps, score);
        this.id = id;
    }

    HistoryData(Parcel p) {
        // The parent reads its four fields first, so the id comes last, matching writeToParcel.
        super(p);
        id = p.readLong();
    }

    /**
     * Reads the row the cursor stands on.
     */
    public static HistoryData fromCursor(Cursor c) {
        // Looks columns up by name, so their order in the query does not matter; a missing column
        // throws.
        return new HistoryData(c.getLong(c.getColumnIndexOrThrow(GameProvider.COLUMN_ID)),
                c.getInt(c.getColumnIndexOrThrow(GameProvider.COLUMN_SIZE)),
                c.getLong(c.getColumnIndexOrThrow(GameProvider.COLUMN_TIME)),
                c.getInt(c.getColumnIndexOrThrow(GameProvider.COLUMN_STEPS)),
                c.getInt(c.getColumnIndexOrThrow(GameProvider.COLUMN_SCORE)));
    }

    public long getId() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
    }
}
