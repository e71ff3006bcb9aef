package ch.datatrans.payment.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

/**
 * アプリケーションで WebView を表示するための方法を指定します。
 * インスタンスは 
 * {@link DisplayContext#DisplayContext(IResourceProvider,Context) コンテキスト}
 * か 
 * {@link DisplayContext#DisplayContext(IResourceProvider,ViewGroup) コンテナ}
 * の何れかで作成されます。
 * コンテナで作成された場合、コンテキストはコンテナのコンテキストです。
 */
public class DisplayContext {
    // ---------------------------------------------------------------
    //  statics
    // ---------------------------------------------------------------
	
	/**
	 * true の場合、ダイアログを処理した後に、コンテナがあればその処理も続けます。
	 */
	public static boolean fallbackEnabled = false;
	
    // ---------------------------------------------------------------
    //  fields
    // ---------------------------------------------------------------
	
	/**
	 * WebView のコンテナ。can be null.
	 */
	private ViewGroup container;
	
	/**
	 * コンテキスト。can not be null, if container is null.
	 */
	private Context context;
	
	/**
	 * ダイアログ。コンテナがない場合にのみ作成されます。can be null.
	 */
	private Dialog dialog;
	
	/**
	 * 現在のアクティビティ。can be null.
	 * 設定されていない場合、コンテキストがアクティビティであればそれが使われます。
	 */
	private Activity activity;
	
	/**
	 * リソースプロバイダ。can not be null.
	 */
	private IResourceProvider resourceProvider;
    
    /**
     * コンテナとしてレイアウトまたはビューを指定して、
     * アプリケーションでの WebView の表示方法を指定します。
     * @throws IllegalArgumentException コンテナが null の場合
     */
    public DisplayContext(IResourceProvider resourceProvider, ViewGroup container) {
    	this(resourceProvider);
    	if (container == null)
    		throw new IllegalArgumentException(strings[4]);
    	this.container = container;
    	this.context = container.getContext();
    }

    /**
     * コンテキストを指定して、アプリケーションでの WebView の表示方法を指定します。
     * @throws IllegalArgumentException コンテキストが null の場合
     */
    public DisplayContext(IResourceProvider resourceProvider, Context context) {
    	this(resourceProvider);
    	if (context == null)
    		throw new IllegalArgumentException(strings[1]);
    	this.context = context;
    }

	/**
	 * インスタンスを作成します。
	 * @throws IllegalArgumentException リソースプロバイダが null の場合
	 */
	private DisplayContext(IResourceProvider resourceProvider) {
		if (resourceProvider == null)
			throw new IllegalArgumentException(strings[2]);
		this.resourceProvider = resourceProvider;
	}

    // ---------------------------------------------------------------
    //  methods
    // ---------------------------------------------------------------

    /**
     * リソースプロバイダを返します。
     * @return a not null object
     */
    IResourceProvider getResourceProvider() {
    	return resourceProvider;
    }

    /**
     * コンテキストを返します。
     */
    Context getContext() {
    	return context;
    }

    /**
     * 現在のアクティビティを設定します。
     * @param activity the activity
     */
    public void setCurrentActivity(Activity activity) {
    	this.activity = activity;
    }

    /**
     * 現在のアクティビティを返します。設定されていない場合はコンテキストがアクティビティであればそれを使います。
     * @throws IllegalStateException アクティビティがない場合
     */
    Activity getActivity() {
    	if (activity == null && context instanceof Activity)
    		activity = (Activity) context;
    	if (activity == null)
    		throw new IllegalStateException(strings[3]);
    	return activity;
    }

    /**
     * ダイアログがある場合はダイアログを閉じ、
     * それ以外の場合は WebView をコンテナから外します。
     */
	void removeWebView(WebView webView, Handler handler) {
		if (dialog != null) {
			SafeViewHelper.dismissSafely(dialog);
			if (!fallbackEnabled || container == null)
				return;
		}
		SafeViewHelper.removeViewSafely(webView, container, handler);
	}

    /**
     * ダイアログがある場合は WebView をタイトルなしのダイアログ内に表示し、
     * それ以外の場合は WebView をコンテナに追加します。
     */
	void showView(WebView webView) {
		if (dialog != null) {
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(webView);
			dialog.show();
			if (!fallbackEnabled || container == null)
				return;
		}
		container.addView(webView);
	}

	/**
	 * コンテナがない場合、バックキーでコントローラをキャンセルするダイアログを作成します。
	 * @throws IllegalArgumentException コントローラが null の場合
	 */
	void createDialog(DatatransWebPayment controller) {
		if (controller == null)
			throw new IllegalArgumentException(strings[0]);
		if (container == null)
			dialog = new PaymentDialog(this, context, android.R.style.Theme, controller);
	}

    /**
     * 符号化された文字列定数。
     */
    static private final String[] strings;

    static {
    	int[] key = {88, 75, 17, 117, 42};
    	String[] encoded = {"", "", "", "", ""};
    	strings = new String[encoded.length];
    	for (int n = 0; n < encoded.length; n++) {
    		char[] chars = encoded[n].toCharArray();
    		for (int k = 0; k < chars.length; k++) {
    			chars[k] = (char) (chars[k] ^ key[k % 5]);
    		}
    		strings[n] = new String(chars).intern();
    	}
    }
}
