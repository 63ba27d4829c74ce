/*
 * Pairs a social login response with the AuthType that produced it; Lombok generates getters,
 * equality, toString and a constructor that takes authType, then loginData.
 */
package ru.pelrorex.modules.core.api.model.user;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import ru.pelrorex.modules.core.api.params.AuthType;

@Getter
@EqualsAndHashCode
@ToString
@AllArgsConstructor
public class SocialLoginResult {
	private AuthType authType;
	private SocialLoginData loginData;
}
