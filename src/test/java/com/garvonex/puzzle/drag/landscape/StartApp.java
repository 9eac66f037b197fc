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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android does, with Robolectric as the host: the manifest's launcher activity,
 * the main thread let run, the screen printed and drawn to target/screen.png. Run by the README's
 * start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Each frame is drawn by the host; the first starts the tiles' slide, the main thread runs it.
        screen.draw(new Canvas(picture));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        screen.draw(new Canvas(picture));

        System.out.println("Started " + launcher.getSimpleName() + ", screen " + screen.getWidth() + " x " + screen.getHeight() + " px");
        describe(screen);
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + png.getAbsolutePath());
    }

    private static void describe(View view) {
        if (view instanceof NodeView) {
            PuzzleTile tile = ((NodeView) view).getTile();
            System.out.println("  tile at cell " + tile.getTargetIndex() + " shows slice " + tile.getCurrentIndex()
                    + " (" + view.getWidth() + " x " + view.getHeight() + " px)");
        } else if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("  label: " + ((TextView) view).getText());
        } else if (view.getId() == R.id.board) {
            int tiles = ((ViewGroup) view).getChildCount();
            int side = (int) Math.round(Math.sqrt(tiles));
            System.out.println("  board " + side + " x " + side + ", " + tiles + " tiles, "
                    + view.getWidth() + " x " + view.getHeight() + " px");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
                describe(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
