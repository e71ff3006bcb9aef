/*
 * An X509TrustManager that first lets a delegate validate the server chain normally. It then
 * requires at least one certificate in that chain to have a CertPinner.getPinHash value equal to
 * one of the byte-array pins. Client checks go straight to the delegate. CertPinner.pinHost builds
 * it with the platform default manager and the parsed pin list.
 */
package app.net.pinning;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.X509TrustManager;

final class PinningTrustManager implements X509TrustManager {
    /**
     * certFormat formats one hash byte while building the hex string, and msgError is the message
     * thrown when no pin matches.
     */
    private static final String certFormat, msgError;

    // Decodes the obfuscated string constants.
    static {
        // Two passes: the default branch fills slot 0, and state 0 fills slot 1 and exits.
        String[] values = new String[2];
        String encoded = "";
        int state = -1;
        int index = 0;
        decode:
        for (;;) {
            char[] chars = encoded.toCharArray();
            int size = chars.length;
            int i = 0;
            // Keys are 87, 18, 112 and 36 for positions 0 to 3 and 103 for position 4.
            if (size > 0) do {
                char c = chars[i];
                switch (i % 5) {
                    default:
                        c ^= 103;
                        break;
                    case 0:
                        c ^= 87;
                        break;
                    case 1:
                        c ^= 18;
                        break;
                    case 2:
                        c ^= 112;
                        break;
                    case 3:
                        c ^= 36;
                        break;
                }
                chars[i] = c;
                i++;
            } while (i < size);
            String decoded = new String(chars).intern();
            switch (state) {
                case 0:
                    values[index] = decoded;
                    break decode;
                default:
                    values[index] = decoded;
                    encoded = "";
                    state = 0;
                    index = 1;
                    break;
            }
        }
        certFormat = values[0];
        msgError = values[1];
    }

    final X509TrustManager delegate;
    /**
     * A raw List whose elements are read back as byte[] pins.
     */
    final List pins;

    PinningTrustManager(X509TrustManager delegate, List pins) {
        this.delegate = delegate;
        this.pins = pins;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        boolean flag = Checks.enabled;
        // The delegate runs first, so an ordinary validation failure throws before any pin is
        // compared.
        delegate.checkServerTrusted(chain, authType);
        int length = chain.length;
        int i = 0;
        boolean pinned = false;
        outer:
        while (i < length) {
            byte[] hash = CertPinner.getPinHash(chain[i]);
            StringBuilder hex = new StringBuilder();
            int hashLength = hash.length;
            int j = 0;
            if (flag) {
                pinned = false;
                break;
            }
            while (j < hashLength) {
                hex.append(String.format(certFormat, Byte.valueOf(hash[j])));
                j++;
                if (flag) {
                    continue outer;
                }
                if (flag) {
                    break;
                }
            }

            // Looks for a configured pin equal to this certificate's hash.
            Iterator iterator = pins.iterator();
            boolean matched;
            while (true) {
                if (iterator.hasNext()) {
                    byte[] pin = (byte[]) iterator.next();
                    // Arrays.equals compares contents, so a pin matches only when it has the same
                    // length and the same bytes as the hash.
                    matched = Arrays.equals(pin, hash);
                    if (flag) {
                        break;
                    }
                    if (!matched) {
                        continue;
                    }
                    pinned = true;
                }
                // Once a match sets pinned, the outer loop stops. Any certificate in the chain, at
                // any position, can satisfy the check.
                matched = pinned;
                break;
            }
            if (matched && !flag) {
                break;
            }
            i++;
            if (flag) {
                break;
            }
        }

        // An empty pin list leaves pinned false, so every chain is rejected.
        if (!pinned) {
            throw new CertificateException(msgError);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
