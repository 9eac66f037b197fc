/*
 * A plain View that holds one PuzzleTile and leaves all drawing to it, passing itself so the tile
 * draws within this view.
 */
package com.garvonex.puzzle.drag.landscape;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * The view of one PuzzleTile, laid at the cell of the tile's target index.
 */
public class NodeView extends View {
    private final PuzzleTile tile;

    public NodeView(Context context, PuzzleTile t) {
        super(context);
        tile = t;
    }

    public PuzzleTile getTile() {
        return tile;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        tile.draw(this, canvas);
    }
}
