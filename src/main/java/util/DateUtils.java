/*
 * Formats epoch milliseconds as text with a given pattern in the default locale.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static final String defaultPattern = "yyyy-MM-dd";

    public static String format(long millis, String pattern) {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
