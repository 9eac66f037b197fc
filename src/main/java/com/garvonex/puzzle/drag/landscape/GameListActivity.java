/*
 * Lists the rows of the games table through a shared list that the adapter shows directly.
 * refreshList queries the table again, filtered by selectedSize when one is chosen, and updates
 * both the list and the action button's label. It runs on create, after the action dialog closes
 * and after a delete. The action dialog only records the picked difficulty; the dismissal that
 * follows applies it. A tapped row opens a dialog with its time, steps and score plus a delete
 * item.
 */
package com.garvonex.puzzle.drag.landscape;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stored games, newest first. The action button picks one size to list, or lists all again.
 */
public class GameListActivity extends BackAndActionActivity {
    /**
     * Marks that no size is chosen; chosen values are difficulty indexes from 0 to 5.
     */
    private static final int NO_SIZE = -1;

    /**
     * The same list object backs the adapter, so it is refilled in place and never replaced.
     */
    final List<HistoryData> games = new ArrayList<>();
    private GameListAdapter adapter;
    private Button actionButton;
    private int selectedSize = NO_SIZE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);
        setupBackAndAction();
        actionButton = findViewById(R.id.button_action);
        adapter = new GameListAdapter(this);
        ListView list = findViewById(R.id.list_games);
        list.setAdapter(adapter);
        list.setOnItemClickListener(adapter);
        refreshList();
    }

    @Override
    public boolean isSelectionMode() {
        return selectedSize != NO_SIZE;
    }

    @Override
    public void clearSelection() {
        selectedSize = NO_SIZE;
    }

    /**
     * Takes the difficulty index, which is the value stored in the size column. It does not
     * refresh; the dialog's dismissal does.
     */
    void selectSize(int difficulty) {
        selectedSize = difficulty;
    }

    @Override
    public void refreshList() {
        String selection = null;
        String[] selectionArgs = null;
        if (isSelectionMode()) {
            // The size is bound as an argument rather than joined into the SQL text.
            selection = GameProvider.COLUMN_SIZE + "=?";
            selectionArgs = new String[]{String.valueOf(selectedSize)};
        }
        // Cleared before the query, so a null cursor leaves the list empty.
        games.clear();
        Cursor c = getContentResolver().query(GameProviderContract.GamesTable.CONTENT_URI, null,
                selection, selectionArgs, GameProvider.COLUMN_ID + " DESC");
        if (c != null) {
            while (c.moveToNext()) {
                games.add(HistoryData.fromCursor(c));
            }
            c.close();
        }
        adapter.notifyDataSetChanged();
        // The label offers the other mode: "all sizes" while filtered, "sizes" otherwise.
        actionButton.setText(isSelectionMode() ? R.string.all_sizes : R.string.sizes);
    }

    @Override
    public void showActionDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.sizes)
                .setItems(GameActivity.sizeLabels(this), new SelectSizeClickListener(this))
                .setNegativeButton(android.R.string.cancel, new NoOpDialogClickListener(this))
                .create();
        // The dismiss listener runs after a pick and after a cancel alike, so the list is read
        // again either way.
        dialog.setOnDismissListener(new ActionDismissListener(this));
        dialog.show();
    }

    @Override
    public void onActionDismissed() {
        refreshList();
    }

    void deleteGame(long id) {
        // Deletes the row with this id, then reads the list again itself.
        getContentResolver().delete(GameProviderContract.GamesTable.noNotifyUri,
                GameProvider.COLUMN_ID + "=?", new String[]{String.valueOf(id)});
        refreshList();
    }

    /**
     * Shows the games in rows; a tapped row opens the choice dialog of its game.
     */
    static class GameListAdapter extends ArrayAdapter<HistoryData> implements AdapterView.OnItemClickListener {
        final GameListActivity activity;

        GameListAdapter(GameListActivity a) {
            // The base class never inflates resource 0, because getView builds every row.
            super(a, 0, a.games);
            activity = a;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            if (row == null) {
                // A row is inflated only when no recycled row is given; a reused row has every
                // field set again below.
                row = LayoutInflater.from(activity).inflate(R.layout.game_list_row, parent, false);
            }
            HistoryData game = activity.games.get(position);
            // A row's labels match the ones in its tap dialog, since both come from resultLabels.
            String[] labels = resultLabels(game);
            ((TextView) row.findViewById(R.id.text_size)).setText(GameActivity.sizeLabel(activity, game.getSize()));
            ((TextView) row.findViewById(R.id.text_time)).setText(labels[0]);
            ((TextView) row.findViewById(R.id.text_steps)).setText(labels[1]);
            ((TextView) row.findViewById(R.id.text_score)).setText(labels[2]);
            return row;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            HistoryData game = activity.games.get(position);
            // Copies the three labels into a four-item array; item 3 is the delete entry.
            String[] items = Arrays.copyOf(resultLabels(game), 4);
            items[3] = activity.getString(R.string.delete);
            // The delete listener gets the row position, which indexes games as the list stands
            // when the dialog opens.
            new AlertDialog.Builder(activity)
                    .setTitle(GameActivity.sizeLabel(activity, game.getSize()))
                    .setItems(items, new DeleteGameClickListener(this, position))
                    .setNegativeButton(android.R.string.cancel, new NoOpAdapterClickListener(this))
                    .show();
        }

        /** The time, steps and score of a game, as its row and its choice dialog show them. */
        private String[] resultLabels(HistoryData game) {
            return new String[]{
                    GameActivity.timeLabel(activity, game.getTime()),
                    activity.getString(R.string.steps_format, game.getSteps()),
                    activity.getString(R.string.score_format, game.getScore())};
        }
    }
}
