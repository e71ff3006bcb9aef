package ch.melrivel.payment.sdk;

/**
 * The results {@link Melrivel} notifies.
 */
public enum MelrivelPayResult {
    TW_ANDROID_RESULT_HANDLER_IS_NULL,
    TW_T_CODE_FORMAT_INVALID,
    TW_B_APP_NOT_INSTALLED,
    TW_B_SUCCESS,
    TW_B_ERROR
}
