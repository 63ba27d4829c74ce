/*
 * Holds one poll with its answer variants and carries it between Android components through
 * Parcel. Poll and its nested Variant each write their fields to a Parcel in a fixed order and
 * read them back in the same order in their Parcel constructors. The CREATOR fields expose those
 * constructors to the framework. setSelectedVariantId is the one behaviour method: given the
 * variant the user voted for, it flags that variant and sets the completed state. getDocType maps
 * the stored numeric type id to a DocType, while every Variant reports a fixed variant type.
 */
package ru.pelrorex.modules.feed.extended.api.model.polls;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.entities.DocTypable;
import ru.pelrorex.modules.feed.api.model.Tag;
import ru.pelrorex.modules.utils.CollectionUtils;

/**
 * Lombok generates accessors, toString and a no-arg constructor. Equality and hash code use only
 * id, so two polls with the same id are equal even if their votes or variants differ.
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(of = "id")
public class Poll implements Parcelable, DocTypable {

    private long id;
    private int votes;

    private String title;

    /**
     * Raw type id kept for parceling; getDocType converts it through DocType.byId on each call.
     */
    private int docTypeId;

    private int commentsCount;

    private boolean completed;

    private List<Variant> variants;

    /**
     * Marks as selected only the variant whose id equals userVariantId and clears the flag on all
     * the others; a null or empty variants list is skipped. Example: variants with ids 7 and 9 and
     * userVariantId 9 leave 7 unselected and 9 selected.
     */
    public void setSelectedVariantId(long userVariantId) {
        if (CollectionUtils.notEmpty(variants)) {
            for (Variant variant : variants) {
                variant.setSelected(variant.getId() == userVariantId);
            }
        }
        // This is set even when no variant matched, so an id of 0 is read as not voted and any
        // other id as voted.
        completed = userVariantId != 0;
    }

    @Data
    @NoArgsConstructor
    @EqualsAndHashCode(of = "id")
    public static class Variant implements Parcelable, DocTypable {
        private long id;
        private int votes;
        private String title;
        private int votesPercent;
        private boolean selected;
        private Tag tag;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order here must match the Variant(Parcel) constructor exactly; adding or
         * reordering a field in one place without the other shifts every later read.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeString(title);
            dest.writeInt(votesPercent);
            dest.writeInt(votes);
            dest.writeParcelable(tag, flags);
            dest.writeByte(selected ? (byte) 1 : (byte) 0);
        }

        /**
         * Package-private, so outside code reaches it only through CREATOR.
         */
        Variant(Parcel in) {
            id = in.readLong();
            title = in.readString();
            votesPercent = in.readInt();
            votes = in.readInt();
            tag = in.readParcelable(Tag.class.getClassLoader());
            selected = in.readByte() != 0;
        }

        @Override
        public DocType getDocType() {
            return DocType.POLL_VARIANT;
        }

        public static final Creator<Variant> CREATOR = new Creator<Variant>() {
            @Override
            public Variant createFromParcel(Parcel in) {
                return new Variant(in);
            }

            @Override
            public Variant[] newArray(int size) {
                return new Variant[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DocType getDocType() {
        return DocType.byId(docTypeId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(votes);
        dest.writeString(title);
        dest.writeInt(docTypeId);
        dest.writeInt(commentsCount);
        // writeList stores each Variant through its own Parcelable methods; the constructor below
        // reads them back with the Variant class loader.
        dest.writeList(variants);
        dest.writeByte(completed ? (byte) 1 : (byte) 0);
    }

    public Poll(Parcel in) {
        id = in.readLong();
        votes = in.readInt();
        title = in.readString();
        docTypeId = in.readInt();
        commentsCount = in.readInt();

        // A fresh list is needed because readList appends into the list it is given rather than
        // creating one.
        variants = new ArrayList<>();
        in.readList(variants, Variant.class.getClassLoader());
        completed = in.readByte() != 0;
    }

    public static final Creator<Poll> CREATOR = new Creator<Poll>() {
        @Override
        public Poll createFromParcel(Parcel in) {
            return new Poll(in);
        }

        @Override
        public Poll[] newArray(int size) {
            return new Poll[size];
        }
    };
}
