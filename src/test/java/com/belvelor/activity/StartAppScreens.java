/*
 * Runs as a Robolectric test with native graphics and a fixed screen size, so views really draw
 * into bitmaps. start brings up the server and sets the talk.server property before any page is
 * built. It then captures three tabs while logged out, drives LoginDialog with the SMS code read
 * back from the server, and captures two tabs again. shoot works on the activity field that start
 * sets. The finally block logs ImManager out and stops the server even when a step throws.
 */
package com.belvelor.activity;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talks.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.dialog.LoginDialog;
import manager.ImManager;
import server.StandInServer;

/**
 * Starts the app: the stand-in server, MainActivity pointed at it, and a PNG of each main tab in
 * target/screenshots, logged out and then logged in through the login dialog as 13800000001 (the
 * SMS code comes from the server, which also prints it). Run by build/start.sh.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartAppScreens {
    /**
     * Set once by start and read by shoot; it is null until start runs.
     */
    MainActivity activity;
    /**
     * Resolved against the working directory the test runs in.
     */
    final File dir = new File("target/screenshots");

    /**
     * Advances the main looper in 50 ms steps and also sleeps 50 ms of real time, so both posted
     * UI work and replies from other threads get to run. ms is cut to whole steps: 1500 gives 30
     * steps, and anything under 50 gives none.
     */
    static void idle(int ms) {
        for (int i = 0; i < ms / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt fails the run instead of quietly cutting the wait short.
                throw new AssertionError(e);
            }
        }
    }

    void shoot(int menuItem, String name) throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.bnv_menu)).setSelectedItemId(menuItem);
        // Waits 1.5 s so the selected tab can load its data and settle before it is drawn.
        idle(1500);
        View root = activity.getWindow().getDecorView();
        // Draws the whole window into an ARGB bitmap at its laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        // Set before MainActivity is built so that the app's requests reach this server.
        System.setProperty("talk.server", server.baseUrl());
        System.out.println("Stand-in server: " + server.baseUrl());
        dir.mkdirs();
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            shoot(R.id.menu_item_square, "1-square");
            shoot(R.id.menu_item_message, "2-messages");
            shoot(R.id.menu_item_me, "3-me");

            // The login button sits in the me tab's fragment, which is the tab showing after the
            // third shot.
            activity.meFragment.requireView().findViewById(R.id.btn_login).performClick();
            idle(200);
            View login = ((LoginDialog) activity.getSupportFragmentManager()
                    .findFragmentByTag(LoginDialog.class.getSimpleName())).requireView();
            login.findViewById(R.id.btn_select).performClick();
            ((EditText) login.findViewById(R.id.et_number)).setText("13800000001");
            login.findViewById(R.id.btn_enter).performClick();
            // Polls up to 100 times with 100 ms waits, about 10 s, until the server has issued a
            // code for the number.
            for (int i = 0; i < 100 && server.smsCode("13800000001") == null; i++) {
                idle(100);
            }
            ((EditText) login.findViewById(R.id.et_code_number)).setText(server.smsCode("13800000001"));
            login.findViewById(R.id.btn_login).performClick();
            idle(1500);
            shoot(R.id.menu_item_message, "4-messages-logged-in");
            shoot(R.id.menu_item_me, "5-me-logged-in");
        } finally {
            // Runs before server.stop, so the IM logout happens while the server is still up.
            ImManager.getInstance().logout();
            server.stop();
        }
    }
}
