/*
 * Rebuilds AchievementData objects from a Parcel and allocates typed arrays of them, as Android's
 * Parcelable machinery requires. The two overrides only delegate to the named helper methods.
 */
package com.garvonex.puzzle.drag.landscape;

import android.os.Parcel;
import android.os.Parcelable;

final class AchievementDataCreator implements Parcelable.Creator<AchievementData> {

    public AchievementData fromParcel(Parcel p) {
        return new AchievementData(p);
    }

    public AchievementData[] newAchievementDataArray(int size) {
        return new AchievementData[size];
    }

    @Override
    public AchievementData createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public AchievementData[] newArray(int i) {
        return newAchievementDataArray(i);
    }
}
