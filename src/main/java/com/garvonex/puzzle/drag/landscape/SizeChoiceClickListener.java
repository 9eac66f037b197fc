/*
 * Starts a new game at the picked position, which sizeLabels puts in difficulty order, so position
 * 1 starts the 4 x 4 game.
 */
package com.garvonex.puzzle.drag.landscape;

import android.content.DialogInterface;

/**
 * The new game dialog: the item picked is the difficulty of the game that starts.
 */
class SizeChoiceClickListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    SizeChoiceClickListener(GameActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        activity.startGame(item);
    }
}
