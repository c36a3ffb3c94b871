/*
 * Parses a JSON string into an instance of the given class with one shared Gson.
 */
package util;

import com.google.gson.Gson;

/*JSON 解析*/
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
