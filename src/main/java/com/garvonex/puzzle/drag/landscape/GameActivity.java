/*
 * Runs one puzzle game at a time. startGame cuts the picture into size x size views in cell order,
 * each showing a shuffled slice, and then asks AdManager to show an interstitial. The callback,
 * onClose, marks the ad as done, starts the clock and lets moves count; until then swap ignores
 * drops. onTileTouch turns a drag into a swap of two tiles' current indices. The swap that puts
 * every tile on its own slice stops the clock and inserts the result through the content resolver.
 */
package com.garvonex.puzzle.drag.landscape;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The puzzle screen: the picture cut into n x n tiles in a shuffled order. A tile dragged onto
 * another swaps their slices; the game is solved when every tile shows its own slice.
 */
public class GameActivity extends Activity implements AdManager.AdCloseCallback {
    static final String PICTURE_ASSET = "landscape.png";
    static final String ACTION_EXIT = "com.garvonex.puzzle.drag.landscape.EXIT";
    /**
     * While the clock runs, the time label is refreshed every 100 ms.
     */
    private static final int CLOCK_TICK_MS = 100;

    /**
     * Holds the views in cell order: index i is the cell at row i / size, column i % size, which
     * is the index onTileTouch computes for a drop. bringToFront reorders the board's children but
     * not this list.
     */
    final List<NodeView> nodeViews = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = this::tick;
    /** The exit screen asks to leave the app. */
    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    private FrameLayout board;
    private TextView stepsText;
    private TextView timeText;
    private Bitmap picture;
    private int difficulty;
    /**
     * Tiles per side, from GameUtils.mapDifficulty: 3 for difficulty 0, up to 8 for difficulty 5.
     */
    private int size;
    private int tileWidth;
    private int tileHeight;
    private int steps;
    private long startTime;
    private boolean running = false;
    /**
     * Screen coordinates of the finger at ACTION_DOWN. Raw values do not shift as the view is
     * translated under the finger.
     */
    private float downRawX;
    private float downRawY;

    static String sizeLabel(Context context, int difficulty) {
        return context.getString(R.string.size_format, GameUtils.mapDifficulty(difficulty));
    }

    static String timeLabel(Context context, long milliseconds) {
        // The time goes to formatTime in tenths of a second: 12345 ms become 123.
        return context.getString(R.string.time_format, GameUtils.formatTime(milliseconds / 100));
    }

    /** The six sizes, 3 x 3 to 8 x 8, by difficulty. */
    static String[] sizeLabels(Context context) {
        String[] labels = new String[6];
        for (int d = 0; d < labels.length; ++d) {
            labels[d] = sizeLabel(context, d);
        }
        return labels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        board = findViewById(R.id.board);
        stepsText = findViewById(R.id.text_steps);
        timeText = findViewById(R.id.text_time);
        GameButtonClickListener buttons = new GameButtonClickListener(this);
        findViewById(R.id.button_new_game).setOnClickListener(buttons);
        findViewById(R.id.button_games).setOnClickListener(buttons);

        // The receiver is unregistered in onDestroy. RECEIVER_NOT_EXPORTED keeps other apps'
        // broadcasts out.
        registerReceiver(exitReceiver, new IntentFilter(ACTION_EXIT), Context.RECEIVER_NOT_EXPORTED);

        DisplayHelper.getInstance().setContext(this);
        picture = AssetBitmapLoader.loadBitmap(this, PICTURE_ASSET);
        AdManager.getInstance(this).loadInterstitialAd(this, AdManager.interstitialAdUnitId);
        startGame(0);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(ticker);
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this screen; the exit screen decides whether to leave.
        startActivity(new Intent(this, ExitActivity.class));
    }

    void startGame(int d) {
        // Cleared before the new tiles exist, so they are first drawn without sliding; onClose
        // sets it again.
        GameConfig.adShown = false;
        running = false;
        // Stops the clock left from the previous game, so onClose never starts a second chain of
        // ticks.
        handler.removeCallbacks(ticker);
        difficulty = d;
        size = GameUtils.mapDifficulty(d);
        steps = 0;

        DisplayHelper display = DisplayHelper.getInstance();
        int boardWidth = (int) display.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.panel_width);
        int boardHeight = (int) display.getScreenHeight();
        // Integer division drops the remainder. A 1000 px wide board at size 3 gives 333 px tiles
        // and a 999 px wide picture, leaving one pixel column empty.
        tileWidth = boardWidth / size;
        tileHeight = boardHeight / size;
        Bitmap scaled = Bitmap.createScaledBitmap(picture, tileWidth * size, tileHeight * size, true);

        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < size * size; ++i) {
            order.add(i);
        }
        List<Integer> solved = new ArrayList<>(order);
        // Reshuffles until the order differs from the solved one, so no game starts already
        // solved.
        do {
            Collections.shuffle(order);
        } while (order.equals(solved));

        board.removeAllViews();
        nodeViews.clear();
        TileTouchListener touchListener = new TileTouchListener(this);
        for (int i = 0; i < size * size; ++i) {
            // Tile i stays at cell i as its target and starts out showing slice order.get(i).
            PuzzleTile tile = new PuzzleTile(size, tileWidth, tileHeight, scaled, Color.WHITE)
                    .setTargetIndex(i)
                    .setCurrentIndex(order.get(i));
            NodeView view = new NodeView(this, tile);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(tileWidth, tileHeight);
            params.leftMargin = (i % size) * tileWidth;
            params.topMargin = (i / size) * tileHeight;
            view.setOnTouchListener(touchListener);
            board.addView(view, params);
            nodeViews.add(view);
        }
        updateLabels(0);

        // When no interstitial is ready, this may call onClose before it returns, so the tiles
        // must already be in nodeViews.
        AdManager.getInstance(this).showInterstitialAd(this);
    }

    /** After the interstitial, or at once without one: the tiles slide in, the clock starts. */
    @Override
    public void onClose() {
        GameConfig.adShown = true;
        // Redraws every tile now that adShown is set.
        for (NodeView view : nodeViews) {
            view.invalidate();
        }
        // The clock counts from the ad's close, not from startGame.
        startTime = SystemClock.uptimeMillis();
        running = true;
        handler.postDelayed(ticker, CLOCK_TICK_MS);
        AdManager.getInstance(this).loadInterstitialAd(this, AdManager.interstitialAdUnitId);
    }

    void showNewGameDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.new_game)
                .setItems(sizeLabels(this), new SizeChoiceClickListener(this))
                .show();
    }

    void openGames() {
        startActivity(new Intent(this, GameListActivity.class));
    }

    private void tick() {
        // A tick that comes after the game was solved or restarted does not post again, which ends
        // the chain.
        if (running) {
            updateLabels(SystemClock.uptimeMillis() - startTime);
            handler.postDelayed(ticker, CLOCK_TICK_MS);
        }
    }

    /** The pressed tile follows the finger; let go over another, the two swap slices. */
    boolean onTileTouch(NodeView view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                view.bringToFront();
                return true;
            case MotionEvent.ACTION_MOVE:
                view.setTranslationX(event.getRawX() - downRawX);
                view.setTranslationY(event.getRawY() - downRawY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Finds the drop point in board coordinates: the tile's layout position, plus the
                // drag offset, plus the finger's position inside the tile. Example: with 200 x 150
                // tiles at size 3, take a tile at left 200, top 0, moved by 150 and 160, with the
                // finger at 100, 75. That gives 450, 235, so the cell is 1 * 3 + 2 = 5.
                float x = view.getLeft() + view.getTranslationX() + event.getX();
                float y = view.getTop() + view.getTranslationY() + event.getY();
                // The view snaps back to its cell; a swap only exchanges which slices the two
                // views draw.
                view.setTranslationX(0);
                view.setTranslationY(0);
                // A cancel, or a drop outside the board, only snaps the tile back.
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && x >= 0 && y >= 0 && x < tileWidth * size && y < tileHeight * size) {
                    swap(view, nodeViews.get((int) (y / tileHeight) * size + (int) (x / tileWidth)));
                }
                return true;
        }
        return false;
    }

    private void swap(NodeView from, NodeView to) {
        // Drops count only while the clock runs, so none count before the ad closes or after the
        // solve. A drop on the tile's own cell is not a step.
        if (!running || from == to) {
            return;
        }
        PuzzleTile.swapCurrentIndices(from.getTile(), to.getTile());
        ++steps;
        from.invalidate();
        to.invalidate();
        long time = SystemClock.uptimeMillis() - startTime;
        updateLabels(time);

        if (isSolved()) {
            running = false;
            handler.removeCallbacks(ticker);
            // The size column receives the difficulty index, and the score uses the same time the
            // label just showed.
            AchievementData result = new AchievementData(difficulty, time, steps,
                    GameUtils.computeScore(difficulty, time, steps));
            getContentResolver().insert(GameProviderContract.GamesTable.CONTENT_URI, result.toContentValues());
            Toast.makeText(this, getString(R.string.solved_format, result.getScore()), Toast.LENGTH_LONG).show();
        }
    }

    boolean isSolved() {
        for (NodeView view : nodeViews) {
            if (view.getTile().getCurrentIndex() != view.getTile().getTargetIndex()) {
                return false;
            }
        }
        return true;
    }

    private void updateLabels(long time) {
        stepsText.setText(getString(R.string.steps_format, steps));
        timeText.setText(timeLabel(this, time));
    }
}
