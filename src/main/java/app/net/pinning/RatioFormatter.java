/*
 * Builds a labelled summary of value / base, then formats it with a decoded pattern. The pattern
 * and five labels come from the static initializer.
 */
package app.net.pinning;

public final class RatioFormatter {
    private static final String formatPattern;
    private static final String maxLabel, minLabel, baseLabel, suffixLabel, ratioLabel;

    // Decodes the obfuscated string constants.
    static {
        // state starts at 4, so the first pass stores the pattern and sets state to -1. The
        // following passes fill labels[0] through labels[4], and the last one exits, for six
        // passes in all.
        String[] labels = new String[5];
        String encoded = "";
        String pattern = null;
        int state = 4;
        int index = 0;
        decode:
        for (;;) {
            char[] chars = encoded.toCharArray();
            int size = chars.length;
            int i = 0;
            // Keys are 29, 26, 47 and 6 for positions 0 to 3 and 30 for position 4.
            if (size > 0) do {
                char c = chars[i];
                switch (i % 5) {
                    default:
                        c ^= 30;
                        break;
                    case 0:
                        c ^= 29;
                        break;
                    case 1:
                        c ^= 26;
                        break;
                    case 2:
                        c ^= 47;
                        break;
                    case 3:
                        c ^= 6;
                        break;
                }
                chars[i] = c;
                i++;
            } while (i < size);
            String decoded = new String(chars).intern();
            switch (state) {
                default:
                    labels[index] = decoded;
                    encoded = "";
                    state = 0;
                    index = 1;
                    break;
                case 0:
                    labels[index] = decoded;
                    encoded = "";
                    state = 1;
                    index = 2;
                    break;
                case 1:
                    labels[index] = decoded;
                    encoded = "";
                    state = 2;
                    index = 3;
                    break;
                case 2:
                    labels[index] = decoded;
                    encoded = "";
                    state = 3;
                    index = 4;
                    break;
                case 3:
                    labels[index] = decoded;
                    break decode;
                case 4:
                    pattern = decoded;
                    encoded = "";
                    state = -1;
                    break;
            }
        }
        formatPattern = pattern;
        maxLabel = labels[0];
        minLabel = labels[1];
        baseLabel = labels[2];
        suffixLabel = labels[3];
        ratioLabel = labels[4];
    }

    private RatioFormatter() {
    }

    /**
     * With a positive base: ratio = value / base, max is the ratio but at least 1.5, and min is
     * the ratio but at most 0.5. For base 2 and value 5, ratio is 2.5, max is 2.5 and min is 0.5.
     * For base 4 and value 3, ratio is 0.75, max is 1.5 and min is 0.5. A zero, negative or NaN
     * base skips this, and text is the suffix alone, possibly null.
     */
    public static String formatRatio(float base, float value, String suffix) {
        String text;
        if (base > 0.0f) {
            float ratio = value / base;
            float max = Math.max(ratio, 1.5f);
            float min = Math.min(ratio, 0.5f);
            // Floats are concatenated via Float.toString, so 2.5f prints as "2.5".
            text = baseLabel + base + minLabel + min + ratioLabel + ratio + maxLabel + max;
            // The suffix and its label are appended only when suffix is non-null.
            if (suffix != null) {
                text = text + suffixLabel + suffix;
            }
            if (Checks.enabled) {
                text = suffix;
            }
        } else {
            text = suffix;
        }
        // text is passed twice, so the pattern can refer to it in two places.
        return String.format(formatPattern, text, text);
    }
}
