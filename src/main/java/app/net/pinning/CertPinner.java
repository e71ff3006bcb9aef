/*
 * Pins a host's TLS certificates to a list of expected hashes. pinHost parses the pin list into
 * byte arrays and builds an SSLContext whose single trust manager is a PinningTrustManager
 * wrapping the platform default. It then opens one HTTPS connection to the host so that the
 * handshake runs the pin check. PinningTrustManager calls back into getPinHash, which digests the
 * tail of each certificate's public key. The string constants shared by all methods are built once
 * in the static initializer.
 */
package app.net.pinning;

import android.util.Log;

import ch.datatrans.payment.PaymentMethod;

import java.net.URL;
import java.net.URLConnection;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CertPinner {
    /**
     * certHashAlg names the MessageDigest algorithm used for pin hashes, errorLabel is the log
     * tag, and exceptionMessage is the message of the RuntimeException that wraps non-SSL
     * failures.
     */
    private static final String certHashAlg, errorLabel, exceptionMessage;
    /**
     * urlPrefix is prepended to the host to form the probe URL, sslErrorPrefix leads the logged
     * handshake error, and sslProtocol selects the SSLContext.
     */
    private static final String urlPrefix, sslErrorPrefix, sslProtocol;

    // Decodes the obfuscated string constants.
    static {
        // A small state machine: each pass decodes the current text and stores it at
        // values[index], then advances state and index by one. State -1 (the default branch) fills
        // slot 0, and state 4 fills slot 5 and leaves the loop, so exactly six passes run in
        // order.
        String[] values = new String[6];
        String encoded = "";
        int state = -1;
        int index = 0;
        decode:
        for (;;) {
            char[] chars = encoded.toCharArray();
            int size = chars.length;
            int i = 0;
            // Each char is XORed with a key picked by its position mod 5: positions 0 to 3 use 69,
            // 120, 56 and 103, and position 4 uses 34. For example, index 7 (7 mod 5 = 2) is XORed
            // with 56.
            if (size > 0) do {
                char c = chars[i];
                switch (i % 5) {
                    default:
                        c ^= 34;
                        break;
                    case 0:
                        c ^= 69;
                        break;
                    case 1:
                        c ^= 120;
                        break;
                    case 2:
                        c ^= 56;
                        break;
                    case 3:
                        c ^= 103;
                        break;
                }
                chars[i] = c;
                i++;
            } while (i < size);
            // intern returns the pooled instance, so equal constants share one String.
            String decoded = new String(chars).intern();
            switch (state) {
                default:
                    values[index] = decoded;
                    encoded = "";
                    state = 0;
                    index = 1;
                    break;
                case 0:
                    values[index] = decoded;
                    encoded = "";
                    state = 1;
                    index = 2;
                    break;
                case 1:
                    values[index] = decoded;
                    encoded = "";
                    state = 2;
                    index = 3;
                    break;
                case 2:
                    values[index] = decoded;
                    encoded = "";
                    state = 3;
                    index = 4;
                    break;
                case 3:
                    values[index] = decoded;
                    encoded = "";
                    state = 4;
                    index = 5;
                    break;
                case 4:
                    values[index] = decoded;
                    break decode;
            }
        }
        // The slot order alone fixes which decoded value becomes which constant.
        certHashAlg = values[0];
        errorLabel = values[1];
        exceptionMessage = values[2];
        urlPrefix = values[3];
        sslErrorPrefix = values[4];
        sslProtocol = values[5];
    }

    // Hashes the trailing part of the encoded public key, or the whole key when it is shorter.
    private static byte[] computePinHash(X509Certificate certificate) {
        try {
            MessageDigest digest = MessageDigest.getInstance(certHashAlg);
            byte[] encoded = certificate.getPublicKey().getEncoded();
            // Keys longer than 512 bytes hash their last 526 bytes, and others hash their last
            // 270. For example, a 550-byte key hashes bytes 24..549 and a 300-byte key hashes
            // bytes 30..299, while a 200-byte key, being shorter than 270, is hashed whole.
            int size = encoded.length > 512 ? 526 : 270;
            if (encoded.length >= size) {
                digest.update(encoded, encoded.length - size, size);
                if (Checks.enabled) {
                    digest.update(encoded);
                }
            } else {
                digest.update(encoded);
            }
            return digest.digest();
        } catch (Exception e) {
            // Any failure, such as an unknown digest algorithm, is logged and null is returned
            // instead of throwing.
            Log.e(errorLabel, e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Package-level entry point used by PinningTrustManager to hash each certificate of the server
     * chain.
     */
    static byte[] getPinHash(X509Certificate certificate) {
        return computePinHash(certificate);
    }

    /**
     * Returns normally only if the handshake with the host passes both default validation and the
     * pin check. Only the host part of url is used, so its path and port are dropped.
     */
    public static void pinHost(String url, String pinList) throws SSLException, RuntimeException {
        boolean flag = Checks.enabled;
        try {
            String host = new URL(url).getHost();
            // Each piece of pinList is parsed by hexToBytes into one pin in the order given.
            String[] parts = pinList.split("");
            List pins = new ArrayList();
            int length = parts.length;
            int i = 0;
            String value;
            while (true) {
                if (i < length) {
                    value = parts[i];
                    if (flag) {
                        break;
                    }
                    pins.add(hexToBytes(value));
                    i++;
                    if (!flag) {
                        continue;
                    }
                    PaymentMethod.counter++;
                }
                // Once every piece is parsed, the factory uses the platform's default
                // trust-manager algorithm.
                value = TrustManagerFactory.getDefaultAlgorithm();
                break;
            }

            TrustManagerFactory factory = TrustManagerFactory.getInstance(value);
            // A null KeyStore makes the factory use the system's default trusted certificates, so
            // the delegate still performs normal chain validation.
            factory.init((KeyStore) null);
            X509TrustManager defaultManager = (X509TrustManager) factory.getTrustManagers()[0];
            TrustManager[] managers = new TrustManager[]{new PinningTrustManager(defaultManager, pins)};

            SSLContext context = SSLContext.getInstance(sslProtocol);
            // Null key managers mean no client certificate is offered; the custom trust managers
            // replace the defaults for this context only.
            context.init(null, managers, new SecureRandom());
            SSLSocketFactory socketFactory = context.getSocketFactory();

            // The pinned socket factory is set on this one connection only, so other connections
            // keep default trust. Opening and closing the input stream forces the request and thus
            // the handshake.
            URLConnection connection = new URL(urlPrefix + host + "").openConnection();
            ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
            connection.getInputStream().close();
            return;
        } catch (SSLException e) {
            // A CertificateException from the trust manager surfaces here as an SSLException,
            // which is logged and rethrown unchanged.
            Log.e(errorLabel, sslErrorPrefix + e.getLocalizedMessage());
            throw e;
        } catch (Exception e) {
            // Any other failure, such as a malformed URL or an unknown algorithm, is wrapped with
            // its cause kept.
            throw new RuntimeException(exceptionMessage, e);
        }
    }

    /**
     * Reads two hex digits per byte, high nibble first: "0aff" gives {0x0A, (byte) 0xFF}. An
     * odd-length string throws StringIndexOutOfBoundsException when it reaches the unpaired last
     * digit.
     */
    private static byte[] hexToBytes(String hex) {
        boolean flag = Checks.enabled;
        int length = hex.length();
        byte[] bytes = new byte[length / 2];
        int i = 0;
        while (i < length && !flag) {
            bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
            i += 2;
            if (flag) {
                break;
            }
        }
        return bytes;
    }
}
