/*
 * Tournament id, tag id and name on top of BaseEtalonConfig; nothing in this class assigns them,
 * so they read as zero or null unless populated reflectively.
 */
package ru.pelrorex.modules.core.config.app;

public class TournamentEtalonConfig extends BaseEtalonConfig {
	private long tournamentId;

	private long tournamentTagId;

	private String tournamentName;

	public long getTournamentId() {
		return this.tournamentId;
	}

	public long getTournamentTagId() {
		return this.tournamentTagId;
	}

	public String getTournamentName() {
		return this.tournamentName;
	}
}
