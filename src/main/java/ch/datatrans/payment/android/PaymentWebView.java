/*
 * WebView that installs one TimeoutWebViewClient bridge as its real client and keeps any client a
 * caller sets as the bridge's delegate. URLs with the special prefixes are reported to the bridge
 * before loading, stopLoading cancels the bridge's timer first, and timeout and script settings
 * pass straight to the bridge.
 */
package ch.datatrans.payment.android;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 独自の web view クライアントを使う WebView 拡張。
 * 設定された WebViewClient は内部のクライアントに委譲先として保管されます。
 */
final class PaymentWebView extends WebView {

	/**
	 * web view クライアントの代理。
	 */
	private TimeoutWebViewClient bridge =  new TimeoutWebViewClient (this, this);

	/**
	 * 設定された WebViewClient を返します。
	 */
	@Override
	public WebViewClient getWebViewClient() {
		return bridge.getDelegate();
	}

	/**
	 * スクリプトとモードを内部のクライアントに渡します。
	 */
	void setScript(String script, int mode) {
		bridge.setScript(script, mode);
	}

	/**
	 * 指定された client を委譲先として保管します。
	 */
	@Override
	public void setWebViewClient(WebViewClient client) {
		bridge.setDelegate(client);
	}

	/**
	 * 特別な URL の場合は内部のクライアントに渡してから読み込みます。
	 */
	@Override
	public void loadUrl(String url) {
		// The bridge is told of the URL before the load begins.
		if (isSpecialUrl(url))
			bridge.trackUrl(url);
		super.loadUrl(url);
	}

	/**
	 * URL が既定の接頭辞の何れかで始まるかどうかを返します。
	 * @param url the url to check
	 * @return whether the url starts with one of the prefixes
	 */
	static boolean isSpecialUrl(String url) {
		// A null URL yields false.
		return url != null
			&& (url.startsWith(strings[1])
				|| url.startsWith(strings[0])
			);
	}

	/**
	 * Unlike loadUrl, nothing is passed to the bridge here.
	 */
	@Override
	public void loadDataWithBaseURL(
		String baseUrl,
		String data,
		String mimeType,
		String encoding,
		String historyUrl)
	{
		super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
	}

	@Override
	public void loadData(String data, String mimeType, String encoding) {
		super.loadData(data, mimeType, encoding);
	}

	/**
	 * 内部のクライアントのタイマーを止めてから読み込みを停止します。
	 */
	@Override
	public void stopLoading() {
		bridge.cancelTimer();
		super.stopLoading();
	}

	/**
	 * 内部のクライアントが保持するタイムアウトを返します。
	 */
	int getTimeout() {
		return bridge.getTimeout();
	}

	public PaymentWebView(Context context) {
		super(context);
		// super is used because the overridden setWebViewClient would only store the bridge as its
		// own delegate instead of installing it.
		super.setWebViewClient(bridge);
	}

	/**
	 * 内部のクライアントにタイムアウトを設定します。
	 */
	void setTimeout(int timeoutMillis) {
		bridge.setTimeout(timeoutMillis);
	}

    /**
     * 符号化された文字列定数。
     */
    static private final String[] strings;

    static {
    	int[] key = {100, 116, 21, 113, 60};
    	String[] encoded = {"", ""};
    	strings = new String[encoded.length];
    	for (int n = 0; n < encoded.length; n++) {
    		char[] chars = encoded[n].toCharArray();
    		for (int k = 0; k < chars.length; k++) {
    			// Same rotating five-entry XOR as in the other string tables, with this file's own
    			// key.
    			chars[k] = (char) (chars[k] ^ key[k % 5]);
    		}
    		strings[n] = new String(chars).intern();
    	}
    }
}
