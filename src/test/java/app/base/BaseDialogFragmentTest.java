/*
 * Checks that a RemindDialog shown in a set-up activity survives a full Back press. A down event
 * and an up event go straight to its Dialog, and the main looper is idled before and after the
 * keys. This makes sure the show, and any dismiss the keys trigger, have run before the dialog is
 * checked.
 */
package app.base;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.dialog.RemindDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogFragmentTest {

    @Test
    public void backKeepsAnUncancelableDialog() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // RemindDialog is not cancelable: only its buttons close it.
        RemindDialog dialog = RemindDialog.newInstance(activity.getSupportFragmentManager(), new Bundle(), null);
        // Runs pending main-looper work so the dialog is showing and getDialog is non-null before
        // keys are sent.
        ShadowLooper.idleMainLooper();
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.getDialog() != null && dialog.getDialog().isShowing());
    }
}
