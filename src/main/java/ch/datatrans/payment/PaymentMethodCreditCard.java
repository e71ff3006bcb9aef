package ch.datatrans.payment;

/**
 * Credit card payment method.
 * 
 * 
 */
public final class PaymentMethodCreditCard extends PaymentMethod {// NOPMD

	private static final long serialVersionUID = 20110112L;

	/* Error messages */
	private static final String[] messages;

	/* Card number */
	private String cardNumber;

	/* Expiry date: year */
	private int expiryDateYear;

	/* Expiry date: month */
	private int expiryDateMonth;

	/* CVV */
	private Integer cvv;

	/* Card holder */
	private String cardHolder;

	// The messages are stored XOR-encoded and decoded once at class load
	static {
		String[] encoded = { "", "", "", "", "", "" };
		messages = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
				case 0:
					key = 27;
					break;
				case 1:
					key = 107;
					break;
				case 2:
					key = 14;
					break;
				case 3:
					key = 10;
					break;
				default:
					key = 7;
					break;
				}
				chars[i] = (char) (key ^ chars[i]);
			}
			messages[n] = new String(chars).intern();
		}
	}

	/**
	 * Creates an instance of a credit card payment method for the the given
	 * type and the given credit card principal.
	 * 
	 * @param type
	 *            Payment method type (Visa, MasterCard, ...)
	 * @param cardNumber
	 *            Credit card number
	 * @param expiryDateYear
	 *            Expiry date year
	 * @param expiryDateMonth
	 *            Expiry date month
	 * @param cvv
	 *            Card Verification Value
	 * @param cardHolder
	 *            Card holder
	 * @param verify
	 *            true if the type must be a credit card type
	 * @throws IllegalArgumentException
	 *             Invalid ExpiryDate, CardNumber, PaymentMethodType
	 */
	private PaymentMethodCreditCard(PaymentMethodType type, String cardNumber,
			int expiryDateYear, int expiryDateMonth, Integer cvv,
			String cardHolder, boolean verify) throws IllegalArgumentException {
		super(type);
		
		// Only credit card types are accepted
		if (verify) {
			switch (type) {
			case AMERICAN_EXPRESS:
			case CARTE_BANCAIRE:
			case DINERS:			
			case JCB:
			case MAESTRO:
			case MASTERCARD:
			case VISA:
				break;
			default:
				throw new IllegalArgumentException(messages[0] + type.getName());
			}
		}
		// Validate
		if (cardNumber == null)
			throw new IllegalArgumentException(messages[3]);

		if (expiryDateMonth <= 0 || expiryDateMonth > 12)
			throw new IllegalArgumentException(messages[2]);

		if (expiryDateYear <= 0)
			throw new IllegalArgumentException(messages[1]);

		// Assign
		this.cardNumber = cardNumber;
		this.expiryDateYear = expiryDateYear;
		this.expiryDateMonth = expiryDateMonth;
		this.cvv = cvv;
		this.cardHolder = cardHolder;
	}

	/**
	 * Creates an instance of a credit card payment method for the the given
	 * type and the given credit card principal.
	 * 
	 * @param type
	 *            Payment method type (Visa, MasterCard, ...)
	 * @param cardNumber
	 *            Credit card number
	 * @param expiryDateYear
	 *            Expiry date year
	 * @param expiryDateMonth
	 *            Expiry date month
	 * @param cvv
	 *            Card Verification Value
	 * @param cardHolder
	 *            Card holder
	 * @throws IllegalArgumentException
	 *             Invalid ExpiryDate, CardNumber, PaymentMethodType
	 */
	public PaymentMethodCreditCard(PaymentMethodType type, String cardNumber,
			int expiryDateYear, int expiryDateMonth, Integer cvv,
			String cardHolder) throws IllegalArgumentException {
		this(type, cardNumber, expiryDateYear, expiryDateMonth, cvv, cardHolder,
				true);
	}

	@Override
	public PaymentMethodCreditCard clone() {
		return (PaymentMethodCreditCard) super.clone();
	}

	public int getExpiryDateMonth() {
		return this.expiryDateMonth;
	}

	public int getExpiryDateYear() {
		return this.expiryDateYear;
	}

	/**
	 * Returns the cvv.
	 * 
	 * @return The cvv.
	 */
	public Integer getCVV() {
		return cvv;
	}

	public String getCardHolder() {
		return cardHolder;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	/**
	 * Returns the cvv formatted to the cvv length of the payment method type.
	 * 
	 * @return The formatted cvv, or null if the type has no cvv length.
	 */
	public String getStringCVV() {
		int cvvLength = getType().getCvvLength();
		if (cvvLength > 0) {
			String format = String.format(messages[4], cvvLength);
			return String.format(format, cvv);
		} else {
			return null;
		}
	}

	/**
	 * Throws if the payment method type requires a cvv and none is set.
	 */
	void validateCvv() {
		int cvvLength = this.getType().getCvvLength();
		if (cvvLength > 0 && cvv == null)
			throw new IllegalArgumentException(messages[5]);
	}

	AliasPaymentMethod toAlias(AliasParams params) {
		return new AliasPaymentMethodCreditCard(getType(), params.getAlias(),
				params.getAliasId(), expiryDateMonth, expiryDateYear,
				cardHolder);
	}

}
