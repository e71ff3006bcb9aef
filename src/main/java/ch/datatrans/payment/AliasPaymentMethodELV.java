package ch.datatrans.payment;

/**
 * A direct debit (ELV) account registered under an alias.
 */
public class AliasPaymentMethodELV extends AliasPaymentMethod {

    private static final long serialVersionUID = 1L;

    public AliasPaymentMethodELV(String alias) {
        super(PaymentMethodType.ELV, alias);
    }
}
