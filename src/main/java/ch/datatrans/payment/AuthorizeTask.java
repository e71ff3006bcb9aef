/*
 * Picks how the authorization step proceeds for the owning PaymentProcess and hands off to it,
 * based on whether an alias request exists and on the type of the selected payment method. The
 * task keeps no state of its own; every read and write goes through the owner. The while loop body
 * runs once, with each break acting as an early return.
 */
package ch.datatrans.payment;

import java.util.ArrayList;
import java.util.List;

class AuthorizeTask implements Runnable {

	/* Owner payment process instance */
	final PaymentProcess owner;

	AuthorizeTask(PaymentProcess owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		while (true) {
			// A failed pinning check ends the task without any further call on the owner.
			if (!owner.checkCertificatePinning()) {
				break;
			}

			// Alias request
			if (owner.getAliasRequest() != null) {
				// StartTask sets this flag after a successful alias request.
				if (owner.isMelrivelFlow()) {
					owner.runSelected();
					break;
				}
				if (owner.getAliasRequest().getCreditCard() != null) {
					owner.completeWithCardOn();
					break;
				}
				// An alias request with no card offers the full list of payment methods.
				FormBody authorizationRequestDto = owner
						.getSession()
						.buildPaymentRequest(
								owner.getPayment(),
								owner.getOptions(),
								owner.getPaymentMethods(),
								owner.getTransactionIdOf());

				owner.setAuthorized(true);
				owner.handleTransactionOn(authorizationRequestDto);
				break;
			}

			// No selected payment method: offer all methods
			if (owner.getPaymentMethod() == null) {
				FormBody authorizationRequestDtoWOPaymentMethodAtAll = owner
						.getSession()
						.buildPaymentRequest(
								owner.getPayment(),
								owner.getOptions(),
								owner.getPaymentMethods(),
								owner.getTransactionIdOf());

				owner.setAuthorized(true);
				owner.handleTransactionOn(authorizationRequestDtoWOPaymentMethodAtAll);
				break;

			}

			if (owner.getPaymentMethod() instanceof PaymentMethodCreditCard) {
				owner.startCardFor(owner.getPayment(),
						(PaymentMethodCreditCard) owner.getPaymentMethod());
				break;
			}

			// Must be tested before AliasPaymentMethod, since an AliasPaymentMethodCreditCard is
			// also an AliasPaymentMethod and would otherwise take the generic alias path.
			if (owner.getPaymentMethod() instanceof AliasPaymentMethodCreditCard) {
				// The alias method is stored first because the next call reads it back through
				// getAliasPaymentMethodOf.
				owner.setAliasPaymentMethod((AliasPaymentMethodCreditCard) owner
						.getPaymentMethod());
				owner.startAliasOn(owner.getPayment(),
						(AliasPaymentMethodCreditCard) owner
								.getAliasPaymentMethodOf());
				break;
			}

			if (owner.getPaymentMethod() instanceof AliasPaymentMethod) {
				owner.setAliasPaymentMethod(((AliasPaymentMethod) owner
						.getPaymentMethod()));
				owner.runAliasOn();
				break;
			}

			if (owner.getPaymentMethod().getType() == PaymentMethodType.MELRIVEL) {
				owner.runSelected();
				break;
			}

			// Copied into the options before the request is built below, so the builder sees the
			// billing details.
			if (owner.getPaymentMethod() instanceof PaymentMethodSwissBilling) {
				owner.getOptions().setDetails(
						((PaymentMethodSwissBilling) owner.getPaymentMethod()).getDetails());
			}

			// Make request with the selected payment method as the only method
			List<PaymentMethod> paymentMethods = 
					new ArrayList<PaymentMethod>();
			// A one-element list limits the request to the chosen method.
			paymentMethods.add(owner.getPaymentMethod());

			FormBody authorizationRequestDto = owner
					.getSession()
					.buildPaymentRequest(
							owner.getPayment(),
							owner.getOptions(),
							paymentMethods,
							owner.getTransactionIdOf());

			owner.setAuthorized(true);
			owner.handleTransactionOn(authorizationRequestDto);
			break;
		}
	}

}
