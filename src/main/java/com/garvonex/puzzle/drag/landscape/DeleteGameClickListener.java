/*
 * Handles a choice in a per-game dialog. The item at index 3 deletes the game at the stored list
 * position, and any other item does nothing.
 */
package com.garvonex.puzzle.drag.landscape;

import android.content.DialogInterface;

class DeleteGameClickListener implements DialogInterface.OnClickListener {
    final int position;
    final GameListActivity.GameListAdapter owner;

    DeleteGameClickListener(GameListActivity.GameListAdapter adapter, int p) {
        owner = adapter;
        position = p;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        // Read before the switch, so position must still be valid in games for any item clicked.
        long gameID = owner.activity.games.get(position).getId();

        switch (item) {
            case 3: {
                owner.activity.deleteGame(gameID);
                break;
            }

            default:
                // do nothing
                break;
        }
    }

}
