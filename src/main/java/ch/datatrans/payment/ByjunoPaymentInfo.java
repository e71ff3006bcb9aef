package ch.datatrans.payment;

import java.util.HashMap;
import java.util.Map;

/**
 * The customer information an invoice (Byjuno) payment sends with its form.
 */
public class ByjunoPaymentInfo {

    private final Map<String, String> parameters;

    public ByjunoPaymentInfo(Map<String, String> parameters) {
        this.parameters = new HashMap<>(parameters);
    }

    void putParameters(Map<String, String> parameters) {
        parameters.putAll(this.parameters);
    }
}
