/*
 * Payment method fixed to the SWISSBILLING type, whose customer, address, basket and tax data live
 * in one SwissBillingDetails object; each setter forwards to that object.
 */
package ch.datatrans.payment;

import java.util.Date;
import java.util.List;

public class PaymentMethodSwissBilling extends PaymentMethod { //NOPMD
	
	private static final long serialVersionUID = 20150707L;
	
	private SwissBillingDetails details;

	public void setShippingAddress(Address shippingAddress) {
		this.details.setShippingAddress(shippingAddress);
	}

	public void setCustomerId(String customerId) {
		this.details.setCustomerId(customerId);		
	}
	
	public void setCustomerLanguage(String customerLanguage) {
		this.details.setCustomerLanguage(customerLanguage);		
	}
	
	public void setBasketItems(List<BasketItem> basketItems) {
		this.details.setBasketItems(basketItems);
	}

	public void setTaxAmount(int taxAmount) {
		this.details.setTaxAmount(taxAmount);
		
	}
	
	public PaymentMethodSwissBilling(Address billingAddress, String customerId, String customerLanguage, Date customerBirthday) {
		super(PaymentMethodType.SWISSBILLING);
		// Created in the only constructor, so the setters never meet a null details object.
		details = new SwissBillingDetails(billingAddress, customerId, customerLanguage, customerBirthday);
	}

	/**
	 * AuthorizeTask hands this same object reference to PaymentOptions.setDetails before building
	 * the request.
	 */
	protected SwissBillingDetails getDetails() {
		return details;
	}
}
