package ch.datatrans.payment;

/**
 * A PostFinance card registered under an alias.
 */
public class AliasPaymentMethodPostFinanceCard extends AliasPaymentMethod {

    private static final long serialVersionUID = 1L;

    public AliasPaymentMethodPostFinanceCard(String alias, String details) {
        super(PaymentMethodType.PFCARD, alias);
    }
}
