package ch.datatrans.payment;

/**
 * The states of a payment process.
 */
public enum PaymentProcessState {
    NOT_STARTED, STARTED, BEFORE_COMPLETION, IN_COMPLETION, COMPLETED, CANCELED, ERROR
}
