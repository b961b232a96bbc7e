package com.zalvevel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): mvn -q test -Dtest=StartApp [-Demail=... -Dpassword=...]
 * Starts the stand-in server, launches the app from SplashActivity (signing in through the real
 * start and login screens when an e-mail is given), prints the screen that shows and saves a
 * screenshot to target/screenshot.png. Not named *Test, so the test run leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        String email = System.getProperty("email", "");
        Activity shown;
        if (email.isEmpty()) {
            launchApp();
            shown = next();
        } else {
            boolean staff = server.store.account(email) == null
                    || server.store.account(email).getAsJsonArray("roles").toString().contains("teacher");
            shown = signIn(staff ? "teacher" : "carer", email, System.getProperty("password", ""));
        }
        settle();
        View root = shown.getWindow().getDecorView().getRootView();
        System.out.println("Stand-in server: " + server.url());
        System.out.println("Screen: " + shown.getClass().getName());
        for (String text : texts(root)) System.out.println("  " + text);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
