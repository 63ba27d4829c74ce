package ru.pelrorex.modules.core.config.app;

/**
 * Settings shared by the etalon (single team or single tournament) apps: the sport they cover.
 */
public abstract class BaseEtalonConfig {
	/**
	 * Left to subclasses to assign; reads 0 until they do.
	 */
	protected long sportId;

	public long getSportId() {
		return sportId;
	}
}
