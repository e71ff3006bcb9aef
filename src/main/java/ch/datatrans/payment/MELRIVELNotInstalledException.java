/*
 * Business error tied to the MELRIVEL payment method type, with its message decoded once when the
 * class loads.
 */
package ch.datatrans.payment;

public class MELRIVELNotInstalledException extends BusinessException {

	private static final long serialVersionUID = 1L;


	/* Exception message */
	private static final String message;

	// The message is stored XOR-encoded and decoded once at class load
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key cycles by index modulo 5; for example index 7 gives 7 % 5 = 2 and key 118.
			switch (i % 5) {
			case 0:
				key = 117;
				break;
			case 1:
				key = 112;
				break;
			case 2:
				key = 118;
				break;
			case 3:
				key = 29;
				break;
			default:
				key = 44;
				break;
			}
			chars[i] = (char) (key ^ chars[i]);
		}
		message = new String(chars).intern();
	}
	
	public MELRIVELNotInstalledException() {
		// The same shared message and the value -1 go to every instance.
		super(message, -1, PaymentMethodType.MELRIVEL);
	}
}
