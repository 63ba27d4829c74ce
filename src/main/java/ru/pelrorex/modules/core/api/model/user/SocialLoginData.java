/*
 * Carries a social login response: a status flag, an error text, and the account id, nick, login
 * and avatar URL; Lombok generates equality, toString and getters.
 */
package ru.pelrorex.modules.core.api.model.user;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class SocialLoginData {

	private boolean status;
	@Getter
	private Error error;
	@Getter
	private Result result;

	/**
	 * The status flag has no Lombok getter and is read only through this method.
	 */
	public boolean isSuccessful() {
		return status;
	}

	@Getter
	@EqualsAndHashCode
	@ToString
	public static class Error {
		private String text;
	}

	@Getter
	@EqualsAndHashCode
	@ToString
	public static class Result {
		private long id;
		private String nick;
		private String login;
		private String avatarUrl;
	}
}
