/*
 * Models one stage of a tournament calendar, a name plus its matches, as
 * LegacyTournamentApi.getCalendar returns them in an array. Match and Command travel through
 * Android Parcels: each Parcel constructor lets its superclass read first, then reads its own
 * fields in exactly the order its writeToParcel writes them, and a Match parcel ends with its two
 * nested Command parcels.
 */
package ru.pelrorex.modules.match.legacy.api.model.tournament;

import android.os.Parcel;
import android.os.Parcelable;

import ru.pelrorex.modules.match.legacy.api.model.BaseMatch;
import ru.pelrorex.modules.match.legacy.api.model.MatchCommand;

public class LegacyTournamentStage {

  /**
   * No constructor or setter here fills these fields, and the outer class is not Parcelable.
   */
  private Match[] matches;
  private String stageName;

  public String getStageName() {
    return stageName;
  }

  public Match[] getMatches() {
    return matches;
  }

  public static class Match extends BaseMatch<Command> {

    public static final Parcelable.Creator<Match> CREATOR = new Parcelable.Creator<Match>() {
      @Override
      public Match createFromParcel(Parcel in) {
        return new Match(in);
      }

      @Override
      public Match[] newArray(int size) {
        return new Match[size];
      }
    };
    private Command command1;
    private Command command2;
    private boolean onlyDate;
    private int attendance;

    public Match(Parcel in) {
      super(in);
      attendance = in.readInt();
      // Booleans travel as ints: 1 reads back as true and any other value as false.
      onlyDate = in.readInt() == 1;
      command1 = in.readParcelable(Command.class.getClassLoader());
      command2 = in.readParcelable(Command.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeInt(attendance);
      dest.writeInt(onlyDate ? 1 : 0);
      dest.writeParcelable(command1, flags);
      dest.writeParcelable(command2, flags);
    }

    @Override
    public Command getCommand1() {
      return command1;
    }

    @Override
    public Command getCommand2() {
      return command2;
    }
  }

  public static class Command extends MatchCommand {

    public static final Parcelable.Creator<Command> CREATOR = new Parcelable.Creator<Command>() {
      @Override
      public Command createFromParcel(Parcel in) {
        return new Command(in);
      }

      @Override
      public Command[] newArray(int size) {
        return new Command[size];
      }
    };
    private boolean otWin;

    public Command(Parcel in) {
      super(in);
      // Read after the MatchCommand fields, mirroring the write order in writeToParcel below.
      otWin = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeInt(otWin ? 1 : 0);
    }
  }

}
