package ch.datatrans.payment;

/**
 * Offers a retry after the payment page failed to load.
 */
class RecoveryTask implements Runnable {

    final PaymentProcess owner;

    RecoveryTask(PaymentProcess owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.retryOn(true);
    }
}
