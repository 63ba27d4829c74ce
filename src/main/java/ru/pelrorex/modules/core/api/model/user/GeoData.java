package ru.pelrorex.modules.core.api.model.user;

import lombok.Getter;
import lombok.ToString;

/**
 * The country the server places the user in, by the request's address.
 */
@Getter
@ToString
public class GeoData {
	/**
	 * Null when the server sends no country.
	 */
	private String countryCode;
}
