/*
 * Starts the app on its host here, Robolectric, as Android would start its launcher activity:
 * create, start, resume, visible. Writes the window as drawn to target/start.png, prints what it
 * started and ends the JVM (Robolectric leaves a non-daemon thread behind).
 */
package app.colorpicker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        LightningActivity activity = Robolectric.buildActivity(LightningActivity.class).setup().get();
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ViewGroup layout = activity.findViewById(com.sijiechenprank.electricscreen.R.id.mainLayout);
        System.out.println("Started " + activity.getComponentName().flattenToShortString() + " ("
                + window.getWidth() + "x" + window.getHeight() + "), mainLayout holds "
                + layout.getChildAt(0).getClass().getSimpleName() + " and "
                + layout.getChildAt(1).getClass().getSimpleName() + "; window drawn to target/start.png");
    }
}
