package app.dialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.base.AppConfig;
import server.StandInServer;

/** Hosts the dialogs in an activity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class DialogTestBase {
    static StandInServer server;
    FragmentActivity activity;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        System.setProperty("talk.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void openActivity() {
        AppConfig.userToken = "";
        AppConfig.userId = 0L;
        AppConfig.isAuthentication = false;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    FragmentManager fm() {
        return activity.getSupportFragmentManager();
    }

    /** Idles the main looper until the condition holds (at most 10 s). */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @SuppressWarnings("unchecked")
    <T extends DialogFragment> T shown(Class<T> type) {
        idle();
        T dialog = (T) fm().findFragmentByTag(type.getSimpleName());
        return dialog != null && dialog.isAdded() && dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null;
    }

    static <V extends View> V view(DialogFragment dialog, int id) {
        return dialog.requireView().findViewById(id);
    }

    static void click(DialogFragment dialog, int id) {
        view(dialog, id).performClick();
        idle();
    }

    static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
