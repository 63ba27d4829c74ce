/*
 * Holds the permission scope lists for the Facebook and VK login services, exposed through getFb
 * and getVk.
 */
package ru.pelrorex.modules.core.api.model.user;

public class SocialAuthInfo {

	private Service facebook;
	private Service vkontakte;

	public Service getVk() {
		return vkontakte;
	}

	public Service getFb() {
		return facebook;
	}

	public static class Service {

		private String[] scope;

		public String[] getScopes() {
			return scope;
		}
	}
}
