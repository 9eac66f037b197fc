/*
 * Routes clicks from the puzzle screen's two buttons to GameActivity.
 */
package com.garvonex.puzzle.drag.landscape;

import android.view.View;

/**
 * The puzzle screen's buttons: "New game" opens the size dialog, "Games" the list of stored games.
 */
class GameButtonClickListener implements View.OnClickListener {
    final GameActivity activity;

    GameButtonClickListener(GameActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_new_game: {
                activity.showNewGameDialog();
                break;
            }
            // Every id other than button_new_game opens the games list, so a click on any other
            // view this listener is attached to does the same.
            default: {
                activity.openGames();
                break;
            }
        }
    }
}
