/*
 * Holds one cached comment row, read through Lombok-generated getters. Its fields are
 * package-private, so the table adapter in the same package sets them directly.
 */
package ru.pelrorex.modules.storage.model.feed;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Comparator;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import ru.pelrorex.modules.utils.CompareUtils;

@Getter
@ToString
@EqualsAndHashCode(of = {"key", "id"})
public class CommentCache extends BaseModel {

  // Passes right's postedTime before left's, reversing the argument order given to
  // CompareUtils.compare.
  public static final Comparator<CommentCache> COMPARATOR = (left, right) ->
      CompareUtils.compare(right.getPostedTime(), left.getPostedTime());

  long orderId;
  String key;
  long insertionTimestamp;
  long id;
  int rate;
  long userId;
  long objectId;
  String userName;
  String userAvatar;
  int userBalls;
  String content;
  long postedTime;
  boolean canVote;
  boolean linksEnabled;
  long parentId;
  long parentUserId;
  String parentContent;
  String parentUserName;

  public void setRate(int rate) {
    this.rate = rate;
  }

}
