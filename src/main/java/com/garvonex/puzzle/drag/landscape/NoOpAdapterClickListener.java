/*
 * A dialog click listener tied to a GameListActivity.GameListAdapter whose onClick does nothing,
 * so clicks cause no action here.
 */
package com.garvonex.puzzle.drag.landscape;

import android.content.DialogInterface;

class NoOpAdapterClickListener implements DialogInterface.OnClickListener {
    final GameListActivity.GameListAdapter owner;

    NoOpAdapterClickListener(GameListActivity.GameListAdapter o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {

    }
}
