/*
 * Public front for one payment or alias request, driven by a DatatransWebPayment controller. Each
 * constructor builds the controller for its kind of request (a method list, a single method, no
 * methods, or an alias request) and registers a ProcessCallbackAdapter built over this object as
 * the controller's listener. Start, complete, cancel and the getters forward to that controller,
 * so a caller constructs the process, adds state listeners, then starts it. State listeners live
 * in a copy-on-write list that package code reads through the static getStateListeners accessor.
 */
package ch.datatrans.payment.android;

import ch.datatrans.payment.AliasPaymentMethod;
import ch.datatrans.payment.AliasRequest;
import ch.datatrans.payment.Payment;
import ch.datatrans.payment.PaymentCallback;
import ch.datatrans.payment.PaymentMethod;
import ch.datatrans.payment.PaymentOptions;
import ch.datatrans.payment.PaymentProcessState;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 支払いまたはエイリアスリクエストを処理するプロセスを指定します。
 * 
 * クライアント アプリケーションは、支払い処理を開始、完了、キャンセルしたり、その状態やその他
 * のパラメータを確認することができます。
 * 状態の変更を受け取るために {@link IPaymentProcessStateListener} を登録することができます。
 */
public final class PaymentProcessAndroid {
	// ---------------------------------------------------------------
	//  fields
	// ---------------------------------------------------------------

	/**
	 * 状態リスナー。
	 */
	private CopyOnWriteArrayList<IPaymentProcessStateListener> stateListeners =
		new CopyOnWriteArrayList<IPaymentProcessStateListener>();
	
	/**
	 * コントローラに登録されるコールバック。
	 */
	private PaymentCallback callback = new ProcessCallbackAdapter(this);
	
	/**
	 * コントローラ。
	 */
	private DatatransWebPayment controller;

	// ---------------------------------------------------------------
	//  methods
	// ---------------------------------------------------------------

	/**
	 * この支払いプロセスのエイリアス支払い方法を返します。
	 * 
	 * @throws IllegalStateException
	 *             コントローラが許可しない状態の場合
	 */
	public AliasPaymentMethod getAliasPaymentMethod() throws IllegalStateException {
		// Every constructor assigns controller or throws, so it is set on any built instance.
		return controller.getAliasPaymentMethod();
	}

	/**
	 * この支払いプロセスのパラメータを返します。
	 * 
	 * @return パラメータ
	 */
	public PaymentOptions getPaymentOptions() {
		return controller.getPaymentOptions();
	}

	/**
	 * この支払いプロセスを完了します。
	 * 
	 * @throws IllegalStateException
	 *             コントローラが許可しない状態の場合
	 */
	public void complete() throws IllegalStateException {
		controller.complete();
	}

	/**
	 * 支払い方法の一覧を指定してこの支払いプロセスを初期化し、コールバックを登録します。
	 * 
	 * @throws IllegalArgumentException
	 *             if the payment methods are null or the controller rejects an argument.
	 */
	public PaymentProcessAndroid(DisplayContext displayContext, Payment payment, Collection<PaymentMethod> methods)
	throws IllegalArgumentException {
		// A null list is rejected here; only the two-argument constructor hands the controller a
		// null list.
		if (methods == null) throw new IllegalArgumentException(strings[2]);
		controller = new DatatransWebPayment(displayContext, payment, methods);
		// callback is already set, because field initializers run before the constructor body.
		controller.addListener(callback);
	}

	/**
	 * この支払いプロセスを初期化し、コールバックを登録します。
	 * 
	 * @throws IllegalArgumentException
	 *             if the controller rejects an argument.
	 */
	public PaymentProcessAndroid(DisplayContext displayContext, Payment payment)
	throws IllegalArgumentException {
		// The cast selects the Collection overload; a bare null would match both the Collection
		// and the PaymentMethod constructors and would not compile.
		this.controller = new DatatransWebPayment(displayContext, payment, (Collection<PaymentMethod>) null);
		this.controller.addListener(callback);
	}

	/**
	 * エイリアスリクエスト用にこのプロセスを初期化し、コールバックを登録します。
	 * 
	 * @throws IllegalArgumentException
	 *             if the controller rejects an argument.
	 */
	public PaymentProcessAndroid(DisplayContext displayContext, AliasRequest request)
	throws IllegalArgumentException {
		controller = new DatatransWebPayment(displayContext, request);
		controller.addListener(callback);
	}

	/**
	 * 支払い方法を指定してこの支払いプロセスを初期化し、コールバックを登録します。
	 * 
	 * @throws IllegalArgumentException
	 *             if the controller rejects an argument.
	 */
	public PaymentProcessAndroid(DisplayContext displayContext, Payment payment, PaymentMethod method)
	throws IllegalArgumentException {
		controller = new DatatransWebPayment(displayContext, payment, method);
		controller.addListener(callback);
	}

	/**
	 * このプロセスの状態変更のイベントリスナを追加します。
	 * 
	 * @throws IllegalArgumentException if the listener is null.
	 */
	public void addStateListener(IPaymentProcessStateListener listener)
	throws IllegalArgumentException {
		if (listener == null)
			throw new IllegalArgumentException(strings[0]);
		// The same listener added twice is stored twice; the copy-on-write list lets listeners be
		// iterated while others are added or removed.
		stateListeners.add(listener);
	}

	/**
	 * テストモードを有効または無効にします。
	 */
	public void setTestingEnabled(boolean testing) {
		controller.setSandbox(testing);
	}

	/**
	 * このプロセスの状態変更のイベントリスナを削除します。
	 * このリスナーが登録されていない場合、何もしません。
	 */
	public void removeStateListener(IPaymentProcessStateListener listener) {
		// Removes only the first matching entry, so a listener added twice stays registered once.
		stateListeners.remove(listener);
	}

	/**
	 * この支払いプロセスをキャンセルします。
	 * 状態が IN_COMPLETION の場合は完了処理をキャンセルします。
	 * 
	 * @throws IllegalStateException
	 *             コントローラが許可しない状態の場合
	 */
	public void cancel() throws IllegalStateException {
		// In IN_COMPLETION the completion is cancelled; any other state goes to the plain cancel,
		// which the controller may refuse with IllegalStateException.
		if (controller.getState() == PaymentProcessState.IN_COMPLETION)
			controller.cancelCompletion();
		else controller.cancel();
	}

	/**
	 * 表示を準備してから支払いプロセスを開始します。
	 * 
	 * @throws IllegalStateException
	 *             コントローラが許可しない状態の場合
	 */
	public void start() throws IllegalStateException {
		// The display is refreshed before the controller starts, so start always runs after the
		// display step.
		controller.refreshDisplay();
		controller.start();
	}

	/**
	 * この支払いプロセスのトランザクションIDを返します。
	 */
	public String getTransactionId() {
		// The transaction id is the controller's authorization id.
		return controller.getAuthorizationId();
	}

	/**
	 * 指定されたマップのキー値がコントローラの戻りフィールドと一致する場合、
	 * コントローラの戻りフィールドをすべてマップに追加します。
	 * @param map
	 *         戻りフィールドを追加するマップ
	 */
    public void insertReturnFields(Map<String, String> map) {
    	// Example: the map holds "a1" under this key and the controller's parameters hold "a1"
    	// there plus X=y, so X=y is added; with "a2" or no entry, the map stays unchanged.
    	String aliasString = map.get(strings[1]);
    	Map<String, String> oldMap = controller.getParameters();
    	if (aliasString != null && aliasString.equals(oldMap.get(strings[1]))) {
    		// putAll overwrites any entry the map already has under the same key.
    		map.putAll(oldMap);
    	}
    }

	/**
	 * 支払いプロセスの現在の状態を返します。
	 */
	public PaymentProcessState getState() {
		return controller.getState();
	}

	/**
	 * このプロセスで発生した例外を返します。
	 * 
	 * @throws IllegalStateException
	 *             コントローラが許可しない状態の場合
	 */
	public Exception getException() throws IllegalStateException {
		return controller.getError();
	}

	/**
	 * リスナーの一覧を返します。
	 */
	static CopyOnWriteArrayList<IPaymentProcessStateListener> getStateListeners(PaymentProcessAndroid process) {
		// Returns the live list, not a copy, so changes made through it affect this process.
		return process.stateListeners;
	}

	/**
	 * 手動での完了を有効または無効にします。
	 * 
	 * @throws IllegalStateException
	 *             コントローラが許可しない状態の場合
	 */
	public void setManualCompletionEnabled(boolean enable) throws IllegalStateException {
		// Manual completion is carried by the controller's recurring flag.
		controller.setRecurring(enable);
	}

    // static strings
    static private final String[] strings;

    static {
    	int[] key = {109, 109, 9, 66, 48};
    	String[] encoded = {"", "", ""};
    	strings = new String[encoded.length];
    	for (int n = 0; n < encoded.length; n++) {
    		char[] chars = encoded[n].toCharArray();
    		for (int k = 0; k < chars.length; k++) {
    			// Each character is XORed with key[k % 5], so positions 0 to 4 use the five key
    			// entries and position 5 starts over at key[0].
    			chars[k] = (char) (chars[k] ^ key[k % 5]);
    		}
    		// intern returns the pooled String instance for equal text.
    		strings[n] = new String(chars).intern();
    	}
    }
}
