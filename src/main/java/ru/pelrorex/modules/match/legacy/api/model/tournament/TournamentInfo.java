/*
 * Holds a tournament's details, fetched by id or by tag through LegacyTournamentApi, and carries
 * them across Android Parcels. The Parcel constructor first lets BaseTournament read its fields,
 * then reads tagId, sportId, four strings and the Flag array in the same order writeToParcel
 * writes them, so a new field must go at the same position in both. Flag is a nested Parcelable
 * wrapping a single int id.
 */
package ru.pelrorex.modules.match.legacy.api.model.tournament;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import ru.pelrorex.modules.match.legacy.api.model.BaseTournament;

public class TournamentInfo extends BaseTournament {

  public static final Parcelable.Creator<TournamentInfo> CREATOR = new Parcelable.Creator<TournamentInfo>() {
    @Override
    public TournamentInfo createFromParcel(Parcel in) {
      return new TournamentInfo(in);
    }

    @Override
    public TournamentInfo[] newArray(int size) {
      return new TournamentInfo[size];
    }
  };
  private long tagId;
  private int sportId;
  private String nameLatin;
  private String logo;
  private String site;
  private String bgImage;
  /**
   * Exposed through getFlags; it is null after unparceling when a null array was written.
   */
  private Flag[] flag;

  public Flag[] getFlags() {
    return flag;
  }

  public TournamentInfo(Parcel in) {
    super(in);
    tagId = in.readLong();
    sportId = in.readInt();
    nameLatin = in.readString();
    logo = in.readString();
    site = in.readString();
    bgImage = in.readString();
    // readParcelableArray returns Parcelable[], so the elements are copied into a Flag[].
    Parcelable[] flagArray = in.readParcelableArray(Flag.class.getClassLoader());
    // Copying into Flag[].class throws ArrayStoreException if any element is not a Flag; a null
    // array stays null.
    flag = flagArray == null ? null : Arrays.copyOf(flagArray, flagArray.length, Flag[].class);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeLong(tagId);
    dest.writeInt(sportId);
    dest.writeString(nameLatin);
    dest.writeString(logo);
    dest.writeString(site);
    dest.writeString(bgImage);
    dest.writeParcelableArray(flag, flags);
  }

  public long getTagId() {
    return tagId;
  }

  public int getSportId() {
    return sportId;
  }

  public String getLogo() {
    return logo;
  }

  /**
   * describeContents returns 0 because a Flag holds no file descriptors.
   */
  public static class Flag implements Parcelable {

    public static final Parcelable.Creator<Flag> CREATOR = new Parcelable.Creator<Flag>() {
      @Override
      public Flag createFromParcel(Parcel in) {
        return new Flag(in);
      }

      @Override
      public Flag[] newArray(int size) {
        return new Flag[size];
      }
    };
    private int flagId;

    public Flag(Parcel in) {
      flagId = in.readInt();
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(flagId);
    }

    public int getFlagId() {
      return flagId;
    }
  }
}
