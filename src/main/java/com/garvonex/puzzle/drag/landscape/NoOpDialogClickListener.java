/*
 * A dialog click listener tied to a GameListActivity whose onClick does nothing, leaving any
 * handling to the dialog.
 */
package com.garvonex.puzzle.drag.landscape;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final GameListActivity owner;

    NoOpDialogClickListener(GameListActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {

    }
}
