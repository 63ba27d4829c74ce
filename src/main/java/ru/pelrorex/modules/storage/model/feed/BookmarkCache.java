/*
 * Holds one bookmarked feed item as a DBFlow model that BookmarkCache_Table reads and writes in
 * the BookmarkMeta table. Lombok makes getters for every field but setters only where marked.
 * Equality and hashing use id alone, so two rows with the same id but different orderId are equal.
 */
package ru.pelrorex.modules.storage.model.feed;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Comparator;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import ru.pelrorex.modules.utils.CompareUtils;

@NoArgsConstructor
@Getter
@ToString
@EqualsAndHashCode(of = "id")
public class BookmarkCache extends BaseModel {

    // Most recently bookmarked first
    public static final Comparator<BookmarkCache> COMPARATOR = (b1, b2) -> CompareUtils.compare(b2.bookmarkTime, b1.bookmarkTime);

    /**
     * Autoincrement key that the table adapter writes back after an insert. It has no setter, and
     * exists treats 0 or less as not stored.
     */
    long orderId;

    @Setter
    long bookmarkTime;

    @Setter
    long id;

    @Setter
    String type;

    @Setter
    long postId;

    @Setter
    String link;

    @Setter
    String title;

    @Setter
    int docTypeId;

    @Setter
    long postedTime;

    @Setter
    String objClass;

    @Setter
    String fileName;

    @Setter
    long categoryId;

    @Setter
    String imageTop;

    @Setter
    String blogTitle;

    @Setter
    String contentType;

    String savedImageFile;

    @Setter
    String blogName;

    @Setter
    long blogId;

}
