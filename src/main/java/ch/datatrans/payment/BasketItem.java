/*
 * Holds one basket line and writes it into the form parameters under keys numbered by its
 * position.
 */
package ch.datatrans.payment;

import java.util.Map;

import app.net.pinning.Checks;

/**
 * An item of the basket of an invoice payment.
 */
public class BasketItem {

    private final String id;
    private final String name;
    private final int quantity;
    private final int price;

    public BasketItem(String id, String name, int quantity, int price) {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
        this.price = price;
    }

    /**
     * SwissBillingDetails passes a 1-based index, so the first item gives item1Id, item1Name,
     * item1Quantity and item1Price. Quantity and price are written even when 0.
     */
    void putParameters(int index, Map<String, String> parameters) {
        Checks.putIfNotNull("item" + index + "Id", id, parameters);
        Checks.putIfNotNull("item" + index + "Name", name, parameters);
        parameters.put("item" + index + "Quantity", Integer.toString(quantity));
        parameters.put("item" + index + "Price", Integer.toString(price));
    }
}
