/*
 * View of a live match built around a MatchOnlineDTO: it caches the first same-stage game from the
 * DTO and exposes tournament, team and winner wrappers that callers supply through setters.
 * Broadcast and tab state are read straight from the DTO, and isGoing and hasPenaltyShootOut
 * combine inherited state with team data. The nested Tournament and Team classes adapt the DTO's
 * tournament and command objects to the TournamentMatch interfaces, and Team travels through a
 * Parcel by writing only its wrapped DTO.
 */
package ru.pelrorex.modules.match.legacy.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import ru.pelrorex.modules.utils.CollectionUtils;

public class MatchOnline extends TournamentMatch {

	/**
	 * Public and final, so callers can read the underlying DTO directly but cannot replace it.
	 */
	public final MatchOnlineDTO dto;
	private Tournament tournament;
	private Team homeTeam;
	private Team guestTeam;
	private Winner winner;

	private MatchOnlineDTO.Game sameStageGame;

	/**
	 * Only the DTO and sameStageGame are set here; tournament, homeTeam, guestTeam and winner stay
	 * null until their setters are called.
	 */
	public MatchOnline(MatchOnlineDTO dto) {
		this.dto = dto;
		// When the DTO's same-stage array is empty or null per CollectionUtils.notEmpty,
		// sameStageGame stays null.
		if (CollectionUtils.notEmpty(dto.getSameStage())) {
			sameStageGame = dto.getSameStage()[0];
		}
	}

	// =================================================================================================================
	// Getters && Setters
	// =================================================================================================================
	public Tournament getTournament() {
		return tournament;
	}

	public void setTournament(Tournament tournament) {
		this.tournament = tournament;
	}

	public Team getHomeTeam() {
		return homeTeam;
	}

	public void setHomeTeam(Team homeTeam) {
		this.homeTeam = homeTeam;
	}

	public Team getGuestTeam() {
		return guestTeam;
	}

	public void setGuestTeam(Team guestTeam) {
		this.guestTeam = guestTeam;
	}

	public Winner getWinner() {
		return winner;
	}

	public void setWinner(Winner winner) {
		this.winner = winner;
	}

	public boolean isBroadcastLive() {
		return dto.isBroadcastLive();
	}

	public TabsState getTabsState() {
		return dto.getTabs();
	}

	/**
	 * True once started and not yet ended, using the inherited isStarted and isEnded.
	 */
	public boolean isGoing() {
		return isStarted() && !isEnded();
	}

	public boolean hasPenaltyShootOut() {
		// True when the status is PENALTY_SHOOTOUT or either team has a nonzero penalty score,
		// e.g. scores 0 and 3 give true; homeTeam and guestTeam must be set first or this throws
		// NullPointerException.
		return getStatus() == MatchStatus.PENALTY_SHOOTOUT ||
		       homeTeam.getPenaltyScore() != 0 || guestTeam.getPenaltyScore() != 0;
	}

	public MatchOnlineDTO.Game getSameStageGame() {
		return sameStageGame;
	}

	// =================================================================================================================
	// Tournament
	// =================================================================================================================
	public static class Tournament implements TournamentMatch.Tournament {

		private final MatchOnlineDTO.Tournament dto;

		/**
		 * Every getter delegates to the wrapped DTO, so the DTO must not be null.
		 */
		public Tournament(MatchOnlineDTO.Tournament dto) {
			this.dto = dto;
		}

		public long getId() {
			return dto.getId();
		}

		public String getName() {
			return dto.getName();
		}

		public int getSeasonId() {
			return dto.getSeasonId();
		}
	}

	// =================================================================================================================
	// Team
	// =================================================================================================================
	public static class Team implements TournamentMatch.Team, Parcelable {

		private final MatchOnlineDTO.Command dto;

		/**
		 * Every getter reads through to this DTO, so values always reflect its current state.
		 */
		public Team(MatchOnlineDTO.Command dto) {
			this.dto = dto;
		}

		public long getId() {
			return dto.getId();
		}

		public long getTagId() {
			return dto.getTagId();
		}

		@Override
		public String getName() {
			return dto.getName();
		}

		@Override
		public String getLogoUrl() {
			return dto.getLogo();
		}

		public int getScore() {
			return dto.getScore();
		}

		public String getColor1() {
			return dto.getColor1();
		}

		@Override
		public boolean hasPenaltyScore() {
			// Always reports a penalty score for this team type, even when getPenaltyScore returns
			// 0.
			return true;
		}

		@Override
		public int getPenaltyScore() {
			return dto.getPenaltyScore();
		}

		// =================================================================================================================
		// Parcelable
		// =================================================================================================================
		protected Team(Parcel in) {
			// Only the wrapped DTO crosses the parcel; the class loader lets the parcel find
			// MatchOnlineDTO.Command's CREATOR.
			dto = in.readParcelable(MatchOnlineDTO.Command.class.getClassLoader());
		}

		public static final Creator<Team> CREATOR = new Creator<Team>() {
			@Override
			public Team createFromParcel(Parcel in) {
				return new Team(in);
			}

			@Override
			public Team[] newArray(int size) {
				return new Team[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Mirrors the parcel constructor: the DTO is the entire parcel content of a Team.
			dest.writeParcelable(dto, flags);
		}

	}

}
