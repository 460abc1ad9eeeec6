/*
 * Renders the main activity with real graphics on a fixed 360 by 640 dp xhdpi screen and writes
 * the window's pixels to a PNG file for viewing.
 */
package cn.edu.fenbetra.lzuapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app and saves what its window shows; run by name, see README. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShowMainScreen {
    @Test
    public void savesTheMainScreen() throws IOException {
        View screen = Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView();
        // Advancing the main looper two seconds runs delayed posts and animations, so the drawing
        // shows the settled screen.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The bitmap matches the decor view's laid-out size, and ARGB_8888 keeps full colour and
        // alpha.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or opening the stream throws IOException.
        File file = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen saved to " + file.getAbsolutePath());
    }
}
