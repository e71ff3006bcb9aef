package ch.datatrans.payment;

/**
 * A Reka card registered under an alias.
 */
public class AliasPaymentMethodReka extends AliasPaymentMethod {

    private static final long serialVersionUID = 1L;

    public AliasPaymentMethodReka(String alias, String details, Integer expiryDateMonth, Integer expiryDateYear) {
        super(PaymentMethodType.REKA, alias);
    }
}
