package ch.datatrans.payment;

/**
 * A refusal by the payment service (e.g. a declined payment), with its error code and the
 * payment method concerned.
 */
public class BusinessException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int errorCode;
    private PaymentMethodType paymentMethodType;

    public BusinessException(String message, int errorCode, PaymentMethodType paymentMethodType) {
        super(message);
        this.errorCode = errorCode;
        this.paymentMethodType = paymentMethodType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    void setPaymentMethodType(PaymentMethodType paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }
}
