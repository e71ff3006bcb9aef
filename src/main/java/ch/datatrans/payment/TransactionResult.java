package ch.datatrans.payment;

import java.util.Map;

final class TransactionResult {// NOPMD

	/* Transaction status code */
	private int statusCode;

	/* Transaction id */
	private String transactionId;
	
	/* Redirect url */
	private String redirectUrl;

	/* Transaction message */
	private String message;

	/* Transaction parameters */
	private Map<String, String> parameters;

	/**
	 * Creates an instance of a transaction result with the given status code,
	 * transaction identifier, redirect url, message and parameters.
	 * 
	 * @param statusCode
	 *            Status code
	 * @param transactionId
	 *            Transaction id
	 * @param redirectUrl
	 *            Redirect url
	 * @param message
	 *            Message
	 * @param parameters
	 *            Parameters
	 */
	TransactionResult(int statusCode, String transactionId, String redirectUrl, String message, Map<String, String> parameters) {
		this.statusCode = statusCode;
		this.transactionId = transactionId;
		this.redirectUrl = redirectUrl;
		this.message = message;
		this.parameters = parameters;
	}

	/**
	 * Returns the transaction id.
	 * 
	 * @return A string containing a transaction id.
	 * 
	 */
	String getTransactionId() {
		return this.transactionId;
	}

	String getMessage() {
		return message;
	}

	Map<String, String> getParameters() {
		return this.parameters;
	}

	String getRedirectUrl() {
		return this.redirectUrl;
	}

	int getStatusCode() {
		return this.statusCode;
	}
	
}
