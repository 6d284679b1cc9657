/*
 * Launches MainActivity in Robolectric, writes the toolbar title and the text of the shown buttons
 * to standard output, then draws the whole window into a bitmap and saves it as a PNG. print walks
 * the drawer layout's view tree depth-first, so buttons come out in layout order.
 */
package com.soltavik.king.toss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app in Robolectric, its host here: `mvn test -Dtest=StartApp` launches MainActivity
 * as the launcher does, prints the home screen and draws it to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void launch() throws IOException {
        MainActivity home = Screens.home();
        System.out.println("Toolbar: " + ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        print(home.findViewById(R.id.drawer_layout));
        View screen = home.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this depends on setup having laid out
        // the window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode is what makes draw paint real pixels into the bitmap.
        screen.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory is missing; the try closes the file even
        // when compress fails.
        try (FileOutputStream png = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Drawn to target/home.png");
    }

    private static void print(View view) {
        // isShown is false when the button or any parent is hidden, so buttons of hidden parts are
        // left out.
        if (view instanceof Button && view.isShown()) {
            System.out.println("Button: " + ((Button) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
