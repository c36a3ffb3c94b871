/*
 * Base for dialog tests. Before each test it resets AppConfig's login fields and sets up a fresh
 * FragmentActivity whose fm() the tests open dialogs on. Its helpers find, read and click those
 * dialogs. Each click and each lookup idles the main looper, so shows, dismisses and callbacks
 * queued there have run before anything is checked.
 */
package app.dialog;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.base.AppConfig;
import server.ServerTestBase;

/** Hosts the dialogs in an activity, against the stand-in server. */
public abstract class DialogTestBase extends ServerTestBase {
    FragmentActivity activity;

    @Before
    public void openActivity() {
        // These fields are static and outlive a test, so a login from one test must not reach the
        // next.
        AppConfig.userToken = "";
        AppConfig.userId = 0L;
        AppConfig.isAuthentication = false;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    FragmentManager fm() {
        return activity.getSupportFragmentManager();
    }

    static void idle() {
        // Advances the main looper by 50 ms, which runs posted work and work delayed by up to that
        // much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @SuppressWarnings("unchecked")
    <T extends DialogFragment> T shown(Class<T> type) {
        idle();
        // The fragment is looked up by its class's simple name, so this relies on each dialog
        // being added under that tag.
        T dialog = (T) fm().findFragmentByTag(type.getSimpleName());
        // Returns null unless the fragment is added and its Dialog is showing, so a dismissed or
        // never-opened dialog reads as null rather than as a stale object.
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
        // Compares against the text of the latest toast only, so an earlier toast with the same
        // text does not count once another has replaced it.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
