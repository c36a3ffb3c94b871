/*
 * Sends messages to Logger at info or error level; a null message is logged as "null".
 */
package util;

import com.orhanobut.logger.Logger;

public class LogUtils {

    public static void log(String message) {
        Logger.i(String.valueOf(message));
    }

    public static void e(String message) {
        Logger.e(String.valueOf(message));
    }
}
