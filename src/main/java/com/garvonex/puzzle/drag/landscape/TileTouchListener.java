/*
 * Forwards every touch on a tile view to GameActivity.onTileTouch, whose return value says whether
 * the event was consumed.
 */
package com.garvonex.puzzle.drag.landscape;

import android.view.MotionEvent;
import android.view.View;

/**
 * Attach only to NodeViews; the drag and drop of a tile is handled by the activity.
 */
class TileTouchListener implements View.OnTouchListener {
    final GameActivity activity;

    TileTouchListener(GameActivity a) {
        activity = a;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The cast throws for any view that is not a NodeView.
        return activity.onTileTouch((NodeView) view, event);
    }
}
