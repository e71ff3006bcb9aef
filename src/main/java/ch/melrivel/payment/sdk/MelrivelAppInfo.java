package ch.melrivel.payment.sdk;

/**
 * A payment app that can be opened by its name.
 */
public interface MelrivelAppInfo {

    String getName();
}
