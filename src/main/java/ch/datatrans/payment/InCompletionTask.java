/*
 * Moves the owner to IN_COMPLETION and notifies listeners unless completion is skipped or that
 * state is already set, then always calls authorizeOn.
 */
package ch.datatrans.payment;

class InCompletionTask implements Runnable {
	/* Owner payment process instance */
	final PaymentProcess owner;

	InCompletionTask(PaymentProcess owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if (!this.owner.getOptions().isSkipAuthorizationCompletion() && this.owner.getStateOf() != PaymentProcessState.IN_COMPLETION ) {
			this.owner.setState(PaymentProcessState.IN_COMPLETION);
			this.owner.notifyListenersOn();
		}
		this.owner.authorizeOn();
	}
	
}
