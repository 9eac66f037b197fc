/*
 * Dispatches clicks from image views on ExitActivity. The view with id image_view_exit goes to
 * onExitImageClicked and any other view goes to onImageClicked.
 */
package com.garvonex.puzzle.drag.landscape;

import android.view.View;
import android.widget.ImageView;

class ExitImageClickListener implements View.OnClickListener {
    final ExitActivity activity;

    ExitImageClickListener(ExitActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_view_exit: {
                // Every view registered with this listener must be an ImageView, or the cast
                // throws ClassCastException.
                activity.onExitImageClicked((ImageView)view);
                break;
            }
            default: {
                activity.onImageClicked((ImageView)view);
                break;
            }
        }
    }
}
