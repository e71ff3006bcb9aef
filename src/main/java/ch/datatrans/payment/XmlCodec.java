/*
 * Turns payment objects into the XML bodies of service requests, and parses the service's answers
 * back into small result objects. Each builder fills an ordered LinkedHashMap, extra parameters
 * first and then request-specific keys, and hands it to request(). request() writes escaped
 * name/value elements and drops null values. Each parser goes through parse(), which turns a
 * non-zero response code into a BusinessException and returns the remaining name/value pairs as a
 * map.
 */
package ch.datatrans.payment;

import java.io.StringReader;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Builds the bodies of the payment service requests and reads its answers. A request is
 * {@code <request type="..."><p n="key">value</p>...</request>}, an answer is
 * {@code <response code="0" message="..."><p n="key">value</p>...</response>}, where a code
 * other than 0 is a refusal.
 */
final class XmlCodec {

    /**
     * PaymentThread uses this as the content type when it posts the abort body.
     */
    static final String CONTENT_TYPE = "text/xml";

    private XmlCodec() {
    }

    static String buildPaymentRequest(Map<String, String> extra, Payment payment, PaymentOptions options) {
        return request("payment", payment(extra, payment, options));
    }

    /**
     * Starts from the common payment keys and then adds the alias data. Expiry fields are added
     * only for credit card aliases, and request() drops a null cvv. The method is the type's
     * lower-case enum name, so VISA gives "visa".
     */
    static String buildAliasPaymentRequest(Map<String, String> extra, String authorizationId, PaymentOptions options,
            Payment payment, AliasPaymentMethod method, String cvv) {
        Map<String, String> p = payment(extra, payment, options);
        p.put("authorizationId", authorizationId);
        p.put("method", method.getType().getIdentifier());
        p.put("alias", method.getAlias());
        if (method instanceof AliasPaymentMethodCreditCard) {
            AliasPaymentMethodCreditCard card = (AliasPaymentMethodCreditCard) method;
            p.put("expiryMonth", formatMonth(card.getExpiryDateMonth()));
            p.put("expiryYear", formatYear(card.getExpiryDateYear()));
        }
        p.put("cvv", cvv);
        return request("aliasPayment", p);
    }

    /**
     * The order of puts sets precedence: extra entries, then caller parameters, then the fixed
     * keys, so a caller parameter named refno is replaced by the real refno. A LinkedHashMap keeps
     * a replaced key in its first position.
     */
    static String buildOptionsRequest(Map<String, String> extra, String merchantId, PaymentOptions options,
            String refno, String authorizationId, Map<String, String> parameters) {
        Map<String, String> p = new LinkedHashMap<>(extra);
        p.putAll(parameters);
        p.put("merchantId", merchantId);
        p.put("refno", refno);
        p.put("authorizationId", authorizationId);
        p.put("autoSettlement", Boolean.toString(options.isAutoSettlement()));
        return request("options", p);
    }

    /**
     * Joins the method identifiers with commas, so VISA and MASTERCARD give "visa,mastercard". An
     * empty collection still sends methods, with an empty value. The payment methods must not be
     * null.
     */
    static String buildAliasRequest(Map<String, String> extra, AliasRequest aliasRequest) {
        Map<String, String> p = new LinkedHashMap<>(extra);
        if (aliasRequest.getParameters() != null) {
            p.putAll(aliasRequest.getParameters());
        }
        p.put("merchantId", aliasRequest.getMerchantId());
        p.put("currency", aliasRequest.getCurrencyCode());
        StringBuilder methods = new StringBuilder();
        for (PaymentMethod method : aliasRequest.getPaymentMethods()) {
            methods.append(methods.length() > 0 ? "," : "").append(method.getType().getIdentifier());
        }
        p.put("methods", methods.toString());
        return request("alias", p);
    }

    static String buildAliasUpdateRequest(Map<String, String> extra, AliasRequest aliasRequest, String authorizationId) {
        Map<String, String> p = new LinkedHashMap<>(extra);
        p.put("merchantId", aliasRequest.getMerchantId());
        p.put("authorizationId", authorizationId);
        return request("aliasUpdate", p);
    }

    static String buildStatusRequest(Map<String, String> extra, String merchantId, String alias, String currency) {
        Map<String, String> p = new LinkedHashMap<>(extra);
        p.put("merchantId", merchantId);
        p.put("alias", alias);
        p.put("currency", currency);
        return request("status", p);
    }

    static String buildCardRequest(Map<String, String> extra, String merchantId, PaymentMethodCreditCard card) {
        Map<String, String> p = new LinkedHashMap<>(extra);
        p.put("merchantId", merchantId);
        p.put("method", card.getType().getIdentifier());
        p.put("number", card.getCardNumber());
        p.put("expiryMonth", formatMonth(card.getExpiryDateMonth()));
        p.put("expiryYear", formatYear(card.getExpiryDateYear()));
        // A null CVV stays null here, so request() leaves the cvv element out.
        p.put("cvv", card.getCVV() == null ? null : card.getCVV().toString());
        p.put("holder", card.getCardHolder());
        return request("card", p);
    }

    static String buildCardAliasRequest(Map<String, String> extra, String merchantId, String number) {
        Map<String, String> p = new LinkedHashMap<>(extra);
        p.put("merchantId", merchantId);
        p.put("number", number);
        return request("cardAlias", p);
    }

    static String buildAbortRequest(Map<String, String> extra, Payment payment, String authorizationId) {
        Map<String, String> p = new LinkedHashMap<>(extra);
        p.put("merchantId", payment.getMerchantId());
        p.put("refno", payment.getRefno());
        p.put("authorizationId", authorizationId);
        return request("abort", p);
    }

    /**
     * The p element named "code" becomes the result's data. It is separate from the response's
     * code attribute, which parse() has already checked.
     */
    static RequestResult parsePaymentResult(String xml) throws BusinessException {
        Map<String, String> v = parse(xml);
        return new RequestResult(v.get("authorizationId"), v.get("code"));
    }

    /**
     * Alias answers share the payment answer's format, so the same reader serves both.
     */
    static RequestResult parseAliasResult(String xml) throws BusinessException {
        return parsePaymentResult(xml);
    }

    static AliasUpdateResult parseAliasUpdateResult(String xml) throws BusinessException {
        return new AliasUpdateResult(parse(xml).get("alias"));
    }

    static AliasParams parseAliasParams(String xml) throws BusinessException {
        Map<String, String> v = parse(xml);
        return new AliasParams(v.get("alias"), v.get("aliasId"));
    }

    static TransactionResult parseTransactionResult(String xml) throws BusinessException {
        Map<String, String> v = parse(xml);
        // The whole value map is also passed on, alongside the named fields.
        return new TransactionResult(0, v.get("transactionId"), v.get("redirectUrl"), v.get("message"), v);
    }

    static AliasResponse parseAliasResponse(String xml) throws BusinessException {
        Map<String, String> v = parse(xml);
        // Boolean.parseBoolean gives true only for "true" in any letter case, so a missing
        // redirect value reads as false.
        return new AliasResponse(v.get("authorizationId"), Boolean.parseBoolean(v.get("redirect")));
    }

    /**
     * Zero-pads to two digits: 7 gives "07", and 12 stays "12".
     */
    static String formatMonth(int month) {
        return String.format(Locale.ROOT, "%02d", month);
    }

    /**
     * Keeps only the last two digits: 2030 gives "30", and 2005 gives "05".
     */
    static String formatYear(int year) {
        return String.format(Locale.ROOT, "%02d", year % 100);
    }

    /**
     * "&" is replaced first; if it came later, it would turn the "&lt;" made from "<" into
     * "&amp;lt;".
     */
    static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * The fixed payment keys are put after the extra and merchant parameters, so they override
     * entries with the same name. For example, a merchant parameter "amount" is replaced by the
     * real amount, such as "9500".
     */
    private static Map<String, String> payment(Map<String, String> extra, Payment payment, PaymentOptions options) {
        Map<String, String> p = new LinkedHashMap<>(extra);
        p.putAll(payment.parameters());
        p.put("merchantId", payment.getMerchantId());
        p.put("refno", payment.getRefno());
        p.put("currency", payment.getCurrencyCode());
        p.put("amount", Integer.toString(payment.getAmount()));
        p.put("autoSettlement", Boolean.toString(options.isAutoSettlement()));
        return p;
    }

    /**
     * Skips entries with null values and escapes both names and values. For example, type "status"
     * with merchantId "m" gives <request type="status"><p n="merchantId">m</p></request>. The type
     * itself is written unescaped, and every caller passes a fixed type name.
     */
    private static String request(String type, Map<String, String> parameters) {
        StringBuilder xml = new StringBuilder("<request type=\"").append(type).append("\">");
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            if (entry.getValue() != null) {
                xml.append("<p n=\"").append(escape(entry.getKey())).append("\">")
                        .append(escape(entry.getValue())).append("</p>");
            }
        }
        return xml.append("</request>").toString();
    }

    private static Map<String, String> parse(String xml) throws BusinessException {
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml))).getDocumentElement();
        } catch (Exception e) {
            // Parser failures become an unchecked TechnicalException, not a BusinessException, so
            // code that catches only refusals will not see them.
            throw new TechnicalException(e.getMessage(), e);
        }
        int code = Integer.parseInt(root.getAttribute("code"));
        if (code != 0) {
            // The payment method is left null here; BusinessException.setPaymentMethodType lets a
            // caller fill it in.
            throw new BusinessException(root.getAttribute("message"), code, null);
        }
        Map<String, String> values = new HashMap<>();
        // getElementsByTagName finds p elements at any depth; if a name repeats, the later
        // element's text wins.
        NodeList nodes = root.getElementsByTagName("p");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element node = (Element) nodes.item(i);
            values.put(node.getAttribute("n"), node.getTextContent());
        }
        return values;
    }
}
