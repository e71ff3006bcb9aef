/*
 * Holds a fixed payment request. The constructor copies the merchant parameters into its own
 * HashMap, so later changes to the caller's map do not reach the request, and a null map becomes
 * an empty one. XmlCodec reads these values to build payment requests.
 */
package ch.datatrans.payment;

import java.util.HashMap;
import java.util.Map;

/**
 * A payment request: merchant, reference number, currency and amount (in the currency's smallest
 * unit), with optional extra information and merchant parameters.
 */
public class Payment implements Cloneable {

    private final String merchantId;
    private final String refno;
    private final String currencyCode;
    private final int amount;
    private final String extraInfo;
    private final Map<String, String> parameters;

    public Payment(String merchantId, String refno, String currencyCode, int amount, String extraInfo,
            Map<String, String> parameters) {
        this.merchantId = merchantId;
        this.refno = refno;
        this.currencyCode = currencyCode;
        this.amount = amount;
        this.extraInfo = extraInfo;
        this.parameters = parameters == null ? new HashMap<String, String>() : new HashMap<>(parameters);
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getRefno() {
        return refno;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getAmount() {
        return amount;
    }

    String extraInfo() {
        return extraInfo;
    }

    /**
     * Returns the internal map itself, which XmlCodec copies into each request's parameters.
     */
    Map<String, String> parameters() {
        return parameters;
    }

    /**
     * Object.clone copies the fields, so the clone shares the same parameters map with the
     * original.
     */
    @Override
    public Payment clone() {
        try {
            return (Payment) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable; wrapping it in Error keeps clone
            // free of a checked exception.
            throw new Error(e);
        }
    }
}
