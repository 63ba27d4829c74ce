/*
 * Maps FeedCache objects to and from rows of the SQLite table `FeedCache` for DBFlow, with one
 * typed Property per column and the SQL text for create, insert, update and delete. Saving binds
 * model fields to statement parameters by position, loading copies cursor columns back into
 * fields, and both route the authors list through one StringListTypeConverter instance held by the
 * adapter. The table's key is orderId, which SQLite assigns on insert and which
 * AutoIncrementModelSaver writes back into the model. save, update and delete also pass the
 * model's related feed entries to the RelatedFeedCache adapter, after the FeedCache row itself is
 * handled.
 */
package ru.pelrorex.modules.storage.model.feed;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.List;

import ru.pelrorex.modules.storage.StringListTypeConverter;

/**
 * This is generated code. Please do not modify
 */
public final class FeedCache_Table extends ModelAdapter<FeedCache> {
  /**
   * auto-incremented primary key
   */
  public static final Property<Long> orderId = new Property<>(FeedCache.class, "orderId");

  /**
   * Each Property names one column, so callers can build typed query conditions, as
   * getPrimaryConditionClause does with orderId.eq.
   */
  public static final Property<String> key = new Property<>(FeedCache.class, "key");

  public static final Property<Long> id = new Property<>(FeedCache.class, "id");

  public static final Property<String> title = new Property<>(FeedCache.class, "title");

  public static final Property<String> name = new Property<>(FeedCache.class, "name");

  public static final Property<String> desc = new Property<>(FeedCache.class, "desc");

  public static final Property<String> content = new Property<>(FeedCache.class, "content");

  public static final Property<Integer> docTypeId = new Property<>(FeedCache.class, "docTypeId");

  public static final Property<String> objClass = new Property<>(FeedCache.class, "objClass");

  public static final Property<String> userName = new Property<>(FeedCache.class, "userName");

  public static final Property<String> blogName = new Property<>(FeedCache.class, "blogName");

  public static final Property<String> blogTitle = new Property<>(FeedCache.class, "blogTitle");

  public static final Property<Long> categoryId = new Property<>(FeedCache.class, "categoryId");

  public static final Property<Long> postedTime = new Property<>(FeedCache.class, "postedTime");

  public static final Property<Integer> commentsCount = new Property<>(FeedCache.class, "commentsCount");

  /**
   * Stored as one TEXT column but exposed as List<String>. Instead of holding its own converter,
   * the getter finds the registered adapter for the model class and borrows its converter, so
   * queries and row mapping share the same instance.
   */
  public static final TypeConvertedProperty<String, List<String>> authors = new TypeConvertedProperty<String, List<String>>(FeedCache.class, "authors", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(
          Class<?> modelClass) {
        // The cast holds only while the adapter registered for FeedCache is this class; any other
        // adapter type would throw ClassCastException here.
        FeedCache_Table adapter = (FeedCache_Table)
            FlowManager.getInstanceAdapter(modelClass);
        return adapter.typeConverterStringListTypeConverter;
      }
    });

  public static final Property<String> sourceLinkTitle = new Property<>(FeedCache.class, "sourceLinkTitle");

  public static final Property<String> sourceLinkHref = new Property<>(FeedCache.class, "sourceLinkHref");

  public static final Property<String> contentType = new Property<>(FeedCache.class, "contentType");

  public static final Property<String> image = new Property<>(FeedCache.class, "image");

  public static final Property<String> imageThumb = new Property<>(FeedCache.class, "imageThumb");

  public static final Property<String> link = new Property<>(FeedCache.class, "link");

  public static final Property<String> nick = new Property<>(FeedCache.class, "nick");

  public static final Property<Boolean> hot = new Property<>(FeedCache.class, "hot");

  public static final Property<Long> blogId = new Property<>(FeedCache.class, "blogId");

  public static final Property<Long> postId = new Property<>(FeedCache.class, "postId");

  public static final Property<Long> userId = new Property<>(FeedCache.class, "userId");

  public static final Property<Integer> ratePlus = new Property<>(FeedCache.class, "ratePlus");

  public static final Property<Integer> rateMinus = new Property<>(FeedCache.class, "rateMinus");

  public static final Property<Integer> rateTotal = new Property<>(FeedCache.class, "rateTotal");

  public static final Property<String> appLink = new Property<>(FeedCache.class, "appLink");

  public static final Property<Boolean> canVote = new Property<>(FeedCache.class, "canVote");

  public static final Property<Boolean> main = new Property<>(FeedCache.class, "main");

  /**
   * Same order as the columns in getCreationQuery and getCompiledStatementQuery, with orderId
   * first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {orderId,key,id,title,name,desc,content,docTypeId,objClass,userName,blogName,blogTitle,categoryId,postedTime,commentsCount,authors,sourceLinkTitle,sourceLinkHref,contentType,image,imageThumb,link,nick,hot,blogId,postId,userId,ratePlus,rateMinus,rateTotal,appLink,canVote,main};

  /**
   * Shared by insert and update binding, cursor loading and the authors property getter.
   */
  private final StringListTypeConverter typeConverterStringListTypeConverter = new StringListTypeConverter();

  public FeedCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<FeedCache> getModelClass() {
    return FeedCache.class;
  }

  @Override
  public final FeedCache newInstance() {
    return new FeedCache();
  }

  /**
   * Called after an insert with the row id SQLite assigned, so the in-memory model learns its new
   * key; longValue() narrows whatever Number type is passed.
   */
  @Override
  public final void updateAutoIncrement(FeedCache model, Number id) {
    model.orderId = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(FeedCache model) {
    return model.orderId;
  }

  /**
   * The auto-increment saver inserts without orderId and then calls updateAutoIncrement, which is
   * why getInsertStatementQuery leaves that column out.
   */
  @Override
  public final ModelSaver<FeedCache> createSingleModelSaver() {
    return new AutoIncrementModelSaver<FeedCache>();
  }

  /**
   * Binds every column except orderId, at parameter start + 1 through start + 32. With start 0
   * this fills the 32 placeholders of getInsertStatementQuery; bindToStatement passes start 1 to
   * make room for orderId.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, FeedCache model, int start) {
    statement.bindStringOrNull(start + 1, model.key);
    statement.bindLong(start + 2, model.id);
    statement.bindStringOrNull(start + 3, model.title);
    statement.bindStringOrNull(start + 4, model.name);
    statement.bindStringOrNull(start + 5, model.desc);
    statement.bindStringOrNull(start + 6, model.content);
    statement.bindLong(start + 7, model.docTypeId);
    statement.bindStringOrNull(start + 8, model.objClass);
    statement.bindStringOrNull(start + 9, model.userName);
    statement.bindStringOrNull(start + 10, model.blogName);
    statement.bindStringOrNull(start + 11, model.blogTitle);
    statement.bindLong(start + 12, model.categoryId);
    statement.bindLong(start + 13, model.postedTime);
    statement.bindLong(start + 14, model.commentsCount);
    List<String> refauthors = model.authors;
    // A null list binds SQL NULL and never reaches the converter; a non-null list is turned into a
    // single string.
    statement.bindStringOrNull(start + 15, refauthors != null ? typeConverterStringListTypeConverter.getDBValue(refauthors) : null);
    statement.bindStringOrNull(start + 16, model.sourceLinkTitle);
    statement.bindStringOrNull(start + 17, model.sourceLinkHref);
    statement.bindStringOrNull(start + 18, model.contentType);
    statement.bindStringOrNull(start + 19, model.image);
    statement.bindStringOrNull(start + 20, model.imageThumb);
    statement.bindStringOrNull(start + 21, model.link);
    statement.bindStringOrNull(start + 22, model.nick);
    // Booleans are stored as INTEGER 1 or 0, matching the INTEGER type of hot, canVote and main in
    // the table definition.
    statement.bindLong(start + 23, model.hot ? 1L : 0L);
    statement.bindLong(start + 24, model.blogId);
    statement.bindLong(start + 25, model.postId);
    statement.bindLong(start + 26, model.userId);
    statement.bindLong(start + 27, model.ratePlus);
    statement.bindLong(start + 28, model.rateMinus);
    statement.bindLong(start + 29, model.rateTotal);
    statement.bindStringOrNull(start + 30, model.appLink);
    statement.bindLong(start + 31, model.canVote ? 1L : 0L);
    statement.bindLong(start + 32, model.main ? 1L : 0L);
  }

  /**
   * Fills the 33 placeholders of getCompiledStatementQuery: orderId at 1, then the other columns
   * shifted by one, so key lands at 2 and authors at 16.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, FeedCache model) {
    statement.bindLong(1, model.orderId);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Binds 34 parameters for getUpdateStatementQuery: orderId plus the 32 other columns for the SET
   * list, then orderId again for the WHERE clause. Position 1 rewrites orderId with its own value,
   * so the key stays the same.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, FeedCache model) {
    statement.bindLong(1, model.orderId);
    statement.bindStringOrNull(2, model.key);
    statement.bindLong(3, model.id);
    statement.bindStringOrNull(4, model.title);
    statement.bindStringOrNull(5, model.name);
    statement.bindStringOrNull(6, model.desc);
    statement.bindStringOrNull(7, model.content);
    statement.bindLong(8, model.docTypeId);
    statement.bindStringOrNull(9, model.objClass);
    statement.bindStringOrNull(10, model.userName);
    statement.bindStringOrNull(11, model.blogName);
    statement.bindStringOrNull(12, model.blogTitle);
    statement.bindLong(13, model.categoryId);
    statement.bindLong(14, model.postedTime);
    statement.bindLong(15, model.commentsCount);
    List<String> refauthors = model.authors;
    statement.bindStringOrNull(16, refauthors != null ? typeConverterStringListTypeConverter.getDBValue(refauthors) : null);
    statement.bindStringOrNull(17, model.sourceLinkTitle);
    statement.bindStringOrNull(18, model.sourceLinkHref);
    statement.bindStringOrNull(19, model.contentType);
    statement.bindStringOrNull(20, model.image);
    statement.bindStringOrNull(21, model.imageThumb);
    statement.bindStringOrNull(22, model.link);
    statement.bindStringOrNull(23, model.nick);
    statement.bindLong(24, model.hot ? 1L : 0L);
    statement.bindLong(25, model.blogId);
    statement.bindLong(26, model.postId);
    statement.bindLong(27, model.userId);
    statement.bindLong(28, model.ratePlus);
    statement.bindLong(29, model.rateMinus);
    statement.bindLong(30, model.rateTotal);
    statement.bindStringOrNull(31, model.appLink);
    statement.bindLong(32, model.canVote ? 1L : 0L);
    statement.bindLong(33, model.main ? 1L : 0L);
    // This last parameter picks which row the update touches; a model whose orderId was never set
    // targets a row that does not exist.
    statement.bindLong(34, model.orderId);
  }

  /**
   * Only the key is needed, matching the single placeholder in getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, FeedCache model) {
    statement.bindLong(1, model.orderId);
  }

  /**
   * Reads columns by name, not position, so a cursor from a query that selects only some columns
   * still works; absent columns fall back to defaults rather than failing.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, FeedCache model) {
    // The getXOrDefault reads give 0 for numbers and null for strings when the column is missing
    // from the cursor or holds NULL.
    model.orderId = cursor.getLongOrDefault("orderId");
    model.key = cursor.getStringOrDefault("key");
    model.id = cursor.getLongOrDefault("id");
    model.title = cursor.getStringOrDefault("title");
    model.name = cursor.getStringOrDefault("name");
    model.desc = cursor.getStringOrDefault("desc");
    model.content = cursor.getStringOrDefault("content");
    model.docTypeId = cursor.getIntOrDefault("docTypeId");
    model.objClass = cursor.getStringOrDefault("objClass");
    model.userName = cursor.getStringOrDefault("userName");
    model.blogName = cursor.getStringOrDefault("blogName");
    model.blogTitle = cursor.getStringOrDefault("blogTitle");
    model.categoryId = cursor.getLongOrDefault("categoryId");
    model.postedTime = cursor.getLongOrDefault("postedTime");
    model.commentsCount = cursor.getIntOrDefault("commentsCount");
    // Column lookup is explicit here because the raw string must pass through the converter. A
    // missing or NULL column still calls the converter, with null, so what authors becomes in that
    // case is up to StringListTypeConverter.
    int index_authors = cursor.getColumnIndex("authors");
    if(index_authors != -1 && !cursor.isNull(index_authors)) {
      model.authors = typeConverterStringListTypeConverter.getModelValue(cursor.getString(index_authors));
    } else {
      model.authors = typeConverterStringListTypeConverter.getModelValue(null);
    }
    model.sourceLinkTitle = cursor.getStringOrDefault("sourceLinkTitle");
    model.sourceLinkHref = cursor.getStringOrDefault("sourceLinkHref");
    model.contentType = cursor.getStringOrDefault("contentType");
    model.image = cursor.getStringOrDefault("image");
    model.imageThumb = cursor.getStringOrDefault("imageThumb");
    model.link = cursor.getStringOrDefault("link");
    model.nick = cursor.getStringOrDefault("nick");
    // A missing or NULL column leaves the flag false; any stored value is read through the
    // cursor's boolean accessor. canVote and main below follow the same rule.
    int index_hot = cursor.getColumnIndex("hot");
    if(index_hot != -1 && !cursor.isNull(index_hot)) {
      model.hot = cursor.getBoolean(index_hot);
    } else {
      model.hot = false;
    }
    model.blogId = cursor.getLongOrDefault("blogId");
    model.postId = cursor.getLongOrDefault("postId");
    model.userId = cursor.getLongOrDefault("userId");
    model.ratePlus = cursor.getIntOrDefault("ratePlus");
    model.rateMinus = cursor.getIntOrDefault("rateMinus");
    model.rateTotal = cursor.getIntOrDefault("rateTotal");
    model.appLink = cursor.getStringOrDefault("appLink");
    int index_canVote = cursor.getColumnIndex("canVote");
    if(index_canVote != -1 && !cursor.isNull(index_canVote)) {
      model.canVote = cursor.getBoolean(index_canVote);
    } else {
      model.canVote = false;
    }
    int index_main = cursor.getColumnIndex("main");
    if(index_main != -1 && !cursor.isNull(index_main)) {
      model.main = cursor.getBoolean(index_main);
    } else {
      model.main = false;
    }
    // Runs after every column is loaded, so it sees this row's orderId and other fields; its
    // return value is discarded.
    model.getRelatedFeed();
  }

  /**
   * A model with orderId 0 or below has never been inserted, so it returns false at once without
   * querying. Otherwise it counts rows with that orderId through the given wrapper.
   */
  @Override
  public final boolean exists(FeedCache model, DatabaseWrapper wrapper) {
    return model.orderId > 0 && SQLite.selectCountOf()
    .from(FeedCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(FeedCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(orderId.eq(model.orderId));
    return clause;
  }

  /**
   * The return value reflects only the FeedCache row. Related entries are deleted afterwards
   * through their own adapter, and the model's related field is cleared whether or not there were
   * any.
   */
  @Override
  public final boolean delete(FeedCache model) {
    boolean ret = super.delete(model);
    if (model.getRelatedFeed() != null) {
      FlowManager.getModelAdapter(RelatedFeedCache.class).deleteAll(model.getRelatedFeed());
    }
    // Dropping the reference means a later getRelatedFeed call on this model does not reuse the
    // list whose rows were just deleted.
    model.related = null;
    return ret;
  }

  /**
   * Saves the parent row first, then saves each related entry; a failure among the related entries
   * does not change the returned result.
   */
  @Override
  public final boolean save(FeedCache model) {
    boolean ret = super.save(model);
    if (model.getRelatedFeed() != null) {
      FlowManager.getModelAdapter(RelatedFeedCache.class).saveAll(model.getRelatedFeed());
    }
    return ret;
  }

  @Override
  public final boolean update(FeedCache model) {
    boolean ret = super.update(model);
    // As in save, the related entries are updated after the parent row, and only the parent's
    // outcome is returned.
    if (model.getRelatedFeed() != null) {
      FlowManager.getModelAdapter(RelatedFeedCache.class).updateAll(model.getRelatedFeed());
    }
    return ret;
  }

  /**
   * Same cascade as save(model), but the related entries use the caller's wrapper, so both writes
   * go through one database connection, and share any transaction the caller opened on it.
   */
  @Override
  public final boolean save(FeedCache model, DatabaseWrapper wrapper) {
    boolean ret = super.save(model, wrapper);
    if (model.getRelatedFeed() != null) {
      FlowManager.getModelAdapter(RelatedFeedCache.class).saveAll(model.getRelatedFeed(), wrapper);
    }
    return ret;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Insert that includes orderId, filled by bindToStatement; used when the key is already known
    // rather than left to SQLite.
    return "INSERT INTO `FeedCache`(`orderId`,`key`,`id`,`title`,`name`,`desc`,`content`,`docTypeId`,`objClass`,`userName`,`blogName`,`blogTitle`,`categoryId`,`postedTime`,`commentsCount`,`authors`,`sourceLinkTitle`,`sourceLinkHref`,`contentType`,`image`,`imageThumb`,`link`,`nick`,`hot`,`blogId`,`postId`,`userId`,`ratePlus`,`rateMinus`,`rateTotal`,`appLink`,`canVote`,`main`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless. No column other than orderId has a NOT NULL
    // constraint, so NULLs can be stored, which loadFromCursor turns into defaults. Names such as
    // key and desc are SQL keywords and stay valid only because every name is backtick-quoted.
    return "CREATE TABLE IF NOT EXISTS `FeedCache`(`orderId` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `id` INTEGER, `title` TEXT, `name` TEXT, `desc` TEXT, `content` TEXT, `docTypeId` INTEGER, `objClass` TEXT, `userName` TEXT, `blogName` TEXT, `blogTitle` TEXT, `categoryId` INTEGER, `postedTime` INTEGER, `commentsCount` INTEGER, `authors` TEXT, `sourceLinkTitle` TEXT, `sourceLinkHref` TEXT, `contentType` TEXT, `image` TEXT, `imageThumb` TEXT, `link` TEXT, `nick` TEXT, `hot` INTEGER, `blogId` INTEGER, `postId` INTEGER, `userId` INTEGER, `ratePlus` INTEGER, `rateMinus` INTEGER, `rateTotal` INTEGER, `appLink` TEXT, `canVote` INTEGER, `main` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Removes exactly one row, since orderId is the primary key.
    return "DELETE FROM `FeedCache` WHERE `orderId`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // orderId is left out so that SQLite's AUTOINCREMENT assigns it; the 32 placeholders line up
    // with bindToInsertStatement at start 0.
    return "INSERT INTO `FeedCache`(`key`,`id`,`title`,`name`,`desc`,`content`,`docTypeId`,`objClass`,`userName`,`blogName`,`blogTitle`,`categoryId`,`postedTime`,`commentsCount`,`authors`,`sourceLinkTitle`,`sourceLinkHref`,`contentType`,`image`,`imageThumb`,`link`,`nick`,`hot`,`blogId`,`postId`,`userId`,`ratePlus`,`rateMinus`,`rateTotal`,`appLink`,`canVote`,`main`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // The backticks are part of the returned name, so it can be placed into SQL text as is.
    return "`FeedCache`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // orderId appears both in SET and in WHERE; bindToUpdateStatement binds the same value to
    // both, so the update never moves a row to a new key.
    return "UPDATE `FeedCache` SET `orderId`=?,`key`=?,`id`=?,`title`=?,`name`=?,`desc`=?,`content`=?,`docTypeId`=?,`objClass`=?,`userName`=?,`blogName`=?,`blogTitle`=?,`categoryId`=?,`postedTime`=?,`commentsCount`=?,`authors`=?,`sourceLinkTitle`=?,`sourceLinkHref`=?,`contentType`=?,`image`=?,`imageThumb`=?,`link`=?,`nick`=?,`hot`=?,`blogId`=?,`postId`=?,`userId`=?,`ratePlus`=?,`rateMinus`=?,`rateTotal`=?,`appLink`=?,`canVote`=?,`main`=? WHERE `orderId`=?";
  }
}
