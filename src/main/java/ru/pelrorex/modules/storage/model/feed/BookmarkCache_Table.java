/*
 * Maps BookmarkCache objects to rows of the SQLite table BookmarkMeta for DBFlow. Static Property
 * fields name the columns for typed queries. The bind methods copy fields into prepared statements
 * in the exact column order of the matching query strings, and loadFromCursor reads a row back by
 * column name. orderId is the autoincrementing primary key: inserts leave it out,
 * updateAutoIncrement stores the generated value, and update, delete and exists all find a row by
 * it alone.
 */
package ru.pelrorex.modules.storage.model.feed;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class BookmarkCache_Table extends ModelAdapter<BookmarkCache> {
   /**
    * Each Property names the column of the same name for where clauses, as
    * getPrimaryConditionClause does with orderId.
    */
   public static final Property<Long> orderId = new Property<>(BookmarkCache.class, "orderId");
   public static final Property<Long> bookmarkTime = new Property<>(BookmarkCache.class, "bookmarkTime");
   public static final Property<Long> id = new Property<>(BookmarkCache.class, "id");
   public static final Property<String> type = new Property<>(BookmarkCache.class, "type");
   public static final Property<Long> postId = new Property<>(BookmarkCache.class, "postId");
   public static final Property<String> link = new Property<>(BookmarkCache.class, "link");
   public static final Property<String> title = new Property<>(BookmarkCache.class, "title");
   public static final Property<Integer> docTypeId = new Property<>(BookmarkCache.class, "docTypeId");
   public static final Property<Long> postedTime = new Property<>(BookmarkCache.class, "postedTime");
   public static final Property<String> objClass = new Property<>(BookmarkCache.class, "objClass");
   public static final Property<String> fileName = new Property<>(BookmarkCache.class, "fileName");
   public static final Property<Long> categoryId = new Property<>(BookmarkCache.class, "categoryId");
   public static final Property<String> imageTop = new Property<>(BookmarkCache.class, "imageTop");
   public static final Property<String> blogTitle = new Property<>(BookmarkCache.class, "blogTitle");
   public static final Property<String> contentType = new Property<>(BookmarkCache.class, "contentType");
   public static final Property<String> savedImageFile = new Property<>(BookmarkCache.class, "savedImageFile");
   public static final Property<String> blogName = new Property<>(BookmarkCache.class, "blogName");
   public static final Property<Long> blogId = new Property<>(BookmarkCache.class, "blogId");
   /**
    * Lists every column in the order of the creation query. A new model field needs an entry here
    * and also in each bind method, in loadFromCursor and in every query string.
    */
   public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{orderId, bookmarkTime, id, type, postId, link, title, docTypeId, postedTime, objClass, fileName, categoryId, imageTop, blogTitle, contentType, savedImageFile, blogName, blogId};

   public BookmarkCache_Table(DatabaseDefinition definition) {
      super(definition);
   }

   public final Class<BookmarkCache> getModelClass() {
      return BookmarkCache.class;
   }

   public final String getTableName() {
      // The table is called BookmarkMeta, not after the model class, so raw queries must use this
      // backquoted name.
      return "`BookmarkMeta`";
   }

   /**
    * Supplies empty objects for loadFromCursor to fill, using the no-args constructor that Lombok
    * generates.
    */
   public final BookmarkCache newInstance() {
      return new BookmarkCache();
   }

   /**
    * Receives the row id SQLite generated on insert, so the in-memory object can later be updated
    * or deleted by orderId.
    */
   public final void updateAutoIncrement(BookmarkCache cache, Number number) {
      cache.orderId = number.longValue();
   }

   public final Number getAutoIncrementingId(BookmarkCache cache) {
      return cache.orderId;
   }

   /**
    * Pairs with updateAutoIncrement and getAutoIncrementingId so that saving a new object takes
    * the key SQLite generates.
    */
   public final ModelSaver<BookmarkCache> createSingleModelSaver() {
      return new AutoIncrementModelSaver<>();
   }

   /**
    * Binds the 17 non-key columns at positions start+1 to start+17. With start 0, bookmarkTime
    * goes to 1 and blogId to 17, matching the 17 placeholders of getInsertStatementQuery. Null
    * strings are bound as SQL NULL.
    */
   public final void bindToInsertStatement(DatabaseStatement statement, BookmarkCache cache, int start) {
      statement.bindLong(start + 1, cache.bookmarkTime);
      statement.bindLong(start + 2, cache.id);
      statement.bindStringOrNull(start + 3, cache.type);
      statement.bindLong(start + 4, cache.postId);
      statement.bindStringOrNull(start + 5, cache.link);
      statement.bindStringOrNull(start + 6, cache.title);
      // Widening int to long loses nothing, and the column is INTEGER.
      statement.bindLong(start + 7, (long)cache.docTypeId);
      statement.bindLong(start + 8, cache.postedTime);
      statement.bindStringOrNull(start + 9, cache.objClass);
      statement.bindStringOrNull(start + 10, cache.fileName);
      statement.bindLong(start + 11, cache.categoryId);
      statement.bindStringOrNull(start + 12, cache.imageTop);
      statement.bindStringOrNull(start + 13, cache.blogTitle);
      statement.bindStringOrNull(start + 14, cache.contentType);
      statement.bindStringOrNull(start + 15, cache.savedImageFile);
      statement.bindStringOrNull(start + 16, cache.blogName);
      statement.bindLong(start + 17, cache.blogId);
   }

   /**
    * Fills the 18 placeholders of getCompiledStatementQuery. orderId goes to 1, and the insert
    * binding with start 1 shifts bookmarkTime to 2 and blogId to 18.
    */
   public final void bindToStatement(DatabaseStatement statement, BookmarkCache cache) {
      statement.bindLong(1, cache.orderId);
      this.bindToInsertStatement(statement, cache, 1);
   }

   /**
    * Positions 1 to 18 fill the SET list in column order and position 19 fills the WHERE clause.
    * Both take orderId, so an update rewrites every column without moving the row to another key.
    */
   public final void bindToUpdateStatement(DatabaseStatement statement, BookmarkCache cache) {
      statement.bindLong(1, cache.orderId);
      statement.bindLong(2, cache.bookmarkTime);
      statement.bindLong(3, cache.id);
      statement.bindStringOrNull(4, cache.type);
      statement.bindLong(5, cache.postId);
      statement.bindStringOrNull(6, cache.link);
      statement.bindStringOrNull(7, cache.title);
      statement.bindLong(8, (long)cache.docTypeId);
      statement.bindLong(9, cache.postedTime);
      statement.bindStringOrNull(10, cache.objClass);
      statement.bindStringOrNull(11, cache.fileName);
      statement.bindLong(12, cache.categoryId);
      statement.bindStringOrNull(13, cache.imageTop);
      statement.bindStringOrNull(14, cache.blogTitle);
      statement.bindStringOrNull(15, cache.contentType);
      statement.bindStringOrNull(16, cache.savedImageFile);
      statement.bindStringOrNull(17, cache.blogName);
      statement.bindLong(18, cache.blogId);
      // This is the same key as position 1, so the WHERE clause matches the row this object was
      // loaded from or inserted as.
      statement.bindLong(19, cache.orderId);
   }

   /**
    * Binds the single placeholder of getDeleteStatementQuery and ignores every other field, so a
    * delete needs a valid orderId.
    */
   public final void bindToDeleteStatement(DatabaseStatement statement, BookmarkCache cache) {
      statement.bindLong(1, cache.orderId);
   }

   /**
    * Reads by column name, so the cursor's column order does not matter. A NULL column yields the
    * default: 0 for numbers and null for strings.
    */
   public final void loadFromCursor(FlowCursor cursor, BookmarkCache cache) {
      cache.orderId = cursor.getLongOrDefault("orderId");
      cache.bookmarkTime = cursor.getLongOrDefault("bookmarkTime");
      cache.id = cursor.getLongOrDefault("id");
      cache.type = cursor.getStringOrDefault("type");
      cache.postId = cursor.getLongOrDefault("postId");
      cache.link = cursor.getStringOrDefault("link");
      cache.title = cursor.getStringOrDefault("title");
      cache.docTypeId = cursor.getIntOrDefault("docTypeId");
      cache.postedTime = cursor.getLongOrDefault("postedTime");
      cache.objClass = cursor.getStringOrDefault("objClass");
      cache.fileName = cursor.getStringOrDefault("fileName");
      cache.categoryId = cursor.getLongOrDefault("categoryId");
      cache.imageTop = cursor.getStringOrDefault("imageTop");
      cache.blogTitle = cursor.getStringOrDefault("blogTitle");
      cache.contentType = cursor.getStringOrDefault("contentType");
      cache.savedImageFile = cursor.getStringOrDefault("savedImageFile");
      cache.blogName = cursor.getStringOrDefault("blogName");
      cache.blogId = cursor.getLongOrDefault("blogId");
   }

   public final boolean exists(BookmarkCache cache, DatabaseWrapper wrapper) {
      // A key of 0 or less returns false without a query. Otherwise it counts rows matching
      // getPrimaryConditionClause.
      return cache.orderId > 0L && SQLite.selectCountOf().from(BookmarkCache.class).where(this.getPrimaryConditionClause(cache)).hasData(wrapper);
   }

   /**
    * The primary key is the one column orderId, so the clause has one equality term. For orderId 7
    * it matches WHERE orderId = 7.
    */
   public final OperatorGroup getPrimaryConditionClause(BookmarkCache cache) {
      OperatorGroup group = OperatorGroup.clause();
      group.and(orderId.eq(cache.orderId));
      return group;
   }

   public final String getCreationQuery() {
      // INTEGER PRIMARY KEY AUTOINCREMENT makes SQLite hand out increasing keys and not reuse
      // those of deleted rows. IF NOT EXISTS makes repeated creation harmless.
      return "CREATE TABLE IF NOT EXISTS `BookmarkMeta`(`orderId` INTEGER PRIMARY KEY AUTOINCREMENT, `bookmarkTime` INTEGER, `id` INTEGER, `type` TEXT, `postId` INTEGER, `link` TEXT, `title` TEXT, `docTypeId` INTEGER, `postedTime` INTEGER, `objClass` TEXT, `fileName` TEXT, `categoryId` INTEGER, `imageTop` TEXT, `blogTitle` TEXT, `contentType` TEXT, `savedImageFile` TEXT, `blogName` TEXT, `blogId` INTEGER)";
   }

   public final String getInsertStatementQuery() {
      // Leaves out orderId so SQLite assigns it. The placeholder order must match
      // bindToInsertStatement.
      return "INSERT INTO `BookmarkMeta`(`bookmarkTime`,`id`,`type`,`postId`,`link`,`title`,`docTypeId`,`postedTime`,`objClass`,`fileName`,`categoryId`,`imageTop`,`blogTitle`,`contentType`,`savedImageFile`,`blogName`,`blogId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   public final String getCompiledStatementQuery() {
      // Includes orderId as the first column so an object can be written with a key it already
      // has, as bindToStatement binds it.
      return "INSERT INTO `BookmarkMeta`(`orderId`,`bookmarkTime`,`id`,`type`,`postId`,`link`,`title`,`docTypeId`,`postedTime`,`objClass`,`fileName`,`categoryId`,`imageTop`,`blogTitle`,`contentType`,`savedImageFile`,`blogName`,`blogId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   public final String getUpdateStatementQuery() {
      return "UPDATE `BookmarkMeta` SET `orderId`=?,`bookmarkTime`=?,`id`=?,`type`=?,`postId`=?,`link`=?,`title`=?,`docTypeId`=?,`postedTime`=?,`objClass`=?,`fileName`=?,`categoryId`=?,`imageTop`=?,`blogTitle`=?,`contentType`=?,`savedImageFile`=?,`blogName`=?,`blogId`=? WHERE `orderId`=?";
   }

   public final String getDeleteStatementQuery() {
      // Removes at most one row, since orderId is unique.
      return "DELETE FROM `BookmarkMeta` WHERE `orderId`=?";
   }
}
