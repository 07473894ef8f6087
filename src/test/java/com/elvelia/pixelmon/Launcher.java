/*
 * Renders the main screen as it starts against the local settings server, prints a text outline of
 * its visible views, and saves a picture to target/screen.png. The window's decor view is drawn
 * into an ARGB bitmap of the same size, and then each dialog that is still showing is drawn over
 * it, centered. print walks the view tree depth-first and lists each web view's URL and the text
 * of each non-empty text view. Native graphics mode is what gives real pixels in the bitmap.
 */
package com.elvelia.pixelmon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The start, not a test (mvn test -Dtest=Launcher): see the README. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        AppTest.serve(AppTest.settings());
        View screen = AppTest.launch(MainActivity.class).getWindow().getDecorView();
        System.out.println("== Screen");
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The shown list also keeps dismissed dialogs, so each one is checked.
            if (dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                System.out.println("== Dialog");
                print(window);
                canvas.save();
                // Centers the dialog. For example, a 1080-wide screen and a 900-wide dialog give a
                // shift of 90.
                canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // Quality 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with all of its children, so a GONE panel
        // prints nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println("WebView: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
