/*
 * Sends a byte body by HTTP POST with the Apache client and reads a response stream into a String.
 * Both post and readText check the calling thread's interrupt flag between steps and throw
 * InterruptedIOException, so a cancelled worker stops at the next check point. The header name,
 * default charset and interrupt message come from the static initializer. A stream returned by
 * post is meant to be passed to readText, which closes it.
 */
package app.net.pinning;

import ch.datatrans.payment.PaymentMethod;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public final class HttpHelper {
    /**
     * Number of chars readText pulls per read call.
     */
    private static final int READ_BUFFER_SIZE = 1024;
    /**
     * Used for both the connect timeout and the socket read timeout, so each can take up to 30
     * seconds.
     */
    private static final int POST_TIMEOUT_MS = 30000;
    private static final String DEFAULT_CHARSET;
    private static final String HEADER_CONTENT_TYPE;
    private static final String INTERRUPTED_MESSAGE;

    // Decodes the obfuscated string constants.
    static {
        // Three passes: state -1 (default) fills slot 0, state 0 fills slot 1, and state 1 fills
        // slot 2 and exits.
        String[] values = new String[3];
        String encoded = "";
        int state = -1;
        int index = 0;
        decode:
        for (;;) {
            char[] chars = encoded.toCharArray();
            int size = chars.length;
            int i = 0;
            // Keys are 67, 90, 17 and 95 for positions 0 to 3 and 69 for position 4.
            if (size > 0) do {
                char c = chars[i];
                switch (i % 5) {
                    default:
                        c ^= 69;
                        break;
                    case 0:
                        c ^= 67;
                        break;
                    case 1:
                        c ^= 90;
                        break;
                    case 2:
                        c ^= 17;
                        break;
                    case 3:
                        c ^= 95;
                        break;
                }
                chars[i] = c;
                i++;
            } while (i < size);
            String decoded = new String(chars).intern();
            switch (state) {
                case 0:
                    values[index] = decoded;
                    encoded = "";
                    state = 1;
                    index = 2;
                    break;
                case 1:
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
        DEFAULT_CHARSET = values[0].isEmpty() ? Charset.defaultCharset().name() : values[0]; // none given: the platform's
        HEADER_CONTENT_TYPE = values[1];
        INTERRUPTED_MESSAGE = values[2];
    }

    private HttpHelper() {
    }

    /**
     * isInterrupted does not clear the flag, so later checks and callers still see the interrupt.
     */
    private static void checkNotInterrupted() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException(INTERRUPTED_MESSAGE);
        }
    }

    public static InputStream post(URL url, String headerValue, byte[] body) throws IOException, InterruptedIOException {
        boolean flag = Checks.enabled;
        // Interrupts are checked before building the request, before sending it, and after the
        // response arrives.
        checkNotInterrupted();
        BasicHttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, POST_TIMEOUT_MS);
        HttpConnectionParams.setSoTimeout(params, POST_TIMEOUT_MS);
        HttpClient client = new DefaultHttpClient(params);
        HttpPost post = new HttpPost(url.toExternalForm());
        if (!HEADER_CONTENT_TYPE.isEmpty()) { // a header without a name is no valid HTTP
            post.setHeader(HEADER_CONTENT_TYPE, headerValue);
        }
        // The body bytes are sent exactly as given; headerValue is used only when the header name
        // is non-empty.
        post.setEntity(new ByteArrayEntity(body));
        checkNotInterrupted();
        // Blocks until a response arrives or a timeout fires.
        HttpResponse response = client.execute(post);
        checkNotInterrupted();
        InputStream content = response.getEntity().getContent();
        // When PaymentMethod.counter is non-zero, the shared flag is set to the opposite of the
        // value read on entry.
        if (PaymentMethod.counter != 0) {
            Checks.enabled = !flag;
        }
        // The entity content is returned unread, so the caller owns the stream and must close it.
        return content;
    }

    /**
     * A null stream yields an empty string without error. Otherwise the bytes are decoded with the
     * given charset name, 1024 chars at a time.
     */
    public static String readText(InputStream stream, String charset) throws IOException, InterruptedIOException {
        String result;
        boolean flag = Checks.enabled;
        checkNotInterrupted();
        if (stream != null) {
            Writer writer = new StringWriter();
            char[] buffer = new char[READ_BUFFER_SIZE];
            copy:
            {
                try {
                    // Building the reader is inside the try, so an unknown charset name still
                    // leads to the stream being closed before the exception propagates.
                    Reader reader = new BufferedReader(new InputStreamReader(stream, charset));
                    while (true) {
                        int read = reader.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        // The interrupt check runs after every chunk, so a long body can be
                        // cancelled mid-read; the resulting exception passes through the catch,
                        // which closes the stream.
                        checkNotInterrupted();
                        writer.write(buffer, 0, read);
                        if (flag) {
                            break copy;
                        }
                    }
                } catch (Throwable e) {
                    // Any failure closes the stream and rethrows the same throwable unchanged.
                    stream.close();
                    throw e;
                }
                // When the end of the stream is reached, the stream is closed here before the text
                // is returned.
                stream.close();
            }
            result = writer.toString();
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Uses DEFAULT_CHARSET, which falls back to the platform charset when no name was decoded.
     */
    public static String readText(InputStream stream) throws IOException, InterruptedIOException {
        return readText(stream, DEFAULT_CHARSET);
    }
}
