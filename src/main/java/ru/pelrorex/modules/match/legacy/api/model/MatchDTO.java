/*
 * Match record built on BaseMatch that holds category, tournament, playoff and priority data,
 * display switches, two Command entries and a stadium, and moves all of it through an Android
 * Parcel. The parcel constructor and writeToParcel read and write the same fields in the same
 * order after the base class's fields, and the nested Command and Stadium travel as nested
 * parcelables. Command adds an id, score and penalty-win flag to BaseCommand and defines equality
 * by the base fields plus id.
 */
package ru.pelrorex.modules.match.legacy.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchDTO extends BaseMatch<MatchDTO.Command> {

	private long categoryId;
	private long tournamentId;
	private String tournamentName;
	private int playoffType;
	private int priority;
	private String link;
	/**
	 * Kept as an int flag; the boolean accessors map it to and from 1 or 0.
	 */
	private int showTeaser;
	private int showCenter;

	private Command command1;
	private Command command2;

	private Stadium stadium;

	public MatchDTO() {
		// пустой конструктор
	}

	/**
	 * Only the exact value 1 counts as shown; a stored 2, for example, returns false.
	 */
	public boolean isShowTeaser() {
		return showTeaser == 1;
	}

	public boolean isShowCenter() {
		return showCenter == 1;
	}

	/**
	 * Stores true as 1 and false as 0 so isShowTeaser reads it back unchanged.
	 */
	public void setShowTeaser(boolean showTeaser) {
		this.showTeaser = showTeaser ? 1 : 0;
	}

	public void setShowCenter(boolean showCenter) {
		this.showCenter = showCenter ? 1 : 0;
	}

	@Override
	public Command getCommand1() {
		return command1;
	}

	@Override
	public Command getCommand2() {
		return command2;
	}

	// =================================================================================================================
	// Parcelable implementation
	// =================================================================================================================
	public MatchDTO(Parcel in) {
		// Base fields are consumed first, then each field in the order writeToParcel writes them;
		// showCenter comes before showTeaser on both sides, and any change to one side must be
		// mirrored on the other.
		super(in);
		categoryId = in.readLong();
		tournamentId = in.readLong();
		tournamentName = in.readString();
		playoffType = in.readInt();
		priority = in.readInt();
		link = in.readString();
		showCenter = in.readInt();
		showTeaser = in.readInt();
		// The class loader lets the parcel find Command's CREATOR; a null written by
		// writeParcelable reads back as null here.
		command1 = in.readParcelable(Command.class.getClassLoader());
		command2 = in.readParcelable(Command.class.getClassLoader());
		stadium = in.readParcelable(Stadium.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Base fields are written first so the parcel constructor's super call reads them before
		// the fields below.
		super.writeToParcel(dest, flags);
		dest.writeLong(categoryId);
		dest.writeLong(tournamentId);
		dest.writeString(tournamentName);
		dest.writeInt(playoffType);
		dest.writeInt(priority);
		dest.writeString(link);
		dest.writeInt(showCenter);
		dest.writeInt(showTeaser);
		// Each nested parcelable is written with its class name, which is what lets readParcelable
		// rebuild the matching type on the other side.
		dest.writeParcelable(command1, flags);
		dest.writeParcelable(command2, flags);
		dest.writeParcelable(stadium, flags);
	}

	@Override
	public int describeContents() {
		// No file descriptors are carried, so no content flags are reported.
		return 0;
	}

	public static final Parcelable.Creator<MatchDTO> CREATOR = new Parcelable.Creator<MatchDTO>() {
		@Override
		public MatchDTO createFromParcel(Parcel source) {
			return new MatchDTO(source);
		}

		@Override
		public MatchDTO[] newArray(int size) {
			return new MatchDTO[size];
		}
	};

	// =================================================================================================================
	// Getters && Setters
	// =================================================================================================================
	public long getCategoryId() {
		return categoryId;
	}

	public long getTournamentId() {
		return tournamentId;
	}

	public String getTournamentName() {
		return tournamentName;
	}

	public int getPlayoffType() {
		return playoffType;
	}

	public int getPriority() {
		return priority;
	}

	public Stadium getStadium() {
		return stadium;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public void setTournamentId(long tournamentId) {
		this.tournamentId = tournamentId;
	}

	public void setTournamentName(String tournamentName) {
		this.tournamentName = tournamentName;
	}

	public void setPlayoffType(int playoffType) {
		this.playoffType = playoffType;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setCommand1(Command command1) {
		this.command1 = command1;
	}

	public void setCommand2(Command command2) {
		this.command2 = command2;
	}

	public void setStadium(Stadium stadium) {
		this.stadium = stadium;
	}

	// =================================================================================================================
	// Command
	// =================================================================================================================
	public static class Command extends BaseCommand {

		private long id;
		private int score;
		private boolean penaltyWin;

		public Command() {
		}

		/**
		 * Reads the base fields, then id, score and the flag, in the same order writeToParcel
		 * writes them.
		 */
		public Command(Parcel in) {
			super(in);
			id = in.readLong();
			score = in.readInt();
			// Only 1 reads as true, matching the 1/0 encoding in writeToParcel.
			penaltyWin = in.readInt() == 1;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeLong(id);
			dest.writeInt(score);
			dest.writeInt(penaltyWin ? 1 : 0);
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

		public boolean isPenaltyWin() {
			return penaltyWin;
		}

		public void setId(long id) {
			this.id = id;
		}

		public void setScore(int score) {
			this.score = score;
		}

		public void setPenaltyWin(boolean penaltyWin) {
			this.penaltyWin = penaltyWin;
		}

		/**
		 * Two commands are equal when the base class says so and their ids match; score and
		 * penaltyWin are ignored, so entries differing only in score compare equal.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			// Requires the exact Command class, so instances of any subclass never equal a
			// Command.
			if (o == null || Command.class != o.getClass()) return false;
			if (!super.equals(o)) return false;
			Command command = (Command) o;
			return id == command.id;
		}

		@Override
		public int hashCode() {
			int result = super.hashCode();
			// Folds the 64-bit id into 32 bits by XOR of its high and low halves; for id (1L <<
			// 32) | 1 the XOR gives 1L << 32, which casts to 0.
			result = 31 * result + (int) (id ^ (id >>> 32));
			return result;
		}
	}

}
