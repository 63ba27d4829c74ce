/*
 * Holds the settings of one app variant: identity and version, server and link addresses,
 * analytics and sign-in ids, subscription settings and push settings, all final and fixed by the
 * constructor. Four build fields stay mutable and are set afterwards through setters that return
 * this, so they chain after construction. The static helpers classify a config only by its
 * applicationType.
 */
package ru.pelrorex.modules.core.config.app;

public class ApplicationConfig {
	/**
	 * Selects the variant checked by isFlagman, isTeamEtalon and isTournamentEtalon; a null value
	 * makes all three return false.
	 */
	public final ApplicationType applicationType;

	/** Application base package name */
	public final String appId;

	/** Application numeric version */
	public final int versionCode;

	/** Application text version */
	public final String versionName;

	public final boolean animateSplash;

	public final String apiBaseUrl;

	public final String defaultDomain;

	/** DeepLink (sports, tribune, etalon) */
	public final String appLinkBase;

	public final String agreementUrl;

	public final String statusesAppType;

	public final String yandexAppmetrica;

	public final String googleAnalyticsSports;

	public final String googleAnalyticsCp;
	public final String fabric;
	public final String googleSignInClientServerId;
	public final String googleSignInClientServerIdForSports;
	public final String adMobAppId;
	public final boolean buySubscription;
	public final String appPublicKey;
	public final String subscriptionMonth;
	public final String subscriptionYear;
	public final String subscriptionForever;

	public final String pushSenderId;

	public final String pushSecretKey;
	public final String notificationDeleteAction;

	/**
	 * The array reference is stored as passed, so later changes to the caller's array show through
	 * this config.
	 */
	public final Long[] supportedPushCategories;

	/**
	 * This and the next three fields are outside the constructor, so they hold false, 0 or null
	 * until their setters run.
	 */
	private boolean debug;

	private int buildYear;

	private String buildType;

	private String cleverUrl;

	/**
	 * Arguments are positional and many adjacent ones are Strings, so swapping two of them still
	 * compiles; keep each call in exactly this parameter order.
	 */
	public ApplicationConfig(ApplicationType applicationType, String appId, int versionCode, String versionName, boolean animateSplash,
							 String apiBaseUrl, String defaultDomain, String appLinkBase, String agreementUrl, String statusesAppType,
							 String yandexAppmetrica, String googleAnalyticsSports, String googleAnalyticsCp,
							 String fabric, String googleSignInClientServerId, String googleSignInClientServerIdForSports,
							 String adMobAppId, boolean buySubscription, String appPublicKey,
							 String subscriptionMonth, String subscriptionYear, String subscriptionForever,
							 String pushSenderId, String pushSecretKey, String notificationDeleteAction,
							 Long[] supportedPushCategories) {
		this.applicationType = applicationType;
		this.appId = appId;
		this.versionCode = versionCode;
		this.versionName = versionName;
		this.animateSplash = animateSplash;
		this.apiBaseUrl = apiBaseUrl;
		this.defaultDomain = defaultDomain;
		this.appLinkBase = appLinkBase;
		this.agreementUrl = agreementUrl;
		this.statusesAppType = statusesAppType;
		this.yandexAppmetrica = yandexAppmetrica;
		this.googleAnalyticsSports = googleAnalyticsSports;
		this.googleAnalyticsCp = googleAnalyticsCp;
		this.fabric = fabric;
		this.googleSignInClientServerId = googleSignInClientServerId;
		this.googleSignInClientServerIdForSports = googleSignInClientServerIdForSports;
		this.adMobAppId = adMobAppId;
		this.buySubscription = buySubscription;
		this.appPublicKey = appPublicKey;
		this.subscriptionMonth = subscriptionMonth;
		this.subscriptionYear = subscriptionYear;
		this.subscriptionForever = subscriptionForever;
		this.pushSenderId = pushSenderId;
		this.pushSecretKey = pushSecretKey;
		this.notificationDeleteAction = notificationDeleteAction;
		this.supportedPushCategories = supportedPushCategories;
	}

	public boolean isDebug() {
		return debug;
	}

	public int getBuildYear() {
		return buildYear;
	}

	public String getCleverUrl() {
		return cleverUrl;
	}

	/**
	 * Chainable, for example new ApplicationConfig(...).setDebug(true).setBuildYear(n) returns the
	 * same instance with both fields set.
	 */
	public ApplicationConfig setDebug(boolean debug) {
		this.debug = debug;
		return this;
	}

	public ApplicationConfig setBuildYear(int buildYear) {
		this.buildYear = buildYear;
		return this;
	}

	public ApplicationConfig setBuildType(String buildType) {
		this.buildType = buildType;
		return this;
	}

	public ApplicationConfig setCleverUrl(String cleverUrl) {
		this.cleverUrl = cleverUrl;
		return this;
	}

	/**
	 * True for FLAGMAN, TRIBUNE_BY and TRIBUNE_UA; a null config throws NullPointerException.
	 */
	public static boolean isFlagman(ApplicationConfig applicationConfig) {
		return applicationConfig.applicationType == ApplicationType.FLAGMAN
				|| applicationConfig.applicationType == ApplicationType.TRIBUNE_BY
				|| applicationConfig.applicationType == ApplicationType.TRIBUNE_UA;
	}

	/**
	 * ETALON_SPORT matches none of the three static helpers.
	 */
	public static boolean isTeamEtalon(ApplicationConfig applicationConfig) {
		return applicationConfig.applicationType == ApplicationType.ETALON_TEAM;
	}

	public static boolean isTournamentEtalon(ApplicationConfig applicationConfig) {
		return applicationConfig.applicationType == ApplicationType.ETALON_TOURNAMENT;
	}
}
