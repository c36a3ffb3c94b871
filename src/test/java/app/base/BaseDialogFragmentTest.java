package app.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talks.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogFragmentTest {

    public static class NoticeDialog extends BaseDialogFragment {
        @Override
        public int getLayoutId() {
            return R.layout.dialog_notice;
        }

        @Override
        public void initViews() {}

        @Override
        public void bindViews(View view) {}

        @Override
        public void initData() {}
    }

    private boolean showingAfterBack(boolean cancelable) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NoticeDialog dialog = new NoticeDialog();
        dialog.setCancelable(cancelable);
        dialog.setArguments(new Bundle());
        dialog.show(activity.getSupportFragmentManager(), "notice");
        ShadowLooper.idleMainLooper();
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        return dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    @Test
    public void backClosesACancelableDialog() {
        assertFalse(showingAfterBack(true));
    }

    @Test
    public void backKeepsAnUncancelableDialog() {
        assertTrue(showingAfterBack(false));
    }
}
