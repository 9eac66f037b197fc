package com.garvonex.puzzle.drag.landscape;

/**
 * Updates the puzzle screen's clock; the activity posts it again while the game runs.
 */
class ClockTicker implements Runnable {
    final GameActivity activity;

    ClockTicker(GameActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        activity.tick();
    }
}
