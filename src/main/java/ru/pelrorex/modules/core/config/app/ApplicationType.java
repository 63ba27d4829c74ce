/*
 * Lists the app variants that ApplicationConfig.applicationType can select.
 */
package ru.pelrorex.modules.core.config.app;

public enum ApplicationType {
	FLAGMAN,
	ETALON_TEAM,
	ETALON_SPORT,
	ETALON_TOURNAMENT,
	TRIBUNE_BY,
	TRIBUNE_UA
}
