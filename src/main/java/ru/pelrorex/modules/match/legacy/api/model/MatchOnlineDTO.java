/*
 * Match payload extending BaseMatch with a category, tournament, stadium, two Command entries, tab
 * state, per-period goals, TV channels, stat flags, referees, same-stage games and text messages,
 * all moved through an Android Parcel. The parcel constructor and writeToParcel handle fields in
 * exactly the same order after the base class's fields, turning the untyped arrays the parcel
 * returns back into typed ones. Nested Goal, Assist, Game, Tournament, Tv, Command and Message
 * classes each pair a parcel constructor with a writeToParcel in matching order and expose a
 * CREATOR. Command and Tournament extend base classes and add id or seasonId to equality, while
 * Game compares by id alone.
 */
package ru.pelrorex.modules.match.legacy.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.pelrorex.modules.utils.ObjectUtils;

public class MatchOnlineDTO extends BaseMatch<MatchOnlineDTO.Command> implements Parcelable {

	private int categoryId;

	private Tournament tournament;

	private Stadium stadium;

	private Command command1;

	private Command command2;

	private TabsState tabs;

	private String[] goalsByPeriods;

	private List<Tv> tv;

	private int stat;

	private int tournamentStat;
	private int playoffType;

	private boolean isBroadcastLive;

	private Game[] sameStage;

	/**
	 * Starts as an empty list; the parcel constructor replaces it with a freshly filled list.
	 */
	private List<Message> messages = new ArrayList<>();

	/**
	 * Marked transient, so Java serialization skips it, yet it is still written to and read from
	 * the parcel.
	 */
	private transient String[] referees;

	public MatchOnlineDTO(Parcel parcel) {
		// Base fields are consumed first; every read below must keep the order used in
		// writeToParcel.
		super(parcel);
		this.categoryId = parcel.readInt();
		this.tabs = parcel.readParcelable(TabsState.class.getClassLoader());
		// Parcel returns Object[]/Parcelable[] arrays, so elements are copied into typed arrays
		Object[] objects = parcel.readArray(String.class.getClassLoader());
		// A null array written by writeArray stays null instead of becoming an empty String[].
		this.goalsByPeriods = objects != null ? Arrays.copyOf(objects, objects.length, String[].class) : null;
		// readList appends into the list it is given, so a new list is created first.
		this.tv = new ArrayList<>();
		parcel.readList(this.tv, Tv.class.getClassLoader());
		this.tournament = parcel.readParcelable(Tournament.class.getClassLoader());
		this.stadium = parcel.readParcelable(Stadium.class.getClassLoader());
		this.command1 = parcel.readParcelable(Command.class.getClassLoader());
		this.command2 = parcel.readParcelable(Command.class.getClassLoader());
		this.stat = parcel.readInt();
		this.tournamentStat = parcel.readInt();
		this.playoffType = parcel.readInt();
		// Only 1 reads as true, matching the 1/0 encoding in writeToParcel.
		this.isBroadcastLive = parcel.readInt() == 1;
		Object[] referees = parcel.readArray(String.class.getClassLoader());
		// Same copying as goalsByPeriods; copyOf throws ArrayStoreException if any element is not
		// a String.
		this.referees = referees != null ? Arrays.copyOf(referees, referees.length, String[].class) : null;
		Parcelable[] sameStage = parcel.readParcelableArray(Game.class.getClassLoader());
		// readParcelableArray returns Parcelable[], which cannot be cast to Game[], so the
		// elements are copied into a Game[]; null is kept as null.
		this.sameStage = sameStage != null ? Arrays.copyOf(sameStage, sameStage.length, Game[].class) : null;
		this.messages = new ArrayList<>();
		parcel.readList(this.messages, Message.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written in the same order the parcel constructor reads, base fields first.
		super.writeToParcel(dest, flags);
		dest.writeInt(categoryId);
		dest.writeParcelable(tabs, flags);
		dest.writeArray(goalsByPeriods);
		dest.writeList(tv);
		dest.writeParcelable(tournament, flags);
		dest.writeParcelable(stadium, flags);
		dest.writeParcelable(command1, flags);
		dest.writeParcelable(command2, flags);
		dest.writeInt(stat);
		dest.writeInt(tournamentStat);
		dest.writeInt(playoffType);
		dest.writeInt(isBroadcastLive ? 1 : 0);
		dest.writeArray(referees);
		// writeParcelableArray records each element's class, which is why the reader only needs
		// Game's class loader.
		dest.writeParcelableArray(sameStage, flags);
		dest.writeList(messages);
	}

	public static class Goal implements Parcelable {

		private long playerId;
		private boolean autogoal;
		private boolean penalty;
		private String name;
		private long tagId;
		private int minute;
		private Assist[] assist;

		public String getPlayerName() {
			return name;
		}

		/**
		 * Reads the fields in the order writeToParcel writes them, with the two flags encoded as 1
		 * or 0.
		 */
		public Goal(Parcel parcel) {
			this.playerId = parcel.readLong();
			this.autogoal = parcel.readInt() == 1;
			this.penalty = parcel.readInt() == 1;
			this.name = parcel.readString();
			this.tagId = parcel.readLong();
			this.minute = parcel.readInt();
			this.assist = parcel.createTypedArray(Assist.CREATOR);
			// A null array written by writeTypedArray becomes an empty array, so after a parcel
			// round trip getAssist never returns null.
			this.assist = this.assist != null ? this.assist : new Assist[0];
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public void writeToParcel(Parcel dest, int flags) {
			dest.writeLong(playerId);
			dest.writeInt(autogoal ? 1 : 0);
			dest.writeInt(penalty ? 1 : 0);
			dest.writeString(name);
			dest.writeLong(tagId);
			dest.writeInt(minute);
			dest.writeTypedArray(assist, flags);
		}

		public static final Parcelable.Creator<Goal> CREATOR = new Parcelable.Creator<Goal>() {
			public Goal createFromParcel(Parcel in) {
				return new Goal(in);
			}

			public Goal[] newArray(int size) {
				return new Goal[size];
			}
		};

		public boolean isAutogoal() {
			return autogoal;
		}

		public boolean isPenalty() {
			return penalty;
		}

		public long getTagId() {
			return tagId;
		}

		public int getMinute() {
			return minute;
		}

		public Assist[] getAssist() {
			return assist;
		}

	}

	public static class Assist implements Parcelable {

		private long playerId;
		private String name;
		private long tagId;

		/**
		 * Reads playerId, name and tagId in the order writeToParcel writes them.
		 */
		public Assist(Parcel in){
			this.playerId = in.readLong();
			this.name = in.readString();
			this.tagId = in.readLong();
		}

		public int describeContents() {
			return 0;
		}

		public void writeToParcel(Parcel dest, int flags) {
			dest.writeLong(playerId);
			dest.writeString(name);
			dest.writeLong(tagId);
		}

		public static final Parcelable.Creator<Assist> CREATOR = new Parcelable.Creator<Assist>() {
			public Assist createFromParcel(Parcel in) {
				return new Assist(in);
			}

			public Assist[] newArray(int size) {
				return new Assist[size];
			}
		};

		public String getName() {
			return name;
		}

	}

	public static class Game implements Parcelable {

		private long id;
		private String firstTeamScore;
		private String secondTeamScore;
		private String text;

		/**
		 * Reads the id and three strings in the order writeToParcel writes them.
		 */
		public Game(Parcel parcel) {
			this.id = parcel.readLong();
			this.firstTeamScore = parcel.readString();
			this.secondTeamScore = parcel.readString();
			this.text = parcel.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public void writeToParcel(Parcel dest, int flags) {
			dest.writeLong(id);
			dest.writeString(firstTeamScore);
			dest.writeString(secondTeamScore);
			dest.writeString(text);
		}

		public static final Parcelable.Creator<Game> CREATOR = new Parcelable.Creator<Game>() {
			public Game createFromParcel(Parcel in) {
				return new Game(in);
			}

			public Game[] newArray(int size) {
				return new Game[size];
			}
		};

		public long getId() {
			return id;
		}

		/**
		 * Games are equal when their ids match; the scores and text are ignored.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || Game.class != o.getClass()) return false;
			Game game = (Game) o;
			return id == game.id;
		}

		@Override
		public int hashCode() {
			// The hash is derived from id alone, in line with equals.
			return ObjectUtils.hashCode(id);
		}

	}

	public static class Tournament extends BaseTournament {

		private int seasonId;

		/**
		 * Base fields come first, then seasonId, matching writeToParcel.
		 */
		public Tournament(Parcel parcel) {
			super(parcel);
			this.seasonId = parcel.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(seasonId);
		}

		public static final Parcelable.Creator<Tournament> CREATOR = new Parcelable.Creator<Tournament>() {
			public Tournament createFromParcel(Parcel in) {
				return new Tournament(in);
			}

			public Tournament[] newArray(int size) {
				return new Tournament[size];
			}
		};

		public int getSeasonId() {
			return seasonId;
		}

		/**
		 * Adds seasonId to the base equality, so the same tournament in two seasons compares
		 * unequal.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || Tournament.class != o.getClass()) return false;
			if (!super.equals(o)) return false;
			Tournament that = (Tournament) o;
			return seasonId == that.seasonId;
		}

		@Override
		public int hashCode() {
			int result = super.hashCode();
			// Mixes seasonId into the base hash with the usual factor 31, e.g. base 10 and season
			// 5 give 315.
			result = 31 * result + seasonId;
			return result;
		}
	}

	public static class Tv implements Parcelable {

		/**
		 * The single string is the whole parcel form of a Tv, written back by writeToParcel.
		 */
		public Tv(Parcel in) {
			this.tvName = in.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(tvName);
		}

		public static final Parcelable.Creator<Tv> CREATOR = new Parcelable.Creator<Tv>() {
			public Tv createFromParcel(Parcel in) {
				return new Tv(in);
			}

			public Tv[] newArray(int size) {
				return new Tv[size];
			}
		};

		private String tvName;

		public String getTvName() {
			return tvName;
		}

	}

	public static class Command extends BaseCommand {

		private long id;
		private int score;
		private int penaltyScore;
		private long categoryId;
		private String color1;
		private String color2;
		private List<Goal> goals;

		/**
		 * Reads the base fields, then the scalar fields and colors, and finally the goals list, in
		 * the order writeToParcel writes them.
		 */
		public Command(Parcel in) {
			super(in);
			this.id = in.readLong();
			this.score = in.readInt();
			this.penaltyScore = in.readInt();
			this.categoryId = in.readLong();
			this.color1 = in.readString();
			this.color2 = in.readString();
			this.goals = new ArrayList<>();
			// Fills the new list in place; each Goal is rebuilt through its CREATOR, found via
			// Goal's class loader.
			in.readList(this.goals, Goal.class.getClassLoader());
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeLong(id);
			dest.writeInt(score);
			dest.writeInt(penaltyScore);
			dest.writeLong(categoryId);
			dest.writeString(color1);
			dest.writeString(color2);
			// Writes each Goal with its class so readList can rebuild it on the other side.
			dest.writeList(goals);
		}

		public static final Parcelable.Creator<Command> CREATOR = new Parcelable.Creator<Command>() {
			public Command createFromParcel(Parcel in) {
				return new Command(in);
			}

			public Command[] newArray(int size) {
				return new Command[size];
			}
		};

		public long getId() {
			return id;
		}

		public int getScore() {
			return score;
		}

		public int getPenaltyScore() {
			return penaltyScore;
		}

		public String getColor1() {
			return color1;
		}

		public List<Goal> getGoals() {
			return goals;
		}

		/**
		 * Equality is the base comparison plus id; score, penaltyScore, colors and goals do not
		 * affect it.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || Command.class != o.getClass()) return false;
			if (!super.equals(o)) return false;

			Command command = (Command) o;

			return id == command.id;

		}

		@Override
		public int hashCode() {
			int result = super.hashCode();
			// Folds the 64-bit id into 32 bits by XOR of its high and low halves, so equal ids
			// give equal hash parts.
			result = 31 * result + (int) (id ^ (id >>> 32));
			return result;
		}
	}

	public static class Message implements Parcelable {

		private int minute;
		private String type;
		private String content;

		/**
		 * Reads minute, type and content in the order writeToParcel writes them.
		 */
		public Message(Parcel in) {
			this.minute = in.readInt();
			this.type = in.readString();
			this.content = in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(minute);
			dest.writeString(type);
			dest.writeString(content);
		}

		public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
			public Message createFromParcel(Parcel in) {
				return new Message(in);
			}

			public Message[] newArray(int size) {
				return new Message[size];
			}
		};

		public int getMinute() {
			return minute;
		}

		public String getType() {
			return type;
		}

		public String getContent() {
			return content;
		}

		@Override
		public int describeContents() {
			return 0;
		}

	}

	@Override
	public Command getCommand1() {
		return command1;
	}

	@Override
	public Command getCommand2() {
		return command2;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public TabsState getTabs() {
		return tabs;
	}

	public String[] getGoalsByPeriods() {
		return goalsByPeriods;
	}

	public List<Tv> getTv() {
		return tv;
	}

	public Tournament getTournament() {
		return tournament;
	}

	public Stadium getStadium() {
		return stadium;
	}

	public int getPlayoffType() {
		return playoffType;
	}

	public boolean isBroadcastLive() {
		return isBroadcastLive;
	}

	public String[] getReferees() {
		return referees;
	}

	public Game[] getSameStage() {
		return sameStage;
	}

	public List<Message> getMessages() {
		return messages;
	}

	/**
	 * The only setter on the outer class, letting callers supply referees after construction.
	 */
	public void setReferees(String[] referees) {
		this.referees = referees;
	}

	/**
	 * Rebuilds instances through the parcel constructor, so the read order there decides how this
	 * payload is decoded.
	 */
	public static final Parcelable.Creator<MatchOnlineDTO> CREATOR = new Parcelable.Creator<MatchOnlineDTO>() {
		@Override
		public MatchOnlineDTO createFromParcel(Parcel source) {
			return new MatchOnlineDTO(source);
		}

		@Override
		public MatchOnlineDTO[] newArray(int size) {
			return new MatchOnlineDTO[size];
		}
	};
}
