package ch.datatrans.payment;

/**
 * The answer to an alias update: the registered alias.
 */
final class AliasUpdateResult {

    private final String alias;

    AliasUpdateResult(String alias) {
        this.alias = alias;
    }

    String getAlias() {
        return alias;
    }
}
