package util;

import android.util.Log;

public class LogUtils {

    public static final String TAG = "Talk";

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
