/*
 * Holds a package-wide boolean flag that many methods read on entry, plus two argument helpers.
 * The static initializer builds the suffix text appended to null-argument messages.
 */
package app.net.pinning;

import java.util.Map;

public class Checks {
    /**
     * Read once into a local at the start of many methods, which then branch on that copy.
     * HttpHelper.post may flip it.
     */
    public static boolean enabled;
    private static final String key;

    // Decodes the obfuscated string constant.
    static {
        // Same XOR scheme as the other classes, with keys 111, 45, 89 and 44 for positions 0 to 3
        // and 21 for position 4.
        char[] chars = "".toCharArray();
        int size = chars.length;
        int i = 0;
        if (size > 0) do {
            char c = chars[i];
            switch (i % 5) {
                default:
                    c ^= 21;
                    break;
                case 0:
                    c ^= 111;
                    break;
                case 1:
                    c ^= 45;
                    break;
                case 2:
                    c ^= 89;
                    break;
                case 3:
                    c ^= 44;
                    break;
            }
            chars[i] = c;
            i += 1;
        } while (size > i);
        key = new String(chars).intern();
    }

    private Checks() {
    }

    /**
     * Throws IllegalArgumentException, not NullPointerException, with a message of name followed
     * by key.
     */
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + key);
        }
    }

    /**
     * Null values are skipped, so this method never puts a null value into the map.
     */
    public static void putIfNotNull(String name, String value, Map<String, String> map) {
        if (value != null) {
            map.put(name, value);
        }
    }
}
