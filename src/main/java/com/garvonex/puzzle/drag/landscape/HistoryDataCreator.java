/*
 * Rebuilds HistoryData objects from a Parcel and allocates typed arrays of them for Android's
 * Parcelable machinery. The overrides delegate to the named helpers.
 */
package com.garvonex.puzzle.drag.landscape;

import android.os.Parcel;
import android.os.Parcelable;

final class HistoryDataCreator implements Parcelable.Creator<HistoryData> {

    public HistoryData fromParcel(Parcel p) {
        return new HistoryData(p);
    }

    public HistoryData[] newHistoryDataArray(int size) {
        return new HistoryData[size];
    }

    @Override
    public HistoryData createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public HistoryData[] newArray(int i) {
        return newHistoryDataArray(i);
    }
}
