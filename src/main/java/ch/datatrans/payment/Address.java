/*
 * Holds the five address fields and writes them into a request parameter map, under keys built
 * from a caller prefix, each through Checks.putIfNotNull. SwissBillingDetails uses the prefixes
 * "billing" and "shipping".
 */
package ch.datatrans.payment;

import java.util.Map;

import app.net.pinning.Checks;

/**
 * A postal address of a customer.
 */
public class Address {

    private final String name;
    private final String street;
    private final String zipCode;
    private final String city;
    private final String country;

    public Address(String name, String street, String zipCode, String city, String country) {
        this.name = name;
        this.street = street;
        this.zipCode = zipCode;
        this.city = city;
        this.country = country;
    }

    /**
     * Keys are the prefix plus a capitalised field name, so prefix "billing" gives billingName,
     * billingStreet, billingZipCode, billingCity and billingCountry.
     */
    void putParameters(String prefix, Map<String, String> parameters) {
        Checks.putIfNotNull(prefix + "Name", name, parameters);
        Checks.putIfNotNull(prefix + "Street", street, parameters);
        Checks.putIfNotNull(prefix + "ZipCode", zipCode, parameters);
        Checks.putIfNotNull(prefix + "City", city, parameters);
        Checks.putIfNotNull(prefix + "Country", country, parameters);
    }
}
