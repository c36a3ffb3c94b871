/*
 * Builds string-keyed parameter maps presized from an expected entry count.
 */
package collection;

import java.util.HashMap;

/*请求参数表*/
public class MapUtils {

    /**
     * A map sized to hold n entries without growing.
     */
    public static <V> HashMap<String, V> createParams(int n) {
        // With HashMap's 0.75 load factor, n=2 gives (int)2.67+1=3, which is raised to the floor
        // of 4.
        return new HashMap<>(Math.max(4, (int) (n / 0.75f) + 1));
    }
}
