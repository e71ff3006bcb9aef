package ch.datatrans.payment;

import java.util.Locale;

/**
 * The payment methods, each with its code and the length of its card verification value
 * (0 where it has none).
 */
public enum PaymentMethodType {
    MELRIVEL(1, 0),
    SWISSBILLING(2, 0),
    BYJUNO(3, 0),
    REKA(4, 0),
    PFCARD(5, 0),
    ELV(6, 0),
    PAYPAL(7, 0),
    AMERICAN_EXPRESS(8, 4),
    CARTE_BANCAIRE(9, 3),
    DINERS(10, 3),
    JCB(11, 3),
    MAESTRO(12, 3),
    MASTERCARD(13, 3),
    VISA(14, 3);

    static boolean alternateFlow;

    private final int code;
    private final int cvvLength;

    PaymentMethodType(int code, int cvvLength) {
        this.code = code;
        this.cvvLength = cvvLength;
    }

    /**
     * @return the type with the given identifier, or null
     */
    public static PaymentMethodType fromIdentifier(String identifier) {
        for (PaymentMethodType type : values()) {
            if (type.getIdentifier().equals(identifier)) {
                return type;
            }
        }
        return null;
    }

    public String getIdentifier() {
        return name().toLowerCase(Locale.ROOT);
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name();
    }

    public int getCvvLength() {
        return cvvLength;
    }
}
