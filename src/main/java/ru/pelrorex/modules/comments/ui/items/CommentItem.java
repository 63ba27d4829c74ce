/*
 * Holds display-ready data for one comment row together with the source Comment, for list binding,
 * rating and parceling. Lombok generates getters and chaining setters. Equality and hash use only
 * the comment field, so two items over equal comments are equal even when their text, rate or id
 * differ. Parceling writes and reads the fields through a pair of methods that must stay in step.
 */
package ru.pelrorex.modules.comments.ui.items;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import ru.pelrorex.modules.comments.R;
import ru.pelrorex.modules.comments.api.model.Comment;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.items.RateableItem;

@Data
@EqualsAndHashCode(exclude = {"rate", "time", "ballsCount", "userName", "userAvatar", "hasParentComment",
        "commentBody", "rateSequence", "parentCommentBody", "parentCommentTitle", "expandHiddenComment", "linksEnabled"}, callSuper = false)
@ToString
@Accessors(chain = true)
public class CommentItem extends Item implements RateableItem, Parcelable {

    // The layout resource id also serves as the adapter view type that getViewType returns.
    public static int VIEW_TYPE = R.layout.item_comment;

    // Rebuilds items through the Parcel constructor.
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public CommentItem createFromParcel(Parcel in) {
            return new CommentItem(in);
        }

        public CommentItem[] newArray(int size) {
            return new CommentItem[size];
        }
    };

    private Comment comment;
    private int rate;
    private String time;
    private int ballsCount;
    private String userName;
    private String userAvatar;
    private boolean hasParentComment;

    private CharSequence commentBody;
    private CharSequence rateSequence;
    private CharSequence parentCommentBody;
    private CharSequence parentCommentTitle;
    private CharSequence expandHiddenComment;

    private boolean linksEnabled;

    // Sets only the id; the other fields come through the chained setters. comment must be set
    // before getObjectId is called.
    public CommentItem(long id) {
        super(id);
    }

    // Reads in exactly the order writeToParcel writes: id, the scalars, the two flags as bytes,
    // comment, then the five CharSequences. Reordering one method without the other misreads every
    // later field.
    public CommentItem(Parcel in) {
        super(in.readLong());
        rate = in.readInt();
        time = in.readString();
        ballsCount = in.readInt();
        userName = in.readString();
        userAvatar = in.readString();
        hasParentComment = in.readByte() == 1;
        linksEnabled = in.readByte() == 1;
        comment = in.readParcelable(Comment.class.getClassLoader());
        // TextUtils parcels a CharSequence together with its supported spans, so formatting in
        // these texts survives the round trip.
        rateSequence = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        commentBody = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        parentCommentBody = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        parentCommentTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        expandHiddenComment = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(rate);
        dest.writeString(time);
        dest.writeInt(ballsCount);
        dest.writeString(userName);
        dest.writeString(userAvatar);
        // Booleans go out as the bytes 1 or 0, and the reader treats only 1 as true.
        dest.writeByte((byte) (hasParentComment ? 1 : 0));
        dest.writeByte((byte) (linksEnabled ? 1 : 0));
        dest.writeParcelable(comment, flags);

        TextUtils.writeToParcel(rateSequence, dest, flags);
        TextUtils.writeToParcel(commentBody, dest, flags);
        TextUtils.writeToParcel(parentCommentBody, dest, flags);
        TextUtils.writeToParcel(parentCommentTitle, dest, flags);
        TextUtils.writeToParcel(expandHiddenComment, dest, flags);
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public String getRateTarget() {
        // A fixed target name reported through RateableItem for every comment item.
        return "comment";
    }

    // Delegates to the wrapped Comment and throws NullPointerException if comment was never set.
    public long getObjectId() {
        return comment.getObjectId();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
