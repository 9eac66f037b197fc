/*
 * Turns a plain click on a view into a call to goBack on the stored BackAndActionActivity.
 */
package com.garvonex.puzzle.drag.landscape;

import android.view.View;

class BackActionClickListener implements View.OnClickListener {
    final BackAndActionActivity activity;

    BackActionClickListener(BackAndActionActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.goBack();
    }
}
