package ch.datatrans.payment;

final class AliasParams {// NOPMD

	/* Alias */
	private String alias;

	/* Alias id */
	private String aliasId;

	/**
	 * Creates an instance of alias parameters for the the given alias
	 * and the given alias id.
	 * 
	 * @param alias Alias
	 * @param aliasId Alias id
	 */
	AliasParams(String alias, String aliasId) {
		this.alias = alias;
		this.aliasId = aliasId;
	}

	String getAlias() {
		return alias;
	}

	String getAliasId() {
		return aliasId;
	}
	
}
