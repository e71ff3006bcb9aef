// Stand-in for the payment service behind the payment library (ch.datatrans.payment), a billing
// service that can't be had here: a small HTTP server on this machine that answers the library's
// XML requests (XmlCodec's format) from its in-memory aliases and transactions. It declines every
// charge; only a test may set it to answer paid (setPaid). The library reaches it through its
// return-url setting, which PaymentClient takes as its custom url.
package ch.datatrans.payment.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads a request whose body starts with '<' as XML, picks the action by the root element's type
 * attribute and takes its p elements as parameters named by their n attribute; it replies with a
 * response element whose code is 0 or one of the refusal codes. Other POSTs get a 303 redirect to
 * error, and other requests get a declined HTML page. Unlike a real billing service, aliases and
 * transactions live only in this process's memory, a card is checked only by its format, Luhn sum
 * and expiry month, and a charge's outcome follows the paid flag rather than the card.
 */
public class PaymentServiceStub {
    public static final int DECLINED = 1403;
    public static final int UNKNOWN = 1404;
    public static final int INVALID = 1400;

    private final HttpServer server;
    private final Map<String, String> aliases = new ConcurrentHashMap<>();
    private final Map<String, String> transactions = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private volatile boolean paid;

    private PaymentServiceStub(HttpServer server) {
        this.server = server;
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on the given port of this machine (0 for a free one). */
    public static PaymentServiceStub start(int port) throws IOException {
        return new PaymentServiceStub(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
    }

    /** The url to store as the library's return url. */
    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** For tests only: whether charges are answered paid instead of declined. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8091).getUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange);
        String answer;
        if (body.length > 0 && body[0] == '<') {
            answer = answer(body);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        } else if ("POST".equals(exchange.getRequestMethod())) {
            // the payment form of the web view: the payment page declines and returns to the error page
            exchange.getResponseHeaders().set("Location", "error");
            exchange.sendResponseHeaders(303, -1);
            exchange.close();
            return;
        } else {
            answer = "<html><body>Payment declined</body></html>";
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private String answer(byte[] body) {
        Map<String, String> p = new HashMap<>();
        String type;
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(body)).getDocumentElement();
            type = root.getAttribute("type");
            NodeList nodes = root.getElementsByTagName("p");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element node = (Element) nodes.item(i);
                p.put(node.getAttribute("n"), node.getTextContent());
            }
        } catch (Exception e) {
            return refuse(INVALID, "unreadable request");
        }
        switch (type) {
            case "payment":
            case "alias":
                return ok("authorizationId", newTransaction(), "code", digits(10));
            case "status":
                if (!aliases.containsKey(String.valueOf(p.get("alias")))) {
                    return refuse(UNKNOWN, "unknown alias");
                }
                return ok("authorizationId", newTransaction(), "redirect", "false");
            case "card":
                int month = Integer.parseInt(p.get("expiryMonth"));
                if (month < 1 || month > 12) {
                    return refuse(INVALID, "invalid expiry date");
                }
                // fall through: a valid card gets its alias
            case "cardAlias":
                String number = p.get("number");
                if (!luhnValid(number)) {
                    return refuse(INVALID, "invalid card number");
                }
                String alias = UUID.randomUUID().toString();
                aliases.put(alias, number);
                return ok("alias", alias, "aliasId", number.substring(number.length() - 4));
            case "aliasUpdate":
                if (!transactions.containsKey(String.valueOf(p.get("authorizationId")))) {
                    return refuse(UNKNOWN, "unknown transaction");
                }
                String registered = UUID.randomUUID().toString();
                aliases.put(registered, p.get("authorizationId"));
                return ok("alias", registered);
            case "aliasPayment":
                if (!aliases.containsKey(String.valueOf(p.get("alias")))) {
                    return refuse(UNKNOWN, "unknown alias");
                }
                return charge(p.get("authorizationId"));
            case "options":
                return charge(p.get("authorizationId"));
            case "abort":
                transactions.replace(String.valueOf(p.get("authorizationId")), "aborted");
                return ok();
            default:
                return refuse(INVALID, "unknown request");
        }
    }

    private String charge(String id) {
        if (id == null) {
            id = newTransaction();
        } else if (!"started".equals(transactions.get(id))) {
            return refuse(UNKNOWN, "unknown transaction");
        }
        if (!paid) {
            transactions.put(id, "declined");
            return refuse(DECLINED, "declined");
        }
        transactions.put(id, "paid");
        return ok("transactionId", id, "message", id, "authorizationCode", digits(6));
    }

    private String newTransaction() {
        String id = digits(18);
        transactions.put(id, "started");
        return id;
    }

    private String digits(int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++) {
            digits.append(random.nextInt(10));
        }
        return digits.toString();
    }

    private static boolean luhnValid(String number) {
        if (number == null || !number.matches("[0-9]{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? digit : digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
        }
        return sum % 10 == 0;
    }

    private static String ok(String... pairs) {
        StringBuilder xml = new StringBuilder("<response code=\"0\">");
        for (int i = 0; i < pairs.length; i += 2) {
            xml.append("<p n=\"").append(pairs[i]).append("\">").append(pairs[i + 1]).append("</p>");
        }
        return xml.append("</response>").toString();
    }

    private static String refuse(int code, String message) {
        return "<response code=\"" + code + "\" message=\"" + message + "\"/>";
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
