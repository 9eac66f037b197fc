/*
 * Launches whichever activity the manifest names as launcher, lets its opening animation run,
 * saves a picture of the screen to target/screen.png and prints the tiles, labels and board it
 * finds. Native graphics mode makes the draws produce real pixels. The main looper's clock is
 * advanced by 1.5 s between two draws, so the saved picture shows the screen after the slide has
 * run.
 */
package com.garvonex.puzzle.drag.landscape;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/** The README's start: Robolectric hosts the manifest's launcher activity. Not run by the tests. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Reading the launcher from the manifest means this follows whatever activity it names,
        // with no class named here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        View screen = activity.getWindow().getDecorView();
        // After setup() the decor view is laid out, so its width and height size the bitmap.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The host draws the frames: the first starts the tiles' slide, which the main thread runs.
        screen.draw(new Canvas(picture));
        // Advances the paused main looper's clock by 1.5 s, running the slide's posted frames
        // before the final draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        screen.draw(new Canvas(picture));

        System.out.println("Started " + launch.getComponent().getShortClassName());
        describe(screen);
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 has no effect; the path is relative to the
            // working directory.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/screen.png");
    }

    private static void describe(View view) {
        if (view instanceof NodeView) {
            PuzzleTile tile = ((NodeView) view).getTile();
            System.out.println("  tile at cell " + tile.getTargetIndex() + " shows slice " + tile.getCurrentIndex());
        } else if (view instanceof TextView) {
            System.out.println("  label: " + ((TextView) view).getText());
        } else if (view.getId() == R.id.board) {
            // The board's children form a square grid, so 9 children give a side of 3.
            int side = (int) Math.sqrt(((ViewGroup) view).getChildCount());
            System.out.println("  board " + side + " x " + side + ", " + view.getWidth() + " x " + view.getHeight() + " px");
        }
        // Walks every child of a group after describing the group itself; the instanceof test ends
        // the loop at leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); ++i) {
            describe(((ViewGroup) view).getChildAt(i));
        }
    }
}
