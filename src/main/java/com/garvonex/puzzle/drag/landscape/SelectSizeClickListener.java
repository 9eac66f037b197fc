/*
 * Passes the picked position straight on as the difficulty. This works because the dialog's items
 * come from sizeLabels in difficulty order, and the list is refreshed when the dialog closes.
 */
package com.garvonex.puzzle.drag.landscape;

import android.content.DialogInterface;

/**
 * The action dialog of the games list: the item picked is the difficulty whose games are listed.
 */
class SelectSizeClickListener implements DialogInterface.OnClickListener {
    final GameListActivity activity;

    SelectSizeClickListener(GameListActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        activity.selectSize(item);
    }
}
