/*
 * A dialog click listener tied to a BackAndActionActivity whose onClick does nothing. The click
 * leaves any handling to the dialog itself.
 */
package com.garvonex.puzzle.drag.landscape;

import android.content.DialogInterface;

class NoOpActivityClickListener implements DialogInterface.OnClickListener {
    final BackAndActionActivity activity;

    NoOpActivityClickListener(BackAndActionActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {

    }
}
