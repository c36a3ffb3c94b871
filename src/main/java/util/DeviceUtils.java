/*
 * Reads the ANDROID_ID secure setting and returns it as a device identifier string.
 */
package util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

    /**
     * The ANDROID_ID of this device and signing key.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // The value is read through the context's content resolver on every call and is not
        // cached.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
