/*
 * Lists the login methods, each with a short code, a display name and a name used for
 * registration.
 */
package ru.pelrorex.modules.core.api.params;

public enum AuthType {
	MAIL("mail", "Sports.ru", "sportsru"),
	VK("vk", "ВКонтакте", "vkontakte"),
	FACEBOOK("fb", "Facebook", "facebook"),
	GOOGLE("g+", "Google+", "google");

	public final String code;
	public final String displayName;
	public final String regName;

	AuthType(String code, String displayName, String regName) {
		this.code = code;
		this.displayName = displayName;
		this.regName = regName;
	}

	/**
	 * Scans all values in order and returns null when nothing matches, including for a null code;
	 * for example, "g+" gives GOOGLE.
	 */
	public static AuthType findByCode(String code) {
		for (AuthType authType : AuthType.values()) {
			if (authType.code.equals(code)) return authType;
		}
		return null;
	}

}
