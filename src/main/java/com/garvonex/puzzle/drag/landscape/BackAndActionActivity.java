/*
 * Base for screens with a back button and an action button. setupBackAndAction wires both buttons
 * to listeners that call back into the methods here. Subclasses supply the selection state, the
 * list refresh and the action dialog.
 */
package com.garvonex.puzzle.drag.landscape;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * A screen with a back button and an action button. A press on the action button opens the
 * action dialog, or in selection mode clears the selection; a long press explains the action.
 */
public abstract class BackAndActionActivity extends Activity {

    /**
     * Call after setContentView; the layout holds R.id.button_back and R.id.button_action.
     */
    protected void setupBackAndAction() {
        findViewById(R.id.button_back).setOnClickListener(new BackActionClickListener(this));
        findViewById(R.id.button_action).setOnClickListener(new ConditionalActionClickListener(this));
        findViewById(R.id.button_action).setOnLongClickListener(new ActionLongClickListener(this));
    }

    public void goBack() {
        finish();
    }

    /**
     * Shows the hint with OK and cancel buttons, then returns true to mark the long press as
     * handled.
     */
    public boolean onActionLongPress() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.action_hint)
                .setPositiveButton(android.R.string.ok, new SecondaryActionClickListener(this))
                .setNegativeButton(android.R.string.cancel, new NoOpActivityClickListener(this))
                .show();
        return true;
    }

    public abstract boolean isSelectionMode();

    public abstract void clearSelection();

    public abstract void refreshList();

    public abstract void showActionDialog();

    /**
     * Called when the action dialog closes, whether after a pick or after a cancel.
     */
    public abstract void onActionDismissed();
}
