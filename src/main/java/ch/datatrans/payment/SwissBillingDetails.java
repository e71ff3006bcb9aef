/*
 * Collects the customer and basket data of an invoice payment. The billing address and birthday
 * are fixed at construction; the rest can be set or changed afterwards. putParameters flattens
 * everything into one map, with addresses under the "billing" and "shipping" prefixes and basket
 * items numbered from 1.
 */
package ch.datatrans.payment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.net.pinning.Checks;

/**
 * The customer and basket details an invoice (SwissBilling) payment sends with its form.
 */
class SwissBillingDetails {

    private final Address billingAddress;
    private final Date customerBirthday;
    private Address shippingAddress;
    private String customerId;
    private String customerLanguage;
    private List<BasketItem> basketItems;
    private int taxAmount;

    SwissBillingDetails(Address billingAddress, String customerId, String customerLanguage, Date customerBirthday) {
        this.billingAddress = billingAddress;
        this.customerId = customerId;
        this.customerLanguage = customerLanguage;
        this.customerBirthday = customerBirthday;
    }

    void setShippingAddress(Address shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    void setCustomerLanguage(String customerLanguage) {
        this.customerLanguage = customerLanguage;
    }

    void setBasketItems(List<BasketItem> basketItems) {
        this.basketItems = basketItems;
    }

    void setTaxAmount(int taxAmount) {
        this.taxAmount = taxAmount;
    }

    /**
     * billingAddress is used without a null check, so it must be set; the shipping address,
     * birthday and basket are optional. Keys already in the map with the same names are
     * overwritten.
     */
    void putParameters(Map<String, String> parameters) {
        billingAddress.putParameters("billing", parameters);
        if (shippingAddress != null) {
            shippingAddress.putParameters("shipping", parameters);
        }
        Checks.putIfNotNull("customerId", customerId, parameters);
        Checks.putIfNotNull("customerLanguage", customerLanguage, parameters);
        if (customerBirthday != null) {
            // Formats year-month-day with zero padding, in the JVM's default time zone and with a
            // fixed ROOT locale.
            parameters.put("customerBirthday", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(customerBirthday));
        }
        // Written even if setTaxAmount was never called, and then it is "0".
        parameters.put("taxAmount", Integer.toString(taxAmount));
        if (basketItems != null) {
            for (int i = 0; i < basketItems.size(); i++) {
                // i + 1 numbers the items from 1, so the third list entry writes item3Id,
                // item3Name and so on.
                basketItems.get(i).putParameters(i + 1, parameters);
            }
        }
    }
}
