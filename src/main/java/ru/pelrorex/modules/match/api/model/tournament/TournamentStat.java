/*
 * Holds per-player tournament leaderboards as arrays of row objects, one array per statistic
 * category. Each row type extends Base, which carries the rank, the player and the match count.
 * Lombok's @Data generates the accessors, equals, hashCode and toString, so the classes carry no
 * hand-written logic.
 */
package ru.pelrorex.modules.match.api.model.tournament;

import ru.pelrorex.modules.match.api.model.team.tournament.TournamentInfo;

@lombok.Data
public class TournamentStat
{
	private Scorer[] bombardier;

	public Assistant[] goalPasses;
	private Foul[] violation;
	private Utility[] utility;
	private Time[] time;
	private Whitewash[] whitewash;
	private Save[] save;

	/**
	 * equals and hashCode here ignore the inherited place, player and matches, so two rows for
	 * different players with equal counts compare equal. The same holds for every row type below.
	 */
	@lombok.EqualsAndHashCode(callSuper = false)
	@lombok.Data
	public static class Scorer extends Base
	{
		private int goals;
		private int penaltyCount;
		private int goalAndPass;
		private int goalPasses;
		private int yellowCards;
		private int redCards;
	}

	@lombok.EqualsAndHashCode(callSuper = false)
	@lombok.Data
	public static class Assistant extends Base
	{
		private int goalPasses;
	}


	@lombok.EqualsAndHashCode(callSuper = false)
	@lombok.Data
	public static class Foul extends Base
	{
		private int yellowCards;
		private int redCards;
		private int shtrafTime;
		/**
		 * Averages are held as String and are not computed from the integer fields beside them.
		 */
		private String avgShtrafTime;

	}

	@lombok.EqualsAndHashCode(callSuper = false)
	@lombok.Data
	public static class Utility extends Base
	{
		private int plusminus;
		private String avgPlusminus;
	}

	@lombok.EqualsAndHashCode(callSuper = false)
	@lombok.Data
	public static class Time extends Base
	{
		private String minutesPlayed;
		private String avgMinutesPlayed;
	}

	@lombok.EqualsAndHashCode(callSuper = false)
	@lombok.Data
	public static class Whitewash extends Base
	{
		private String minutesPlayed;
		private int whitewashMatch;
	}

	@lombok.EqualsAndHashCode(callSuper = false)
	@lombok.Data
	public static class Save extends Base
	{
		private int gkPreciseStrikes;
		private int saves;
		private String gkPreciseStrikesPercentHk;
	}

	/**
	 * Base's own equals compares only these three fields.
	 */
	@lombok.Data
	public static class Base
	{
		private int place ;  // позиция в чарье
		private Player player;
		private int matches; // количество матчей
	}

	@lombok.Data
	public  static class Player
	{
		private String avatar;  // аватар игрока
		private String teamName; // название команды
		private long id;
		private long tagId;
		private String name;   // имя
		private String number;  // номер игрока
		private TournamentInfo.Flag[] flag; // информация о флаге
	}
}
