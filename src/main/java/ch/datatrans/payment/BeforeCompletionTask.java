/*
 * Clears the owner's state, then either holds a recurring payment in BEFORE_COMPLETION and
 * notifies listeners, or completes any other payment at once.
 */
package ch.datatrans.payment;

class BeforeCompletionTask implements Runnable {

	/* Owner payment process instance */
	final PaymentProcess owner;

	BeforeCompletionTask(PaymentProcess owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.clearState();
		if (owner.isRecurring()) {
			owner.setState(PaymentProcessState.BEFORE_COMPLETION);

			owner.notifyListenersOn();
		} else {
			owner.completeOn();
		}
	}

}
