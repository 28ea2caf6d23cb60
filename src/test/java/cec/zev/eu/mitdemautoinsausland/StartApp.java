/*
 * Builds SelectionActivity through its lifecycle and logs the toolbar title plus every shown,
 * non-empty text, found by walking the view tree depth-first. It then draws the decor view into an
 * ARGB bitmap and saves it as a PNG. NATIVE graphics mode makes Robolectric render real pixels, so
 * the image shows the screen rather than a blank canvas.
 */
package cec.zev.eu.mitdemautoinsausland;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import cec.zev.eu.mitdemautoinsausland.activity.SelectionActivity;

/**
 * Starts the app in its host, Robolectric: `mvn test -Dtest=StartApp` (kept out of the normal test
 * run). Prints the first screen's title and texts and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // setup runs create, start and resume, so the decor view is laid out and has the nonzero
        // size that createBitmap needs.
        Activity activity = Robolectric.buildActivity(SelectionActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.toolbar_text)).getText());
        printTexts(root);

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target folder must
        // already exist or FileOutputStream throws.
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not shown is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // An empty TextView is not a ViewGroup either, so it prints nothing and has no children to
        // visit.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
