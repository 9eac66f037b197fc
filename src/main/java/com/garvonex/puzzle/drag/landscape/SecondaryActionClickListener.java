/*
 * A dialog click handler that ignores which button or item was clicked and reopens the activity's
 * action dialog through showActionDialog.
 */
package com.garvonex.puzzle.drag.landscape;

import android.content.DialogInterface;

class SecondaryActionClickListener implements DialogInterface.OnClickListener {
    final BackAndActionActivity activity;

    SecondaryActionClickListener(BackAndActionActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.showActionDialog();
    }
}
