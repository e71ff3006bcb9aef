package ch.datatrans.payment.android.lib;

public final class BuildConfig {
    public static boolean debugOverride;
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID;
    public static final String BUILD_TYPE;
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";

    static {
        BUILD_TYPE = decode("");
        APPLICATION_ID = decode("");
    }

    // The string constants are stored XOR-scrambled with a five-character key
    private static String decode(final String s) {
        final char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 103;
                    break;
                case 2:
                    key = 115;
                    break;
                case 3:
                    key = 96;
                    break;
                default:
                    key = 68;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }
}
