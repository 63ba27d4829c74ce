/*
 * Contract exposing a country code and a base URL as strings.
 */
package ru.pelrorex.modules.core.config.app;

public interface ILocaleHolder {
	String getCountryCode();

	String getBaseUrl();
}
