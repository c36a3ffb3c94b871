/*
 * Gets the status bar height from the platform's dimen resource, and tells whether a package's
 * process is in the foreground by scanning the running processes.
 */
package util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class PackageUtils {

    /**
     * The status bar height in pixels, 0 when the system names none.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when there is no such resource, which the check below turns into
        // a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * True while the process of the given package runs in the foreground.
     */
    public static boolean isAppForeground(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // If the service or the process list is missing, the package is treated as not in the
        // foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // The first process whose name equals the package decides; only IMPORTANCE_FOREGROUND
            // counts, so a merely visible process gives false.
            if (process.processName.equals(packageName)) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
