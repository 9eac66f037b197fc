/*
 * Holds one finished game's result as fixed values and carries it two ways: as a Parcel, written
 * and read field by field in one order, and as a ContentValues row for the games table.
 * GameActivity fills size with the difficulty index, 0 to 5, not with the number of tiles per
 * side.
 */
package com.garvonex.puzzle.drag.landscape;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The result of a solved puzzle: its size (the difficulty), the time in ms, the steps and the
 * score.
 */
public class AchievementData implements Parcelable {
    public static final Parcelable.Creator<AchievementData> CREATOR = new AchievementDataCreator();

    private final int size;
    private final long time;
    private final int steps;
    private final int score;

    public AchievementData(int size, long time, int steps, int score) {
        this.size = size;
        this.time = time;
        this.steps = steps;
        this.score = score;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: int, long, int, int. If either side
     * changes the order, every later field is misread.
     */
    AchievementData(Parcel p) {
        size = p.readInt();
        time = p.readLong();
        steps = p.readInt();
        score = p.readInt();
    }

    public int getSize() {
        return size;
    }

    public long getTime() {
        return time;
    }

    public int getSteps() {
        return steps;
    }

    public int getScore() {
        return score;
    }

    /**
     * The row of a games table that stores this result.
     */
    public ContentValues toContentValues() {
        // No id is put, so the database assigns the row id.
        ContentValues values = new ContentValues();
        values.put(GameProvider.COLUMN_SIZE, size);
        values.put(GameProvider.COLUMN_TIME, time);
        values.put(GameProvider.COLUMN_STEPS, steps);
        values.put(GameProvider.COLUMN_SCORE, score);
        return values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size);
        dest.writeLong(time);
        dest.writeInt(steps);
        dest.writeInt(score);
    }
}
