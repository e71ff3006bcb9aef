/*
 * Adds the card's expiry month and year to the alias; XmlCodec writes them as two-digit fields
 * when this card pays by alias.
 */
package ch.datatrans.payment;

/**
 * A credit card registered under an alias, with its expiry date.
 */
public class AliasPaymentMethodCreditCard extends AliasPaymentMethod {

    private static final long serialVersionUID = 1L;

    /**
     * Stored as given, with no range check; XmlCodec formats month 7 as "07" and year 2030 as
     * "30".
     */
    private final int expiryDateMonth;
    private final int expiryDateYear;

    public AliasPaymentMethodCreditCard(PaymentMethodType type, String alias, String details,
            int expiryDateMonth, int expiryDateYear, String cardHolder) {
        super(type, alias);
        this.expiryDateMonth = expiryDateMonth;
        this.expiryDateYear = expiryDateYear;
    }

    public int getExpiryDateMonth() {
        return expiryDateMonth;
    }

    public int getExpiryDateYear() {
        return expiryDateYear;
    }
}
