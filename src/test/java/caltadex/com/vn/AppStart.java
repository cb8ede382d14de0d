/*
 * Launches the splash activity and polls the main looper. Each time the app starts another
 * activity, the loop brings it up through the base class's start and saves a numbered screenshot
 * of it. The run ends after five seconds without a new activity.
 */
package caltadex.com.vn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import caltadex.com.vn.activity.SplashScreenActivity;

/**
 * The app's start (README): the launcher activity under Robolectric against the stand-in server, following every
 * activity the app opens by itself and saving a PNG of each screen it reaches under target/screens/.
 * Run with: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        server.setVerbose(true);
        Activity current = launch(SplashScreenActivity.class);
        int shot = 0;
        shot(current, shot++);
        // The quiet window restarts at every new screen, so a screen opened at 3 s stretches the
        // run to at least 8 s.
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 5_000) {
            // Advancing the looper clock lets delayed posts such as timers fire, and the sleep
            // gives the app's background requests time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents without an explicit component name no class to build, so they are skipped.
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = start(type, next);
                // The longer idle lets the new screen's first work and layout settle before it is
                // drawn.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                shot(current, shot++);
                quietSince = System.currentTimeMillis();
            }
        }
        System.out.println("[start] the app rests on " + current.getClass().getSimpleName());
    }

    private static void shot(Activity a, int n) throws Exception {
        View root = a.getWindow().getDecorView();
        // The decor view has a size only because start made the activity visible; a zero size
        // makes createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The first shot becomes 0-SplashScreenActivity.png, relative to the working directory.
        File out = new File("target/screens/" + n + "-" + a.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("[start] screen " + out);
    }
}
