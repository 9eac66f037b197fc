/*
 * Routes a view's long press to BackAndActionActivity.onActionLongPress and returns its result,
 * which tells Android whether the press was consumed.
 */
package com.garvonex.puzzle.drag.landscape;

import android.view.View;

class ActionLongClickListener implements View.OnLongClickListener {
    final BackAndActionActivity activity;

    ActionLongClickListener(BackAndActionActivity a) {
        activity = a;
    }

    @Override
    public boolean onLongClick(View view) {
       return activity.onActionLongPress();
    }
}
