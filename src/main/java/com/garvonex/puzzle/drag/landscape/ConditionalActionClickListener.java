/*
 * Gives one action button two roles. In selection mode a click clears the selection and refreshes
 * the list; otherwise it opens the action dialog.
 */
package com.garvonex.puzzle.drag.landscape;

import android.view.View;

class ConditionalActionClickListener implements View.OnClickListener {
    final BackAndActionActivity activity;

    ConditionalActionClickListener(BackAndActionActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        if (activity.isSelectionMode()) {
            activity.clearSelection();
            activity.refreshList();
        }
        else {
            activity.showActionDialog();
        }
    }
}
