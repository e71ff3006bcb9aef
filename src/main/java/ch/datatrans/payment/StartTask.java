/*
 * Sends the opening request of a payment run and feeds the reply to the owner, either as a plain
 * payment or as an alias request.
 */
package ch.datatrans.payment;

class StartTask implements Runnable {

	/* Owner payment process instance */
	final PaymentProcess owner;

	StartTask(PaymentProcess owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Processing stays true on success; each failure path below resets it before reporting.
		owner.setProcessingOn(true);
		try {
			if (owner.getAliasRequest() == null) {
				RequestResult startRequestDto = owner.getSession()
						.sendPayment(owner.getPayment(),
								owner
										.getOptions());

				owner.setAuthorizationId(startRequestDto.getAuthorizationId());
				owner.onStatus(startRequestDto.getData());
			}
			else {
				RequestResult startRequestDto = owner.getSession().requestAlias(owner.getAliasRequest());
				
				owner.setAuthorizationId(startRequestDto.getAuthorizationId());
				owner.onMessage(startRequestDto.getData());
				
				// Set only after the reply is handled; AuthorizeTask later reads this flag to
				// route the alias request to runSelected.
				owner.setMelrivelFlow(true);
			}
		} catch (final BusinessException businessException) {
			owner.setProcessingOn(false);
			owner.handleErrorOn(businessException);
		} catch (final NetworkException networkException) {
			owner.setProcessingOn(false);
			// Network failures go to a retry instead of the error handler.
			owner.retryOn(true);
		} catch (final RuntimeException runtimeException) {
			owner.setProcessingOn(false);
			owner.handleErrorOn(runtimeException);
		}
	}

}
