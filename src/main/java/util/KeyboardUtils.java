/*
 * Hides the soft keyboard through InputMethodManager, using the window token of the given view.
 * hideInput also clears the input's focus.
 */
package util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * Hides the soft keyboard from the window that holds the view.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing service or a null view is skipped without doing anything.
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard and takes the focus from the input.
     */
    public static void hideInput(Context context, View input) {
        hideKeyboard(context, input);
        // Unlike hideKeyboard, this dereferences input, so it must not be null.
        input.clearFocus();
    }
}
