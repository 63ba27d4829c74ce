/*
 * Declares Retrofit requests for the user account: geo lookup, profile info, social login
 * settings, password login, sign-up, social registration, token-based social login and password
 * restore. Form-encoded POSTs send each argument as a named form field. The Call-returning methods
 * leave execution to the caller, while the Observable and Single ones run on subscription.
 */
package ru.pelrorex.modules.core.api.services;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import ru.pelrorex.modules.core.api.model.user.GeoData;
import ru.pelrorex.modules.core.api.model.user.RestorePasswordResponse;
import ru.pelrorex.modules.core.api.model.user.SignUpResult;
import ru.pelrorex.modules.core.api.model.user.SocialAuthInfo;
import ru.pelrorex.modules.core.api.model.user.SocialLoginData;
import ru.pelrorex.modules.core.auth.LoginData;
import ru.pelrorex.modules.core.auth.UserInfo;

import rx.Observable;
import rx.Single;

public interface UserApi {

	/**
	 * This path has no leading slash, so Retrofit resolves it against the base URL's path, whereas
	 * the other paths start at the host root.
	 */
	@GET("stat/export/iphone/get_geo")
	Single<GeoData> getGeoData();

	@GET("/stat/export/android/user_info.json")
	Call<UserInfo> getUserInfo();

	@GET("/stat/export/iphone/social_auth_info.json")
	Call<SocialAuthInfo> getSocialAuthInfo();

	@FormUrlEncoded
	@POST("/ajax/user/authorization.html")
	Call<LoginData> authorize(
			@Field("login") String login,
			@Field("password") String password,
			@Field("remember_me") String rememberMe);

	@FormUrlEncoded
	@POST("/ajax/user/registration.html")
	Call<SignUpResult> signUp(
			@Field("login") String login,
			@Field("nick") String nick,
			@Field("password") String password,
			@Field("repasswd") String repasswd);

	/**
	 * Shares the sign-up endpoint but sends only the social and m fields; the response body is not
	 * mapped to a model type.
	 */
	@FormUrlEncoded
	@POST("/ajax/user/registration.html")
	Call<Object> registerSocial(
			@Field("social") String social,
			@Field("m") int wtf);

	/**
	 * The version=v2 query is fixed in the path and the token is posted as a form field; loginGp
	 * below posts a code and api_id instead and returns an Observable.
	 */
	@FormUrlEncoded
	@POST("/ajax/user/oauth2/m-vkontakte-by-token.html?version=v2")
	Call<SocialLoginData> authVk(@Field("token") String token);

	@FormUrlEncoded
	@POST("/ajax/user/oauth2/m-facebook-by-token.html?version=v2")
	Call<SocialLoginData> authFb(@Field("token") String token);

	@FormUrlEncoded
	@POST("/ajax/user/oauth2/m-google-by-token.html?version=v2")
	Observable<SocialLoginData> loginGp(
			@Field("code") String code,
			@Field("api_id") String apiId
	);

	@FormUrlEncoded
	@POST("/stat/export/android/v2/restore_password.json")
	Single<RestorePasswordResponse> restorePassword(@Field("login") String login);
}
