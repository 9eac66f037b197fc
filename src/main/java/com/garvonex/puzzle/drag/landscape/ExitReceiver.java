package com.garvonex.puzzle.drag.landscape;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the puzzle screen when the exit screen asks to leave the app.
 */
class ExitReceiver extends BroadcastReceiver {
    final GameActivity activity;

    ExitReceiver(GameActivity a) {
        activity = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
