/*
 * Builds explicit intents for activity classes and starts them. The shorter overloads pass nulls
 * down to the four-argument form, which builds the intent with createIntent and then starts it
 * through ContextCompat, along with any options bundle.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class IntentUtils {

    public static Intent createIntent(Context context, Class<?> cls) {
        return createIntent(context, cls, null);
    }

    /**
     * The bundle's entries become the intent's extras; a null bundle adds none.
     */
    public static Intent createIntent(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an activity from a context that is not an Activity, such as the application
        // context, fails without FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        startActivity(context, cls, bundle, null);
    }

    /**
     * options is an ActivityOptions bundle (e.g. a shared-element transition), or null.
     */
    public static void startActivity(Context context, Class<?> cls, Bundle bundle, Bundle options) {
        // ContextCompat passes the options bundle along, so shared-element transitions work the
        // same way as with a plain startActivity.
        ContextCompat.startActivity(context, createIntent(context, cls, bundle), options);
    }
}
