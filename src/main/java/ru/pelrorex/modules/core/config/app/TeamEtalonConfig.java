/*
 * Team id, tag id and name on top of BaseEtalonConfig; the full constructor also sets the
 * inherited sportId, while the no-argument one leaves this class's fields zero or null.
 */
package ru.pelrorex.modules.core.config.app;

public class TeamEtalonConfig extends BaseEtalonConfig {
	private long teamId;
	private long teamTagId;
	private String teamName;

	public TeamEtalonConfig(long sportId, long teamId, long teamTagId, String teamName) {
		this.sportId = sportId;
		this.teamId = teamId;
		this.teamTagId = teamTagId;
		this.teamName = teamName;
	}

	public TeamEtalonConfig() {
	}

	public long getTeamTagId() {
		return teamTagId;
	}

	public String getTeamName() {
		return teamName;
	}

}
