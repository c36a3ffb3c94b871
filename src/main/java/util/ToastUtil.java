/*
 * Shows a short toast, and does nothing for a null context or an empty message.
 */
package util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, String message) {
        if (context == null || StringUtils.isEmpty(message)) {
            return;
        }
        // The application context is used so the toast does not keep an activity alive.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
