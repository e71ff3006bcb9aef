package ch.datatrans.payment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class FormBody {// NOPMD
	
	/* Error message */
	private static final String errorMessage;
	
	/* URL the form is posted to */
	String url;
	
	/* Body */
	byte[] body;

	// The message is stored XOR-encoded and decoded once at class load
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 89;
				break;
			case 1:
				key = 25;
				break;
			case 2:
				key = 67;
				break;
			case 3:
				key = 87;
				break;
			default:
				key = 58;
				break;
			}
			chars[i] = (char) (key ^ chars[i]);
		}
		errorMessage = new String(chars).intern();
	}

	/**
	 * @param url URL the form is posted to
	 * @param body Body
	 */
	FormBody(String url, byte[] body) {
		this.url = url;
		this.body = body;
	}

	private static byte[] encodeForm(Map<String, List<String>> param, String enc) {
		try {
			StringBuilder res = new StringBuilder();
			for (Iterator<Map.Entry<String, List<String>>> entries = param
					.entrySet().iterator(); entries.hasNext();) {
				Map.Entry<String, List<String>> entry = entries.next();
				String k = URLEncoder.encode(entry.getKey(), enc);
				for (Iterator<String> it = entry.getValue().iterator(); it
						.hasNext();) {
					String v = URLEncoder.encode(it.next(), enc);
					res.append(k).append("").append(v);
					if (it.hasNext())
						res.append("");
				}
				if (entries.hasNext())
					res.append("");
			}
			return res.toString().getBytes();
		} catch (UnsupportedEncodingException e) {
			throw new TechnicalException(errorMessage, e);
		}
	}
	
	/**
	 * @param url URL the form is posted to
	 * @param param Parameters
	 * @param enc Encoding type
	 */
	FormBody(String url, Map<String, List<String>> param, String enc) {
		this(url, encodeForm(param, enc));
	}
	
	String getUrl() {
		return this.url;
	}
	
	byte[] getBody() {
		return this.body;
	}
	
}
