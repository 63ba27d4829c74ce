/*
 * Holds a registration response: a success flag, the account's id, nick, login and avatar URL, and
 * an errors array.
 */
package ru.pelrorex.modules.core.api.model.user;

import ru.pelrorex.modules.utils.CollectionUtils;

public class SignUpResult {

	private String nick;
	private String login;
	private boolean result;
	private long id;
	private String avatarUrl;
	private Error[] errors;

	public boolean isSuccess() {
		return result;
	}

	/**
	 * Returns only the first error's message, or null when CollectionUtils.notEmpty rejects the
	 * array.
	 */
	public String getErrorMessage() {
		if (CollectionUtils.notEmpty(errors)) {
			return errors[0].getMessage();
		}
		return null;
	}

	public long getId() {
		return id;
	}

	public String getNick() {
		return nick;
	}

	public String getLogin() {
		return login;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	private class Error {
		private String message;

		public String getMessage() {
			return message;
		}
	}
}
