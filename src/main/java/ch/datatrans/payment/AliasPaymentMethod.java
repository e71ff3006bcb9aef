/*
 * Adds to a PaymentMethod the alias it is registered under; XmlCodec sends the type's identifier
 * and this alias in alias payment requests.
 */
package ch.datatrans.payment;

/**
 * A payment method registered under an alias.
 */
public class AliasPaymentMethod extends PaymentMethod {

    private static final long serialVersionUID = 1L;

    private final String alias;

    public AliasPaymentMethod(PaymentMethodType type, String alias) {
        super(type);
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }
}
