/*
 * Parcelable set of six flags telling which match tabs are available, carried between components
 * as one byte per flag. Instances are only created from a Parcel, through the constructor or
 * CREATOR, and four of the flags have query methods.
 */
package ru.pelrorex.modules.match.legacy.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TabsState implements Parcelable {
    private boolean statTab;
    private boolean chatTab;
    private boolean videoTab;
    private boolean tableTab;
    private boolean onlineTab;
    private boolean arrangementTab;

    public boolean isOnlineTabAvailable() {
        return onlineTab;
    }

    public boolean isChatTabAvailable() {
        return chatTab;
    }

    public boolean isArrangementTabAvailable() {
        return arrangementTab;
    }

    public boolean isTableTabAvailable() {
        return tableTab;
    }

    public TabsState(Parcel in) {
        // Any byte other than 1 reads as false; the six bytes are read in the same order
        // writeToParcel writes them, so reordering one side swaps tab flags.
        statTab = in.readByte() == 1;
        chatTab = in.readByte() == 1;
        videoTab = in.readByte() == 1;
        tableTab = in.readByte() == 1;
        onlineTab = in.readByte() == 1;
        arrangementTab = in.readByte() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag becomes a byte of 1 or 0; with only chat and online set, the bytes written are
        // 0, 1, 0, 0, 1, 0.
        dest.writeByte((byte) (statTab ? 1 : 0));
        dest.writeByte((byte) (chatTab ? 1 : 0));
        dest.writeByte((byte) (videoTab ? 1 : 0));
        dest.writeByte((byte) (tableTab ? 1 : 0));
        dest.writeByte((byte) (onlineTab ? 1 : 0));
        dest.writeByte((byte) (arrangementTab ? 1 : 0));
    }

    public static final Parcelable.Creator<TabsState> CREATOR = new Parcelable.Creator<TabsState>() {
        @Override
        public TabsState createFromParcel(Parcel source) {
            return new TabsState(source);
        }

        @Override
        public TabsState[] newArray(int size) {
            return new TabsState[size];
        }
    };
}
