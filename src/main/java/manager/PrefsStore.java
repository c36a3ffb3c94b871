/*
 * Wraps one SharedPreferences file named "talk", opened by init, which must run before any get,
 * put or remove. put picks the setter from the value's class and get picks the getter from the
 * default's class, so read a key with a default of the type it was written with.
 */
package manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store on SharedPreferences. get returns the stored value in the type of the default
 * (Long, String, Boolean, Integer, Float), or the default when the key is missing.
 */
public class PrefsStore {

    private static final PrefsStore instance = new PrefsStore();

    private SharedPreferences preferences;

    public static PrefsStore getInstance() {
        return instance;
    }

    public void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("talk", Context.MODE_PRIVATE);
    }

    public Object get(String key, Object def) {
        // A missing key returns def as it is, including null.
        if (!preferences.contains(key)) {
            return def;
        }
        if (def instanceof Long) {
            // E.g. get("uid", 0L) returns a Long; had the key been written as a String,
            // SharedPreferences throws ClassCastException.
            return preferences.getLong(key, (Long) def);
        } else if (def instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) def);
        } else if (def instanceof Integer) {
            return preferences.getInt(key, (Integer) def);
        } else if (def instanceof Float) {
            return preferences.getFloat(key, (Float) def);
        }
        return preferences.getString(key, (String) def);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types are stored as text, e.g. a Double 1.5 as "1.5"; a null value makes
            // SharedPreferences drop the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
