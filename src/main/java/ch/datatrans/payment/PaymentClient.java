/*
 * Builds gateway requests for payments, aliases, card data and status queries, sends them over
 * HTTP POST and turns the replies and failures into result objects and exceptions. Every request
 * goes to a base URL from getCurrentUrl plus a path suffix, with parameter keys, fixed values,
 * content types and error messages taken by index from the static strings table. Test mode picks
 * one base URL list and other modes the other; rotateUrl steps through the chosen list, and
 * setCustomUrl overrides both. The form builders copy a payment's parameters, layer fixed and
 * configured entries over them, and then regroup the result into the multi-value map that FormBody
 * takes.
 */
package ch.datatrans.payment;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLException;

import app.net.pinning.CertPinner;
import app.net.pinning.HttpHelper;

final class PaymentClient {

	/**
	 * Set once in the static initializer and copied into request parameters by the builders below.
	 */
	static final String merchantId;
	static final String currencyCode;
	static final String certificatePath;
	static final String languageCode;

	/**
	 * Looked up by fixed index throughout the class. Index 2 is the charset name used for every
	 * getBytes call and every FormBody, so the initializer must fill it before any request is
	 * built.
	 */
	private static final String[] strings;
	/**
	 * Used when testMode is true; fallbackUrls is used otherwise. urlIndex points into whichever
	 * of the two lists the mode selects.
	 */
	private static final String[] primaryUrls;
	private static final String[] fallbackUrls;

	static {
		merchantId = decode("");
		currencyCode = decode("");
		certificatePath = decode("");
		languageCode = decode("");

		strings = new String[] {
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""),
				decode("") };

		if (strings[2].isEmpty()) // no charset name given: the platform's default
			strings[2] = Charset.defaultCharset().name();

		fallbackUrls = new String[] { decode(""), decode("") };

		primaryUrls = new String[] { decode("") };
	}

	// XOR-decodes an obfuscated string constant
	private static String decode(String s) {
		// Each char is XORed with a key chosen by its position modulo 5, so the same key repeats
		// every five chars and running the method twice gives back the input. The length check
		// keeps the do-while from indexing an empty array, and interning makes equal results share
		// one instance.
		char[] chars = s.toCharArray();
		int j = 0;
		if (chars.length > 0) do {
			int k;
			switch (j % 5) {
			case 0:
				k = 42;
				break;
			case 1:
				k = 67;
				break;
			case 2:
				k = 36;
				break;
			case 3:
				k = 89;
				break;
			default:
				k = 114;
				break;
			}
			chars[j] = (char) (k ^ chars[j]);
			j++;
		} while (j < chars.length);
		return new String(chars).intern();
	}

	/**
	 * When non-null, this replaces the rotating base URL in every request and in certificate
	 * pinning.
	 */
	private String customUrl;
	/**
	 * Kept by reference, not copied. installCertificate adds an entry to it, and the caller's map
	 * sees that entry too.
	 */
	private Map<String, String> extraParams;
	private String username;
	private boolean testMode;
	private boolean secure;
	private int urlIndex;

	/**
	 * Read and written only under this object's lock, through getCurrentUrl, rotateUrl and the
	 * constructor.
	 */
	private String currentUrl;

	/**
	 * Matches the strings[44] pattern against the whole reply and takes group 1, then searches
	 * that text with the strings[36] pattern and parses its group 1. The result is null if either
	 * match fails or the captured text is not a decimal integer. Both patterns are compiled again
	 * on every call.
	 */
	static Integer parseCode(String result) {

		Matcher tagMatcher = Pattern.compile(strings[44],
				Pattern.CASE_INSENSITIVE | Pattern.MULTILINE).matcher(result);

		String error = null;

		if (tagMatcher.find()) {

			String rootTag = tagMatcher.group(1);

			Matcher errorTagMatcher = Pattern.compile(strings[36],
					Pattern.CASE_INSENSITIVE | Pattern.MULTILINE).matcher(rootTag);

			if (errorTagMatcher.find()) {

				error = errorTagMatcher.group(1);

			}
		}

		Integer code = null;
		if (error != null) {
			try {
				code = Integer.valueOf(error);
			} catch (NumberFormatException e) {
				// not numeric, code stays null
			}
		}

		return code;
	}

	/**
	 * Posts the XML to the base URL plus strings[42] with content type strings[41].
	 * MalformedURLException is a subclass of IOException, so its catch has to come first. An
	 * unknown charset name raises UnsupportedEncodingException, which also lands in the
	 * IOException branch as a NetworkException. Runtime failures keep only their message and lose
	 * the cause.
	 */
	RequestResult requestAlias(AliasRequest aliasRequest) throws BusinessException,
			TechnicalException {
		try {

			URL url = new URL(getCurrentUrl() + strings[42]);

			String request = XmlCodec.buildAliasRequest(extraParams, aliasRequest);

			return XmlCodec.parseAliasResult(HttpHelper
					.readText(HttpHelper.post(url, strings[41],
							request.getBytes(strings[2]))));

		} catch (MalformedURLException e) {
			throw new TechnicalException(strings[40], e);
		} catch (IOException e) {
			throw new NetworkException(strings[40], e);
		} catch (RuntimeException e) {
			throw new TechnicalException(strings[38] + e.getMessage());
		}
	}

	synchronized FormBody buildCardRequest(Payment payment,
			AliasPaymentMethodCreditCard creditCard, String authorizationId) throws TechnicalException {

		String url = getCurrentUrl() + strings[45];

		// Copying the parameters into a new map keeps the payment's own map unchanged while the
		// entries below are added.
		Map<String, String> parameters = new HashMap<String, String>(
				payment.parameters());

		try {

			parameters.put(strings[47], authorizationId);
			parameters.put(strings[10], username);
			parameters.put(strings[18], Integer.toString(payment.getAmount()));

			parameters.put(strings[32], payment.getCurrencyCode());
			parameters.put(strings[48],
					XmlCodec.formatMonth(creditCard.getExpiryDateMonth()));
			parameters.put(strings[46],
					XmlCodec.formatYear(creditCard.getExpiryDateYear()));
			parameters.put(strings[49], currencyCode);
			parameters.put(strings[9], merchantId);

			String key = strings[11];
			String value = testMode ? strings[34] : strings[25];

			parameters.put(key, value);

			// Applied after the fixed entries, so a configured extra parameter with the same key
			// replaces a fixed value. The secure flag is put afterwards and therefore wins over
			// both.
			parameters.putAll(extraParams);

			if (secure) {
				parameters.put(strings[33], strings[34]);
			}

		} catch (TechnicalException e) {
			throw e;
		}

		// The HashMap gives no defined order, so the LinkedHashMap made here keeps the HashMap's
		// iteration order, not the order of the put calls.
		Map<String, List<String>> xmlParameters = toMultiValueMap(parameters);

		return new FormBody(url, xmlParameters, strings[2]);

	}

	PaymentClient(Map<String, String> extraParams, String username,
			boolean testMode, boolean secure) {
		this.extraParams = extraParams;
		this.username = username;
		this.testMode = testMode;
		this.secure = secure;
		this.urlIndex = 0;

		// The first URL of the mode's list is used until rotateUrl or setCustomUrl changes it.
		currentUrl = testMode ? primaryUrls[urlIndex] : fallbackUrls[urlIndex];
	}

	synchronized FormBody buildPaymentRequest(Payment payment,
			PaymentOptions paymentOptions,
			Collection<PaymentMethod> paymentMethods, String alias) {
		boolean alternate = PaymentMethodType.alternateFlow;
		String url = getCurrentUrl() + strings[28];

		PaymentMethod paymentMethod = null;

		// A single method is picked only when exactly one is passed. That one method drives the
		// SWISSBILLING and BYJUNO checks and the alias entry below.
		if (paymentMethods != null) {
			if (paymentMethods.size() == 1) {
				paymentMethod = paymentMethods.iterator().next();
				if (alternate) {
					PaymentMethod.counter++;
					paymentMethod = null;
				}
			}
		}

		Map<String, String> parameters = new HashMap<String, String>(
				payment.parameters());

		parameters.put(strings[10], username);
		parameters.put(strings[18], Integer.toString(payment.getAmount()));
		parameters.put(strings[32], payment.getCurrencyCode());
		parameters.put(strings[21], payment.getRefno());
		parameters.put(strings[24], alias);
		parameters.put(strings[35], currencyCode);
		parameters.put(strings[7], languageCode);
		parameters.put(strings[9], merchantId);

		// Without auto settlement the strings[17] key gets strings[14]; with it, the key gets
		// strings[12].
		if (paymentOptions.isAutoSettlement()) {
			parameters.put(strings[17], strings[12]);
			if (alternate)
				parameters.put(strings[17], strings[14]);
		} else {
			parameters.put(strings[17], strings[14]);
		}

		String key = strings[11];
		String value = testMode ? strings[34] : strings[25];
		parameters.put(key, value);

		parameters.putAll(extraParams);

		if (payment.extraInfo() != null) {
			parameters.put(strings[16], payment.extraInfo());
		}

		if (secure) {
			parameters.put(strings[33], strings[34]);
		}

		if (paymentOptions.getEasypayTitle() != null) {
			parameters.put(strings[23], paymentOptions.getEasypayTitle());
		}

		if (paymentOptions.getEasypayDescription() != null) {
			parameters.put(strings[27], paymentOptions.getEasypayDescription());
		}

		if (paymentOptions.getEasypayPaymentInfo() != null) {
			parameters.put(strings[6], paymentOptions.getEasypayPaymentInfo());
		}

		SwissBillingDetails paymentMethodOptions = paymentOptions
				.getDetails();
		// Missing details are an error only when the single chosen method is SWISSBILLING. In
		// every other case nothing is added, and no exception is thrown.
		if (paymentMethodOptions == null) {
			if (paymentMethod != null
					&& paymentMethod.getType() == PaymentMethodType.SWISSBILLING) {
				throw new IllegalStateException(
						strings[29]);
			}
		} else {
			paymentMethodOptions.putParameters(parameters);
		}

		ByjunoPaymentInfo byjunoPaymentInfo = paymentOptions
				.getByjunoPaymentInfo();
		if (byjunoPaymentInfo == null) {
			if (paymentMethod != null
					&& paymentMethod.getType() == PaymentMethodType.BYJUNO) {
				throw new IllegalStateException(strings[13]);
			}
		} else {
			byjunoPaymentInfo.putParameters(parameters);
		}

		// an alias payment skips the recurring parameters
		boolean checkRecurring = true;

		if (paymentMethod instanceof AliasPaymentMethod) {

			AliasPaymentMethod aliasPaymentMethod = (AliasPaymentMethod) paymentMethod;

			parameters.put(strings[15], aliasPaymentMethod.getAlias());
			checkRecurring = alternate;

		}

		if (checkRecurring && paymentOptions.isRecurringPayment()) {

			parameters.put(strings[20], strings[34]);

			parameters.put(strings[31], strings[30]);

			// A fresh PaymentOptions supplies the default shipping flag. The flag is sent only
			// when the caller's value differs from it: with a default of false, sending true adds
			// strings[8]=strings[34], while sending false adds nothing.
			PaymentOptions defaultOptions = new PaymentOptions();

			boolean differentShippingFlag = paymentOptions
					.isDisplayShippingDetails() != defaultOptions
					.isDisplayShippingDetails();

			if (differentShippingFlag) {

				String flagKey = strings[8];

				String flagValue = paymentOptions.isDisplayShippingDetails() ? strings[34]
						: strings[25];

				parameters.put(flagKey, flagValue);

			}

		}

		// Put after extraParams, so this fixed entry cannot be overridden by configuration.
		parameters.put(strings[26], strings[22]);

		Map<String, List<String>> xmlParameters = toMultiValueMap(parameters);

		// Added after the conversion, so strings[19] is the one key that can hold several values.
		// For example, two methods give one list with two type identifiers.
		if (paymentMethods != null) {
			String paymentMethodsKey = strings[19];
			for (PaymentMethod current : paymentMethods) {
				String paymentMethodValue = current.getType().getIdentifier();

				addValue(xmlParameters, paymentMethodsKey, paymentMethodValue);
				if (alternate)
					break;
			}
		}

		return new FormBody(url, xmlParameters, strings[2]);
	}

	AliasUpdateResult requestAliasUpdate(AliasRequest aliasRequest, String authorizationId)
			throws BusinessException, TechnicalException {
		try {

			URL url = new URL(getCurrentUrl() + strings[39]);

			String request = XmlCodec
					.buildAliasUpdateRequest(extraParams, aliasRequest, authorizationId);

			return XmlCodec
					.parseAliasUpdateResult(HttpHelper.readText(HttpHelper.post(
							url, strings[41], request.getBytes(strings[2]))));

		} catch (MalformedURLException e) {
			throw new TechnicalException(strings[40], e);
		} catch (IOException e) {
			throw new NetworkException(strings[40], e);
		} catch (RuntimeException e) {
			throw new TechnicalException(strings[38] + e.getMessage());
		}
	}

	/**
	 * Advances the index and wraps it to the chosen list's length. With two fallback URLs the
	 * index goes 0, 1, 0; with one primary URL it stays 0. A custom URL still takes precedence in
	 * getCurrentUrl.
	 */
	synchronized void rotateUrl() {

		boolean alternate = PaymentMethodType.alternateFlow;
		urlIndex++;

		if (testMode) {

			urlIndex %= primaryUrls.length;

			currentUrl = primaryUrls[urlIndex];
			if (!alternate) {
				return;
			}
		}

		urlIndex %= fallbackUrls.length;

		currentUrl = fallbackUrls[urlIndex];

	}

	/**
	 * Synchronized so that threads started by sendAsync see URL changes made by rotateUrl or
	 * setCustomUrl on other threads.
	 */
	private synchronized String getCurrentUrl() {

		if (customUrl != null) {
			return customUrl;
		}

		return currentUrl;
	}

	/**
	 * Shared by sendCardRequest and requestCardAlias. Callers encode the body, and this method
	 * posts it to strings[52] with content type strings[4].
	 */
	private AliasParams sendBytes(byte[] bytes) throws NetworkException,
			BusinessException, TechnicalException {
		try {

			URL url = new URL(getCurrentUrl() + strings[52]);

			return XmlCodec.parseAliasParams(HttpHelper
					.readText(HttpHelper.post(url, strings[4], bytes)));

		} catch (MalformedURLException e) {
			throw new TechnicalException(strings[51], e);
		} catch (IOException e) {
			throw new NetworkException(strings[51], e);
		} catch (RuntimeException e) {
			throw new TechnicalException(strings[53] + e.getMessage());
		}
	}

	/**
	 * Returns at once without a result. The started PaymentThread receives this client, so it uses
	 * the same URL state and extra parameters.
	 */
	void sendAsync(final Payment payment, final String authorizationId) {
		PaymentThread thread = new PaymentThread(this, payment, authorizationId);
		thread.start();
	}

	TransactionResult sendPaymentOptions(PaymentOptions options,
			String refno, String authorizationId,
			Map<String, String> parameters) throws NetworkException,
			BusinessException, TechnicalException {
		try {

			URL url = new URL(getCurrentUrl() + strings[5]);

			String request = XmlCodec.buildOptionsRequest(extraParams, username, options,
					refno, authorizationId, parameters);

			return XmlCodec
					.parseTransactionResult(HttpHelper.readText(HttpHelper.post(
							url, strings[4], request.getBytes(strings[2]))));

		} catch (MalformedURLException e) {
			throw new TechnicalException(strings[0], e);
		} catch (IOException e) {
			throw new NetworkException(strings[0], e);
		} catch (RuntimeException e) {
			// This is the only sender that prints the stack trace before wrapping the runtime
			// failure.
			e.printStackTrace();
			throw new TechnicalException(strings[3] + e.getMessage());
		}
	}

	/**
	 * Uses the same path as sendPayment but a different request builder and a different result
	 * parser.
	 */
	TransactionResult sendAliasPayment(PaymentOptions paymentOptions,
			String authorizationId, Payment payment,
			AliasPaymentMethod aliasPaymentMethod, String cvv)
			throws NetworkException, BusinessException, TechnicalException {
		try {

			URL url = new URL(getCurrentUrl() + strings[1]);

			String request = XmlCodec.buildAliasPaymentRequest(extraParams,
					authorizationId, paymentOptions, payment, aliasPaymentMethod, cvv);

			return XmlCodec
					.parseTransactionResult(HttpHelper.readText(HttpHelper.post(
							url, strings[4], request.getBytes(strings[2]))));

		} catch (MalformedURLException e) {
			throw new TechnicalException(strings[0], e);
		} catch (IOException e) {
			throw new NetworkException(strings[0], e);
		} catch (RuntimeException e) {
			throw new TechnicalException(strings[3] + e.getMessage());
		}
	}

	RequestResult sendPayment(Payment payment, PaymentOptions paymentOptions)
			throws NetworkException, BusinessException, TechnicalException {
		try {

			URL url = new URL(getCurrentUrl() + strings[1]);

			String request = XmlCodec.buildPaymentRequest(extraParams, payment,
					paymentOptions);

			return XmlCodec.parsePaymentResult(HttpHelper
					.readText(HttpHelper.post(url, strings[4],
							request.getBytes(strings[2]))));

		} catch (MalformedURLException e) {
			throw new TechnicalException(strings[40], e);
		} catch (IOException e) {
			throw new NetworkException(strings[40], e);
		} catch (RuntimeException e) {
			throw new TechnicalException(strings[38] + e.getMessage());
		}
	}

	synchronized void setCustomUrl(String customUrl) {

		this.customUrl = customUrl;
	}

	/**
	 * The caught IOException comes from getBytes with a charset name, which throws
	 * UnsupportedEncodingException for an unknown name. sendBytes handles its own network errors.
	 */
	AliasParams sendCardRequest(PaymentMethodCreditCard creditCard)
			throws NetworkException, BusinessException, TechnicalException {
		try {

			String request = XmlCodec.buildCardRequest(extraParams, username, creditCard);

			return sendBytes(request.getBytes(strings[2]));

		} catch (IOException e) {
			throw new TechnicalException(strings[50], e);
		}
	}

	/**
	 * Adds a fixed flag to extraParams, so every request built later carries it. Pinning then uses
	 * the URL that is current at this call, which is the custom URL if one is set. Runtime
	 * failures are wrapped as NetworkException.
	 */
	void installCertificate() throws SSLException {
		try {
			extraParams.put(strings[43], strings[34]);
			CertPinner.pinHost(getCurrentUrl(), certificatePath);
		} catch (RuntimeException e) {
			throw new NetworkException(e.getMessage(), e);
		}
	}

	private void addValue(Map<String, List<String>> multiValueMap, String key,
			String value) {
		// Creates the list the first time a key is seen and appends on later calls, so repeated
		// keys build up values in call order.
		List<String> values = multiValueMap.get(key);

		if (values == null) {

			values = new ArrayList<String>();
			multiValueMap.put(key, values);
		}

		values.add(value);
	}

	/**
	 * Gives each key a one-element list and keeps the source map's iteration order.
	 */
	private Map<String, List<String>> toMultiValueMap(
			Map<String, String> singleValueMap) {
		boolean alternate = PaymentMethodType.alternateFlow;
		Map<String, List<String>> map = new LinkedHashMap<String, List<String>>();

		for (Map.Entry<String, String> currentEntry : singleValueMap.entrySet()) {
			addValue(map, currentEntry.getKey(), currentEntry.getValue());
			if (alternate) {
				break;
			}
		}

		return map;
	}

	/**
	 * Works like parseCode but matches the outer text with the strings[37] pattern and returns the
	 * captured text without parsing it. It returns null when either pattern fails to match.
	 */
	static String extractErrorMessage(String result) {

		Matcher tagMatcher = Pattern.compile(strings[37],
				Pattern.CASE_INSENSITIVE | Pattern.MULTILINE).matcher(result);

		String error = null;

		if (tagMatcher.find()) {

			String rootTag = tagMatcher.group(1);

			Matcher errorTagMatcher = Pattern.compile(strings[36],
					Pattern.CASE_INSENSITIVE | Pattern.MULTILINE).matcher(rootTag);

			if (errorTagMatcher.find()) {

				error = errorTagMatcher.group(1);

			}
		}

		return error;
	}

	/**
	 * Posts to strings[55]. Errors carry messages from strings[54] and strings[56], so this
	 * request can be told apart from the others.
	 */
	AliasResponse requestStatus(String alias, String currency)
			throws NetworkException, BusinessException, TechnicalException {
		try {

			URL url = new URL(getCurrentUrl() + strings[55]);

			String request = XmlCodec.buildStatusRequest(extraParams, username,
					alias, currency);

			return XmlCodec.parseAliasResponse(HttpHelper
					.readText(HttpHelper.post(url, strings[4],
							request.getBytes(strings[2]))));

		} catch (MalformedURLException e) {
			throw new TechnicalException(strings[54], e);
		} catch (IOException e) {
			throw new NetworkException(strings[54], e);
		} catch (RuntimeException e) {
			throw new TechnicalException(strings[56] + e.getMessage());
		}
	}

	/**
	 * Builds a card alias request from a single value and sends it through sendBytes. Encoding
	 * errors are mapped the same way as in sendCardRequest.
	 */
	AliasParams requestCardAlias(String value) throws NetworkException, BusinessException,
			TechnicalException {
		try {

			String request = XmlCodec.buildCardAliasRequest(extraParams, username, value);

			return sendBytes(request.getBytes(strings[2]));

		} catch (IOException e) {
			throw new TechnicalException(strings[50], e);
		}
	}

	/**
	 * Returns the live map, so changes made through it affect every later request of that client.
	 */
	static Map<String, String> extraParamsOf(PaymentClient client) {
		return client.extraParams;
	}

	/**
	 * Goes through the synchronized getter, so the custom URL override still applies.
	 */
	static String currentUrlOf(PaymentClient client) {
		return client.getCurrentUrl();
	}
}
