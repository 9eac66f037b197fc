/*
 * Draws one tile's square of a shared bitmap into a NodeView and tracks two grid positions.
 * currentIndex picks which square of the bitmap is drawn. targetIndex sets where the tile's
 * slide-in animation starts relative to it. Indices are row-major in an mSize-wide grid, so index
 * 7 in a size-3 grid is column 1, row 2. swapCurrentIndices exchanges the squares two tiles show.
 * The animation plays once per tile, on the first draw after GameConfig.adShown is true.
 */
package com.garvonex.puzzle.drag.landscape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.animation.TranslateAnimation;

public class PuzzleTile {
    private int mSize;
    private int tileWidth;
    private int tileHeight;
    private int targetIndex = 0;
    private int currentIndex = 0;
    private Bitmap mBitmap = null;
    private Rect srcRect;
    private Rect dstRect;
    private Paint paint;
    private boolean animationStarted = false;
    private final int animationDuration = 1000;

    public PuzzleTile(int puzzleSize, int w, int h, Bitmap bm, int color) {
        paint = new Paint();

        mSize = puzzleSize;
        tileWidth = w;
        tileHeight = h;
        mBitmap = bm;
        srcRect = new Rect();
        // The right and bottom edges of an Android Rect are exclusive, so this covers (w-1)×(h-1)
        // pixels. srcRect uses the same -1, which keeps the copy at 1:1 scale.
        dstRect = new Rect(0, 0, w - 1, h - 1);

        paint.setColor(color);
    }

    public int getTileWidth() {
        return tileWidth;
    }

    public int getTileHeight() {
        return tileHeight;
    }

    public PuzzleTile setTargetIndex(int index) {
        targetIndex = index;

        return this;
    }

    public int getTargetIndex() {
        return targetIndex;
    }

    public PuzzleTile setCurrentIndex(int index) {
        currentIndex = index;
        
        return this;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Only the current indices move and the target indices stay, so this changes which image
     * square each tile shows.
     */
    public static void swapCurrentIndices(PuzzleTile lhs, PuzzleTile rhs) {
        int index = lhs.getCurrentIndex();
        lhs.setCurrentIndex(rhs.getCurrentIndex());
        rhs.setCurrentIndex(index);
    }

    public void draw(NodeView owner, Canvas canvas) {
        owner.setBackgroundResource(R.drawable.gradient_normal_stroked);
        int srcAnimateX = 0;
        int srcAnimateY = 0;
        int targetAnimateX = 0;
        int targetAnimateY = 0;

        // Without a bitmap all offsets stay 0, so the animation, if started, moves nothing.
        if (mBitmap != null) {
            srcAnimateX = (currentIndex % mSize) * tileWidth;
            srcAnimateY = (currentIndex / mSize) * tileHeight;

            targetAnimateX = (targetIndex % mSize) * tileWidth;
            targetAnimateY = (targetIndex / mSize) * tileHeight;

            // Example: size 3 with 100×80 tiles and currentIndex 5 gives column 2, row 1, so the
            // source runs from (200,80) to (299,159).
            srcRect.set(srcAnimateX, srcAnimateY, srcAnimateX + tileWidth - 1, srcAnimateY + tileHeight - 1);

            canvas.drawBitmap(mBitmap, srcRect, dstRect, null);
        }

        // The view starts displaced by the current cell's offset minus the target cell's offset
        // and slides to its own place over 1000 ms. For example, with 100 px tiles, current 5 and
        // target 4 start it 100 px to the right. animationStarted matters because draw runs on
        // every redraw.
        if (GameConfig.adShown && !animationStarted) {
            TranslateAnimation anim = new TranslateAnimation(-targetAnimateX + srcAnimateX, 0, -targetAnimateY + srcAnimateY, 0);
            anim.setDuration(animationDuration);
            anim.setFillAfter(false);
            owner.startAnimation(anim);
            animationStarted = true;
        }
    }

}
