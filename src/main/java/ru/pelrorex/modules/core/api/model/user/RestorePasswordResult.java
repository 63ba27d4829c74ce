package ru.pelrorex.modules.core.api.model.user;

/**
 * Outcome of a password restore request as the dialog shows it.
 */
public enum RestorePasswordResult {
	OK,
	LOGIN_NOT_FOUND,
	/**
	 * Any failure other than an unknown login.
	 */
	UNDEFINED_ERROR
}
