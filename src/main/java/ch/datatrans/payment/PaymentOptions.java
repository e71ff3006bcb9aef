/*
 * Holds the settings a payment run reads: flags for settlement, pinning, recurring payments,
 * completion skipping and shipping display, plus Easypay texts, Byjuno info, the Melrivel
 * environment and Swiss billing details. The package's tasks read these; for example
 * InCompletionTask checks isSkipAuthorizationCompletion, and AuthorizeTask stores Swiss billing
 * details through setDetails. The accessors store and return values with no validation.
 */
package ch.datatrans.payment;

import ch.melrivel.payment.sdk.MelrivelEnvironment;

public class PaymentOptions {
	
	private boolean confirmationRequired = false;
	private boolean autoSettlement = false;
	/**
	 * Left at the Java default of false; when true, InCompletionTask does not move the process to
	 * IN_COMPLETION, though authorizeOn still runs.
	 */
	private boolean skipAuthorizationCompletion;
	/**
	 * Defaults to true, so isAliasRequestSkipped returns false unless this changes.
	 */
	private boolean storeCustomerData = true;
	private boolean displayShippingDetails = true;
	private boolean recurringPayment = false;
	/**
	 * Null until AuthorizeTask copies them from a PaymentMethodSwissBilling.
	 */
	private SwissBillingDetails details;
	private boolean certificatePinning = false;
	private ByjunoPaymentInfo byjunoPaymentInfo;
	private String easypayTitle;
	private String easypayDescription;
	private String easypayPaymentInfo;
	/**
	 * Null until set; there is no default environment.
	 */
	private MelrivelEnvironment melrivelEnvironment;
	
	/**
	 * Protected, so instances come only from this package or a subclass.
	 */
	protected PaymentOptions() {}

	public void setMELRIVELEnvironment(MelrivelEnvironment melrivelEnvironment) {
		this.melrivelEnvironment = melrivelEnvironment;
	}
	
	public MelrivelEnvironment getMELRIVELEnvironment() {
		return melrivelEnvironment;
	}
	
	protected void setDetails(SwissBillingDetails details) {
		this.details = details;
	}
	
	protected SwissBillingDetails getDetails() {
		return details;
	}
	
	/**
	 * @param option true if certificate pinning is enabled
	 */
	public void setCertificatePinning(boolean option)  {
		this.certificatePinning = option;
	}
	
	public void setByjunoPaymentInfo(ByjunoPaymentInfo byjunoPaymentInfo) {
		this.byjunoPaymentInfo = byjunoPaymentInfo;
	}
	/**
	 * @param autoSettlement true if payment should be settled automatically
	 */
	public void setAutoSettlement(boolean autoSettlement)  {
		this.autoSettlement = autoSettlement;
	}
	
	public void setSkipAuthorizationCompletion(boolean skip) {
		this.skipAuthorizationCompletion = skip;
	}
	
	/**
	 * Inverted view of storeCustomerData: true means customer data is not stored.
	 */
	protected boolean isAliasRequestSkipped() {
		return !storeCustomerData;
	}
	
	protected boolean isSkipAuthorizationCompletion() {
		return skipAuthorizationCompletion;
	}
	
	public void setRecurringPayment(boolean recurringPayment) {
		this.recurringPayment = recurringPayment;
	}
	
	public boolean isRecurringPayment() {
		return this.recurringPayment;
	}
	
	/**
	 * @return true if certificate pinning is enabled
	 */
	public boolean isCertificatePinning() {
		return this.certificatePinning;
	}
	
	/**
	 * @return true if automatic settlement is chosen
	 */
	public boolean isAutoSettlement() {
		return this.autoSettlement;
	}
	
	public void setDisplayShippingDetails(boolean displayShippingDetails) {
		this.displayShippingDetails = displayShippingDetails;
	}
	
	public boolean isDisplayShippingDetails() {
		return displayShippingDetails;
	}
	
	public ByjunoPaymentInfo getByjunoPaymentInfo() {
		return byjunoPaymentInfo;
	}
	
	public void setEasypayTitle(String title) {
		this.easypayTitle = title;
	}
	
	public String getEasypayTitle() {
		return this.easypayTitle;
	}	
	
	public void setEasypayDescription(String description) {
		this.easypayDescription = description;
	}
	
	public String getEasypayDescription() {
		return this.easypayDescription;
	}
	
	public void setEasypayPaymentInfo(String paymentInfo) {
		this.easypayPaymentInfo = paymentInfo;
	}
	
	public String getEasypayPaymentInfo() {
		return this.easypayPaymentInfo;
	}
}
