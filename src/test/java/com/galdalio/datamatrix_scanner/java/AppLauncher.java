package com.galdalio.datamatrix_scanner.java;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Starts the app in Robolectric, its host here (see the README): the launcher activity with the
 * camera permission granted gets one preview frame made from the image file named by -Dimage, and
 * the activity that opened next is printed with its extras.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BufferedImage image = ImageIO.read(new File(System.getProperty("image")));
        Frames.deliver(activity, Frames.nv21(image), image.getWidth(), image.getHeight());
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println(next == null ? "Nothing opened." : "Opened: " + next + "\nData: " + next.getData()
                + "\nExtras: " + next.getExtras());
    }
}
