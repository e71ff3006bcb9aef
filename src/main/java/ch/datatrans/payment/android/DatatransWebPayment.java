package ch.datatrans.payment.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import ch.datatrans.payment.AliasRequest;
import ch.datatrans.payment.Payment;
import ch.datatrans.payment.PaymentMethod;
import ch.datatrans.payment.PaymentMethodType;
import ch.datatrans.payment.TechnicalException;
import ch.melrivel.payment.sdk.MelrivelEnvironment;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Android specific web payment implementation. Provides the display context needed to
 * execute a payment process.
 */
final class DatatransWebPayment extends ch.datatrans.payment.PaymentProcess {
	static final String           TAG;
	private static final String[] STRINGS;

	/**
	 * Information about the visual parts of the activity.
	 */
	private DisplayContext        displayContext;
	/**
	 * Thread ID of the creating thread (for checking whether a method
	 * is executed on that thread).
	 */
	private long                  threadId;
	/**
	 * Handler to post work to the creating thread.
	 */
	private Handler               handler;
	/**
	 * Set once the payment is stopped; later responses are ignored.
	 */
	private boolean               stopped;
	/**
	 * The web view showing the payment pages.
	 */
	private PaymentWebView        webView;
	/**
	 * The progress overlay shown while busy.
	 */
	private ProgressOverlay       progressOverlay;
	/**
	 * Name of the shared preferences holding the return url.
	 */
	private final String          preferencesName = STRINGS[1];
	/**
	 * Key of the return url in the shared preferences.
	 */
	private final String          preferencesKey  = STRINGS[0];
	
	/**
	 * Create the web view used for the payment pages.
	 */
	@SuppressLint("NewApi")
	private PaymentWebView createWebView() {
	    final PaymentWebView webView = new PaymentWebView(this.displayContext.getContext());
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        webView.setTimeout(40000);
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT>10)
            settings.setDisplayZoomControls(false);
        webView.setWebViewClient(new PaymentRedirectClient(this));
        webView.setWebChromeClient(new WebChromeClient());
	    return webView;
	}
    
	/**
	 * Initialize the class.
	 */
	private void attachContext(final DisplayContext displayContext) {
        if (displayContext==null)
            throw new IllegalArgumentException(STRINGS[5]);
        this.displayContext = displayContext;
        this.displayContext.createDialog(this);
        this.handler        = new Handler();
        this.threadId       = Thread.currentThread().getId();
        this.progressOverlay = new ProgressOverlay(this.displayContext.getContext(), this.getNwIndicatorMessage());
	}
	
    /**
     * Called when the request was canceled. The progress overlay is only
     * released if the owning activity is finishing.
     */
	@Override
    protected void onCancelled() {
        final Context context = this.displayContext.getContext();
        if (context instanceof Activity && ((Activity)context).isFinishing())
            SafeViewHelper.runSafely(progressOverlay);
	}
        
    @Override
    protected void restart() {
        super.restart();
    }

	/**
	 * Shows the progress overlay while busy, hides it otherwise.
	 */
    @Override
    protected void setBusy(boolean busy) {
        if (busy) {
            this.progressOverlay.show();
            if (!DisplayContext.fallbackEnabled) return;
        }
        this.progressOverlay.hide();
    }

    @Override
    protected String getLanguage() {
        return(Locale.getDefault().getLanguage());
    }
    
	@Override
	protected void logInfo(String message) {
	    Log.d(TAG, message);
	}

	@Override
	protected void logError(String message, Throwable exception) {
	    if(exception==null) {
	        Log.w(TAG, message);
	        if (!DisplayContext.fallbackEnabled)
	            return;
	    }
	    Log.w(TAG, message, exception);
	}

	/**
	 * Constructor of the Android Datatrans payment implementation.
	 * As this class is Android specific we add the display context to identify the visible view to interact with.
	 * 
	 * @param displayContext
	 * @param alias
	 */
	public DatatransWebPayment(final DisplayContext displayContext, final AliasRequest alias) {
	    super(alias);
	    this.attachContext(displayContext);
	}

	/**
	 * Constructor of the Android Datatrans payment implementation.
	 * As this class is Android specific we add the display context to identify the visible view to interact with.
	 * 
	 * @param displayContext
	 * @param payRequest
	 * @throws IllegalArgumentException
	 */
	DatatransWebPayment(final DisplayContext displayContext, final Payment payRequest, final Collection<PaymentMethod> possiblePaymentMethods) throws IllegalArgumentException {
        super(payRequest, possiblePaymentMethods);
        this.attachContext(displayContext);
	}

	/**
	 * Constructor of the Android Datatrans payment implementation.
	 * As this class is Android specific we add the display context to identify the visible view to interact with.
	 * 
	 * @param displayContext
	 * @param payRequest
	 * @param selectedPaymentMethod
	 * @throws IllegalArgumentException
	 */
	DatatransWebPayment(final DisplayContext displayContext, final Payment payRequest, final PaymentMethod selectedPaymentMethod) throws IllegalArgumentException {
	    super(payRequest, selectedPaymentMethod);
	    this.attachContext(displayContext);
	}

	@Override
	protected String getMerchantKey() {
	    return(STRINGS[4]);
	}

	@Override
	protected Map<String, String> getHeaders() {
		final boolean fallbackEnabled = DisplayContext.fallbackEnabled;
		final Map<String, String> headers = new HashMap<String, String>();
		headers.put(STRINGS[7],  STRINGS[13]);
		headers.put(STRINGS[12],   STRINGS[4]);
		headers.put(STRINGS[11],   Build.MANUFACTURER);
		headers.put(STRINGS[10], Build.MODEL);
		headers.put(STRINGS[6],   Build.VERSION.RELEASE);
		headers.put(STRINGS[8], Integer.toString(Build.VERSION.SDK_INT));
		headers.put(STRINGS[9], getTargetSdkVersion());
		if (PaymentMethod.counter != 0)
			DisplayContext.fallbackEnabled = !fallbackEnabled;
		return headers;
	}

	@Override
	protected String getPlatformInfo() {
	    return STRINGS[2] + Build.VERSION.RELEASE + STRINGS[3] + getTargetSdkVersion(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	protected boolean isLiveMode() {
		return true;
	}

    @Override
    protected String getReturnUrl() {
        final SharedPreferences preferences = DatatransWebPayment.this.displayContext.getActivity().getSharedPreferences(STRINGS[1], Context.MODE_PRIVATE);
        return preferences.getString(STRINGS[0], null);
    }

    @Override
    protected void onStatus(String s) {
        MelrivelEnvironment melrivelEnvironment = this.getPaymentOptions().getMELRIVELEnvironment();
        MelrivelHandler melrivelHandler = new MelrivelHandler(this, melrivelEnvironment);
        melrivelHandler.payWithCode(displayContext.getActivity(), s);
    }

    @Override
    protected void onMessage(String s) {
        MelrivelEnvironment melrivelEnvironment = this.getPaymentOptions().getMELRIVELEnvironment();
        MelrivelHandler melrivelHandler = new MelrivelHandler(this, melrivelEnvironment);
        melrivelHandler.registerWithCode(displayContext.getActivity(), s);
    }

	/**
	 * Posts the response handling to the handler unless the payment
	 * was stopped.
	 */
	@Override
	protected synchronized void onResponse(final String url, byte[] body, int methodType, String methodName) {
		if(!stopped) {
		    final Runnable runnable = new ResponseRunnable(this, methodName, methodType, url, body);
		    this.handler.post(runnable);
		    this.setBusy(true);
		}
	}

	/**
	 * Marks the payment as stopped and stops loading the web view.
	 */
    @Override
	protected synchronized void stopLoading() {
    	stopped = true;
    	webView.stopLoading();
	}

    /**
     * Delegates the failure handling to the base implementation.
     */
	@Override
	protected void handleFailure(final Exception exception) {
		super.handleFailure(exception);
	}

	/**
	 * Posts the retry state handling to the handler.
	 */
	@Override
	protected void setRetrying(boolean retrying) {
		final Runnable runnable = new RetryPrompt(this, retrying);
		this.handler.post(runnable);
	}

	/**
	 * Removes the web view from the display context, passing the handler
	 * when called off the creating thread.
	 */
	@Override
	protected void clearState() {
	    final boolean mainThread = Thread.currentThread().getId()==this.threadId;
	    final Handler handler = mainThread ? null : this.handler;
		displayContext.removeWebView(this.webView, handler);
	}

    @Override
    protected void notifyUpdated() {
        SafeViewHelper.runSafely(this.progressOverlay);
    }

    protected void checkActivity() {
        displayContext.getActivity();
    }

    /**
     * Creates the web view and shows it in the display context.
     */
    void refreshDisplay() {
        webView = createWebView();
        displayContext.showView(webView);
    }

    /**
     * Cancels a payment in completion, aborting its transaction.
     */
    void cancelCompletion() {
        handleFailure(null);
    }

    @Override
    protected void resume() {
        super.resume();
    }

    static PaymentWebView getWebView(final DatatransWebPayment controller) {
        return controller.webView;
    }

    static DisplayContext getDisplayContext(final DatatransWebPayment controller) {
        return controller.displayContext;
    }

    static boolean isStopped(final DatatransWebPayment controller) {
        return controller.stopped;
    }

    static void setStopped(final DatatransWebPayment controller, final boolean stopped) {
        controller.stopped = stopped;
    }

    /**
     * The pages the payment page returns to lie below the return url.
     */
    static String getSuccessUrl(final DatatransWebPayment controller) {
        return controller.getReturnUrl() + "success";
    }

    static String getCancelUrl(final DatatransWebPayment controller) {
        return controller.getReturnUrl() + "cancel";
    }

    static String getErrorUrl(final DatatransWebPayment controller) {
        return controller.getReturnUrl() + "error";
    }

    /**
     * Continues the payment with the method and alias the payment page returned.
     */
    static void sendRequest(final DatatransWebPayment controller, final String transactionId, final String methodCode,
            final String currency, final String alias, final Integer year, final Integer month, final String details,
            final Map<String, String> parameters) {
        controller.initialize(transactionId, methodCode, alias, details, month, year, null, parameters);
    }

    static void reportFailure(final DatatransWebPayment controller, final Exception exception,
            final Map<String, String> parameters) {
        controller.handleFailureWithParams(exception, parameters);
    }

    static Exception createError(final DatatransWebPayment controller, final int code, final PaymentMethodType type) {
        return controller.createBusinessException(code, type);
    }

    static Exception createMessageError(final DatatransWebPayment controller, final String message) {
        return controller.createError(message);
    }

    static void abortWithMessage(final DatatransWebPayment controller, final String message) {
        controller.handleFailure(new TechnicalException(message));
    }
    
    private String getNwIndicatorMessage() {
        return(this.displayContext.getResourceProvider().getNWIndicatorMessageText(displayContext.getContext()));
    }
    
    private String getTargetSdkVersion() {
        String targetSdkVersion="";
        try {
            final Context context = displayContext.getContext();
            final PackageManager packman = context.getPackageManager();
            final ApplicationInfo applicationInfo = packman.getApplicationInfo(context.getPackageName(), 0); 
            targetSdkVersion = Integer.toString(applicationInfo.targetSdkVersion);
        } catch (PackageManager.NameNotFoundException e) {}
        return(targetSdkVersion);
    }

    /**
     * Reverses the XOR encoding of the embedded strings.
     */
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 3;
                    break;
                case 2:
                    key = 124;
                    break;
                case 3:
                    key = 14;
                    break;
                default:
                    key = 53;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    static {
        // Decode the strings.
        TAG = decode("");
        STRINGS = new String[] {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
        };
    }
}
