/*
 * Carries the merchant and currency of an alias registration plus one of two payloads, chosen by
 * constructor: a credit card with a validation flag, or a collection of payment methods with extra
 * parameters. The fields that the chosen constructor does not set stay null or false.
 */
package ch.datatrans.payment;

import java.util.Collection;
import java.util.Map;

/**
 * A request to register an alias, either for a credit card (optionally validated) or for one of
 * the given payment methods.
 */
public class AliasRequest {

    private final String merchantId;
    private final String currencyCode;
    private PaymentMethodCreditCard creditCard;
    private boolean cardValidation;
    private Collection<PaymentMethod> paymentMethods;
    private Map<String, String> parameters;

    public AliasRequest(String merchantId, String currencyCode, PaymentMethodCreditCard creditCard,
            boolean cardValidation) {
        this.merchantId = merchantId;
        this.currencyCode = currencyCode;
        this.creditCard = creditCard;
        this.cardValidation = cardValidation;
    }

    /**
     * XmlCodec.buildAliasRequest needs this form, because it loops over the payment methods with
     * no null check; a null parameters map is simply skipped there.
     */
    public AliasRequest(String merchantId, String currencyCode, Collection<PaymentMethod> paymentMethods,
            Map<String, String> parameters) {
        this.merchantId = merchantId;
        this.currencyCode = currencyCode;
        this.paymentMethods = paymentMethods;
        this.parameters = parameters;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public PaymentMethodCreditCard getCreditCard() {
        return creditCard;
    }

    public boolean isCardValidation() {
        return cardValidation;
    }

    public Collection<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }
}
