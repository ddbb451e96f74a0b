/*
 * Finds the launcher activity through the package manager instead of naming a class, so it follows
 * whatever the manifest declares. After each step it waits about a second, then renders the decor
 * view into an ARGB bitmap and writes it as target/screen.png.
 */
package com.pelneto.sample;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.pelneto.stubs.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric with the stand-ins from stubs/, and writes a picture of its screen.
 * -Dsteps=id,id=text clicks each view named, or types the text into it, before the picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // With steps unset, split gives one empty step whose name finds no id, so that step only
        // waits.
        for (String step : System.getProperty("steps", "").split(",")) {
            // The limit of 2 splits at the first "=" only, so the typed text may itself contain
            // "=": "name=a=b" types "a=b".
            String[] idAndText = step.split("=", 2);
            View view = activity.findViewById(app.getResources().getIdentifier(idAndText[0], "id", app.getPackageName()));
            if (idAndText.length > 1) {
                ((TextView) view).setText(idAndText[1]);
            } else if (view != null) {
                view.performClick();
            }
            // Each step waits one second of wall time: await keeps sleeping 50 ms and idling the
            // looper 50 ms until nanoTime passes the deadline, about 20 rounds.
            long until = System.nanoTime() + 1_000_000_000L;
            TestSupport.await(() -> System.nanoTime() > until);
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + launcher.getSimpleName() + ": " + png);
    }
}
