package ch.datatrans.payment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Payment method
 * <p>
 * 
 * The base class of all payment methods.
 * 
 * 
 */
public class PaymentMethod implements Serializable, Cloneable { // NOPMD

	public static int counter;

	private static final long serialVersionUID = 20110112L;

	/* Invalid type message */
	private static final String nullTypeMessage;

	/* Payment Method type */
	private PaymentMethodType type;

	// The message is stored XOR-encoded and decoded once at class load
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 66;
				break;
			case 1:
				key = 50;
				break;
			case 2:
				key = 112;
				break;
			case 3:
				key = 122;
				break;
			default:
				key = 19;
				break;
			}
			chars[i] = (char) (key ^ chars[i]);
		}
		nullTypeMessage = new String(chars).intern();
	}

	public PaymentMethod(PaymentMethodType type) throws IllegalArgumentException {
		if (type == null)
			throw new IllegalArgumentException(nullTypeMessage);
		this.type = type;
	}

	public PaymentMethodType getType() {
		return type;
	}

	@Override
	public PaymentMethod clone() {
		try {
			return (PaymentMethod) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	/**
	 * Creates a collection of payment methods
	 * @param types Payment method types
	 * @return Collection of PaymentMethods
	 */
	public static Collection<PaymentMethod> createMethods(
			PaymentMethodType... types) {
		Collection<PaymentMethod> methods = new ArrayList<PaymentMethod>();
		for(PaymentMethodType type : types) {
			methods.add(new PaymentMethod(type));
		}
		return methods;
	}

	/**
	 * Creates a payment method
	 * @param type PaymentMethodType
	 * @return PaymentMethod
	 */
	public static PaymentMethod createMethod(PaymentMethodType type) {
		return new PaymentMethod(type);
	}
}
