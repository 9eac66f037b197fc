/*
 * Forwards a dialog's dismissal to the stored BackAndActionActivity by calling its
 * onActionDismissed hook.
 */
package com.garvonex.puzzle.drag.landscape;

import android.content.DialogInterface;

class ActionDismissListener implements DialogInterface.OnDismissListener {
    final BackAndActionActivity activity;

    ActionDismissListener(BackAndActionActivity a) {
        activity = a;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.onActionDismissed();
    }
}
