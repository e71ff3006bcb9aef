/*
 * Dialog that holds the payment WebView when DisplayContext has no container, and turns the back
 * key into a cancel of the payment controller.
 */
package ch.datatrans.payment.android;

import android.app.Dialog;
import android.content.Context;

/**
 * バックキーでコントローラをキャンセルする {@link Dialog}。
 */
class PaymentDialog extends Dialog {
	// ---------------------------------------------------------------
	//  fields
	// ---------------------------------------------------------------
	
	/**
	 * コントローラ。
	 */
	final DatatransWebPayment controller;

	/**
	 * このダイアログを作成した表示コンテキスト。
	 */
	final DisplayContext displayContext;
	
	// ---------------------------------------------------------------
	//  methods
	// ---------------------------------------------------------------
	
	/**
	 * PaymentDialogを作成します。
	 */
	PaymentDialog(DisplayContext displayContext, Context dialogContext, int defaultTheme, DatatransWebPayment controller) {
		// DisplayContext.createDialog passes android.R.style.Theme here.
		super(dialogContext, defaultTheme);
		this.displayContext = displayContext;
		this.controller = controller;
	}

	/**
	 * ユーザーのバックキー操作で処理をキャンセルします。
	 */
	@Override
	public void onBackPressed() {
		// Super is not called, so the back key does not dismiss the dialog by itself.
		controller.cancel();
	}
}
