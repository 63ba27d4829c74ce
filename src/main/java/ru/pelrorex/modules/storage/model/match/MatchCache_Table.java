/*
 * Maps MatchCache objects to rows of the `MatchCache` SQLite table through DBFlow's ModelAdapter
 * contract. The static Property fields name each column for query building, the bind methods fill
 * the `?` placeholders of the query strings at the end of the class, and loadFromCursor copies a
 * result row back into an object. orderId is an AUTOINCREMENT primary key: inserts leave it out,
 * and the saver writes the generated value back through updateAutoIncrement. Bind positions depend
 * on the column order in those query strings. Adding or moving a column means changing the
 * creation query, every query string, every bind method, loadFromCursor and ALL_COLUMN_PROPERTIES
 * together.
 */
package ru.pelrorex.modules.storage.model.match;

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

/**
 * Stateless apart from the superclass state built from the DatabaseDefinition. Every method reads
 * or writes only the MatchCache instance it is given.
 */
public final class MatchCache_Table extends ModelAdapter<MatchCache> {
   /**
    * Primary key column. getPrimaryConditionClause builds its equality test on it, and the delete
    * and update statements filter on it.
    */
   public static final Property<Long> orderId;
   public static final Property<String> key;
   public static final Property<Long> id;
   public static final Property<Long> time;
   public static final Property<Integer> stateId;
   public static final Property<String> state;
   public static final Property<Integer> statusId;
   public static final Property<String> finalType;
   public static final Property<String> statusName;
   public static final Property<Long> categoryId;
   public static final Property<Long> tournamentId;
   public static final Property<String> tournamentName;
   public static final Property<Integer> playoffType;
   public static final Property<Integer> priority;
   public static final Property<Boolean> showCenter;
   public static final Property<String> link;
   public static final Property<Boolean> showTeaser;
   public static final Property<Long> team1Id;
   public static final Property<Integer> team1Score;
   public static final Property<Long> team1TagId;
   public static final Property<String> team1Name;
   public static final Property<String> team1Logo;
   public static final Property<Boolean> team1PenaltyWin;
   public static final Property<Long> team2Id;
   public static final Property<Integer> team2Score;
   public static final Property<Long> team2TagId;
   public static final Property<String> team2Name;
   public static final Property<String> team2Logo;
   public static final Property<Boolean> team2PenaltyWin;
   public static final Property<Long> stadiumTagId;
   public static final Property<String> stadiumName;
   public static final Property<String> stadiumNameLatin;
   /**
    * Holds all 32 columns in the same order as the creation and compiled-insert queries, starting
    * with orderId.
    */
   public static final IProperty[] ALL_COLUMN_PROPERTIES;

   static {
      // Each string must match the backquoted column name in the query strings exactly, or queries
      // built from these properties will name a column that does not exist.
      orderId = new Property(MatchCache.class, "orderId");
      key = new Property(MatchCache.class, "key");
      id = new Property(MatchCache.class, "id");
      time = new Property(MatchCache.class, "time");
      stateId = new Property(MatchCache.class, "stateId");
      state = new Property(MatchCache.class, "state");
      statusId = new Property(MatchCache.class, "statusId");
      finalType = new Property(MatchCache.class, "finalType");
      statusName = new Property(MatchCache.class, "statusName");
      categoryId = new Property(MatchCache.class, "categoryId");
      tournamentId = new Property(MatchCache.class, "tournamentId");
      tournamentName = new Property(MatchCache.class, "tournamentName");
      playoffType = new Property(MatchCache.class, "playoffType");
      priority = new Property(MatchCache.class, "priority");
      showCenter = new Property(MatchCache.class, "showCenter");
      link = new Property(MatchCache.class, "link");
      showTeaser = new Property(MatchCache.class, "showTeaser");
      team1Id = new Property(MatchCache.class, "team1Id");
      team1Score = new Property(MatchCache.class, "team1Score");
      team1TagId = new Property(MatchCache.class, "team1TagId");
      team1Name = new Property(MatchCache.class, "team1Name");
      team1Logo = new Property(MatchCache.class, "team1Logo");
      team1PenaltyWin = new Property(MatchCache.class, "team1PenaltyWin");
      team2Id = new Property(MatchCache.class, "team2Id");
      team2Score = new Property(MatchCache.class, "team2Score");
      team2TagId = new Property(MatchCache.class, "team2TagId");
      team2Name = new Property(MatchCache.class, "team2Name");
      team2Logo = new Property(MatchCache.class, "team2Logo");
      team2PenaltyWin = new Property(MatchCache.class, "team2PenaltyWin");
      stadiumTagId = new Property(MatchCache.class, "stadiumTagId");
      stadiumName = new Property(MatchCache.class, "stadiumName");
      stadiumNameLatin = new Property(MatchCache.class, "stadiumNameLatin");
      ALL_COLUMN_PROPERTIES = new IProperty[]{orderId, key, id, time, stateId, state, statusId, finalType, statusName, categoryId, tournamentId, tournamentName, playoffType, priority, showCenter, link, showTeaser, team1Id, team1Score, team1TagId, team1Name, team1Logo, team1PenaltyWin, team2Id, team2Score, team2TagId, team2Name, team2Logo, team2PenaltyWin, stadiumTagId, stadiumName, stadiumNameLatin};
   }

   /**
    * The definition is handed straight to ModelAdapter, which ties this adapter to its database.
    */
   public MatchCache_Table(DatabaseDefinition definition) {
      super(definition);
   }

   /**
    * Fills the single placeholder of getDeleteStatementQuery, so a delete targets only the row
    * whose orderId matches.
    */
   public final void bindToDeleteStatement(DatabaseStatement statement, MatchCache cache) {
      statement.bindLong(1, cache.orderId);
   }

   /**
    * Binds the 31 non-key columns at positions offset+1 through offset+31. With offset 0 this
    * fills getInsertStatementQuery, whose first placeholder is key. With offset 1, as
    * bindToStatement uses, key moves to 2 and stadiumNameLatin to 32, leaving position 1 for
    * orderId.
    */
   public final void bindToInsertStatement(DatabaseStatement statement, MatchCache cache, int offset) {
      statement.bindStringOrNull(1 + offset, cache.key);
      statement.bindLong(offset + 2, cache.id);
      statement.bindLong(offset + 3, cache.time);
      // int fields are widened to long because bindLong is the only integer binder used here; the
      // column stays an INTEGER either way.
      statement.bindLong(offset + 4, (long)cache.stateId);
      statement.bindStringOrNull(offset + 5, cache.state);
      statement.bindLong(offset + 6, (long)cache.statusId);
      statement.bindStringOrNull(offset + 7, cache.finalType);
      statement.bindStringOrNull(offset + 8, cache.statusName);
      statement.bindLong(offset + 9, cache.categoryId);
      statement.bindLong(offset + 10, cache.tournamentId);
      statement.bindStringOrNull(offset + 11, cache.tournamentName);
      statement.bindLong(offset + 12, (long)cache.playoffType);
      statement.bindLong(offset + 13, (long)cache.priority);
      // SQLite has no boolean type and the column is declared INTEGER, so true is stored as 1 and
      // false as 0. loadFromCursor reads these back with getBoolean.
      long showCenterValue;
      if(cache.showCenter) {
         showCenterValue = 1L;
      } else {
         showCenterValue = 0L;
      }

      statement.bindLong(offset + 14, showCenterValue);
      statement.bindStringOrNull(offset + 15, cache.link);
      long showTeaserValue;
      if(cache.showTeaser) {
         showTeaserValue = 1L;
      } else {
         showTeaserValue = 0L;
      }

      statement.bindLong(offset + 16, showTeaserValue);
      statement.bindLong(offset + 17, cache.team1Id);
      statement.bindLong(offset + 18, (long)cache.team1Score);
      statement.bindLong(offset + 19, cache.team1TagId);
      statement.bindStringOrNull(offset + 20, cache.team1Name);
      statement.bindStringOrNull(offset + 21, cache.team1Logo);
      long team1PenaltyWinValue;
      if(cache.team1PenaltyWin) {
         team1PenaltyWinValue = 1L;
      } else {
         team1PenaltyWinValue = 0L;
      }

      statement.bindLong(offset + 22, team1PenaltyWinValue);
      statement.bindLong(offset + 23, cache.team2Id);
      statement.bindLong(offset + 24, (long)cache.team2Score);
      statement.bindLong(offset + 25, cache.team2TagId);
      statement.bindStringOrNull(offset + 26, cache.team2Name);
      statement.bindStringOrNull(offset + 27, cache.team2Logo);
      long team2PenaltyWinValue;
      if(cache.team2PenaltyWin) {
         team2PenaltyWinValue = 1L;
      } else {
         team2PenaltyWinValue = 0L;
      }

      statement.bindLong(offset + 28, team2PenaltyWinValue);
      statement.bindLong(offset + 29, cache.stadiumTagId);
      statement.bindStringOrNull(offset + 30, cache.stadiumName);
      statement.bindStringOrNull(offset + 31, cache.stadiumNameLatin);
   }

   /**
    * Fills the 32 placeholders of getCompiledStatementQuery. orderId goes first at position 1,
    * then the insert block shifted by one. Without the offset, key would overwrite orderId's slot
    * and every later value would land in the wrong column.
    */
   public final void bindToStatement(DatabaseStatement statement, MatchCache cache) {
      statement.bindLong(1, cache.orderId);
      this.bindToInsertStatement(statement, cache, 1);
   }

   /**
    * Binds 33 placeholders for getUpdateStatementQuery: the 32 SET values in column order, then
    * orderId again for the WHERE clause. Because orderId appears in both places, an update
    * rewrites the key with the same value it matches on.
    */
   public final void bindToUpdateStatement(DatabaseStatement statement, MatchCache cache) {
      statement.bindLong(1, cache.orderId);
      statement.bindStringOrNull(2, cache.key);
      statement.bindLong(3, cache.id);
      statement.bindLong(4, cache.time);
      statement.bindLong(5, (long)cache.stateId);
      statement.bindStringOrNull(6, cache.state);
      statement.bindLong(7, (long)cache.statusId);
      statement.bindStringOrNull(8, cache.finalType);
      statement.bindStringOrNull(9, cache.statusName);
      statement.bindLong(10, cache.categoryId);
      statement.bindLong(11, cache.tournamentId);
      statement.bindStringOrNull(12, cache.tournamentName);
      statement.bindLong(13, (long)cache.playoffType);
      statement.bindLong(14, (long)cache.priority);
      long showCenterValue;
      if(cache.showCenter) {
         showCenterValue = 1L;
      } else {
         showCenterValue = 0L;
      }

      statement.bindLong(15, showCenterValue);
      statement.bindStringOrNull(16, cache.link);
      long showTeaserValue;
      if(cache.showTeaser) {
         showTeaserValue = 1L;
      } else {
         showTeaserValue = 0L;
      }

      statement.bindLong(17, showTeaserValue);
      statement.bindLong(18, cache.team1Id);
      statement.bindLong(19, (long)cache.team1Score);
      statement.bindLong(20, cache.team1TagId);
      statement.bindStringOrNull(21, cache.team1Name);
      statement.bindStringOrNull(22, cache.team1Logo);
      long team1PenaltyWinValue;
      if(cache.team1PenaltyWin) {
         team1PenaltyWinValue = 1L;
      } else {
         team1PenaltyWinValue = 0L;
      }

      statement.bindLong(23, team1PenaltyWinValue);
      statement.bindLong(24, cache.team2Id);
      statement.bindLong(25, (long)cache.team2Score);
      statement.bindLong(26, cache.team2TagId);
      statement.bindStringOrNull(27, cache.team2Name);
      statement.bindStringOrNull(28, cache.team2Logo);
      long team2PenaltyWinValue;
      if(cache.team2PenaltyWin) {
         team2PenaltyWinValue = 1L;
      } else {
         team2PenaltyWinValue = 0L;
      }

      statement.bindLong(29, team2PenaltyWinValue);
      statement.bindLong(30, cache.stadiumTagId);
      statement.bindStringOrNull(31, cache.stadiumName);
      statement.bindStringOrNull(32, cache.stadiumNameLatin);
      // The 33rd placeholder is the WHERE `orderId`=? test, so positions 1 to 32 must stay aligned
      // with the SET list.
      statement.bindLong(33, cache.orderId);
   }

   /**
    * An orderId of 0 or below short-circuits to false, so no query is run. For example, orderId 0
    * returns false at once. orderId 7 runs a count over rows where orderId = 7 and returns whether
    * any row came back.
    */
   public final boolean exists(MatchCache cache, DatabaseWrapper wrapper) {
      boolean exists;
      if(cache.orderId > 0L && SQLite.selectCountOf(new IProperty[0]).from(MatchCache.class).where(this.getPrimaryConditionClause(cache)).hasData(wrapper)) {
         exists = true;
      } else {
         exists = false;
      }

      return exists;
   }

   public final Class<MatchCache> getModelClass() {
      return MatchCache.class;
   }

   /**
    * Builds a group holding the one condition orderId = cache.orderId. exists uses it as its WHERE
    * clause.
    */
   public final OperatorGroup getPrimaryConditionClause(MatchCache cache) {
      OperatorGroup group = OperatorGroup.clause();
      group.and(orderId.eq(cache.orderId));
      return group;
   }

   /**
    * Backquoted the same way as the table name inside the query strings.
    */
   public final String getTableName() {
      return "`MatchCache`";
   }

   /**
    * Reads columns by name, not by position, so the cursor's column order does not matter. Scalar
    * fields go through the OrDefault getters, and each boolean column is decoded by hand below.
    */
   public final void loadFromCursor(FlowCursor cursor, MatchCache cache) {
      cache.orderId = cursor.getLongOrDefault("orderId");
      cache.key = cursor.getStringOrDefault("key");
      cache.id = cursor.getLongOrDefault("id");
      cache.time = cursor.getLongOrDefault("time");
      cache.stateId = cursor.getIntOrDefault("stateId");
      cache.state = cursor.getStringOrDefault("state");
      cache.statusId = cursor.getIntOrDefault("statusId");
      cache.finalType = cursor.getStringOrDefault("finalType");
      cache.statusName = cursor.getStringOrDefault("statusName");
      cache.categoryId = cursor.getLongOrDefault("categoryId");
      cache.tournamentId = cursor.getLongOrDefault("tournamentId");
      cache.tournamentName = cursor.getStringOrDefault("tournamentName");
      cache.playoffType = cursor.getIntOrDefault("playoffType");
      cache.priority = cursor.getIntOrDefault("priority");
      // Index -1 means the cursor has no such column. A missing column or a NULL value both leave
      // the field false instead of calling getBoolean.
      int showCenterIndex = cursor.getColumnIndex("showCenter");
      boolean showCenterValue = false;
      if(showCenterIndex != -1 && !cursor.isNull(showCenterIndex)) {
         showCenterValue = cursor.getBoolean(showCenterIndex);
      }

      cache.showCenter = showCenterValue;
      cache.link = cursor.getStringOrDefault("link");
      int showTeaserIndex = cursor.getColumnIndex("showTeaser");
      boolean showTeaserValue = false;
      if(showTeaserIndex != -1 && !cursor.isNull(showTeaserIndex)) {
         showTeaserValue = cursor.getBoolean(showTeaserIndex);
      }

      cache.showTeaser = showTeaserValue;
      cache.team1Id = cursor.getLongOrDefault("team1Id");
      cache.team1Score = cursor.getIntOrDefault("team1Score");
      cache.team1TagId = cursor.getLongOrDefault("team1TagId");
      cache.team1Name = cursor.getStringOrDefault("team1Name");
      cache.team1Logo = cursor.getStringOrDefault("team1Logo");
      int team1PenaltyWinIndex = cursor.getColumnIndex("team1PenaltyWin");
      boolean team1PenaltyWinValue = false;
      // Same result as the showCenter check, written as nested tests. An absent column or a NULL
      // value gives false; otherwise the stored value is read with getBoolean.
      if(team1PenaltyWinIndex != -1) {
         boolean team1PenaltyWinIsNull = cursor.isNull(team1PenaltyWinIndex);
         team1PenaltyWinValue = false;
         if(!team1PenaltyWinIsNull) {
            team1PenaltyWinValue = cursor.getBoolean(team1PenaltyWinIndex);
         }
      }

      cache.team1PenaltyWin = team1PenaltyWinValue;
      cache.team2Id = cursor.getLongOrDefault("team2Id");
      cache.team2Score = cursor.getIntOrDefault("team2Score");
      cache.team2TagId = cursor.getLongOrDefault("team2TagId");
      cache.team2Name = cursor.getStringOrDefault("team2Name");
      cache.team2Logo = cursor.getStringOrDefault("team2Logo");
      int team2PenaltyWinIndex = cursor.getColumnIndex("team2PenaltyWin");
      boolean team2PenaltyWinValue = false;
      if(team2PenaltyWinIndex != -1) {
         boolean team2PenaltyWinIsNull = cursor.isNull(team2PenaltyWinIndex);
         team2PenaltyWinValue = false;
         if(!team2PenaltyWinIsNull) {
            team2PenaltyWinValue = cursor.getBoolean(team2PenaltyWinIndex);
         }
      }

      cache.team2PenaltyWin = team2PenaltyWinValue;
      cache.stadiumTagId = cursor.getLongOrDefault("stadiumTagId");
      cache.stadiumName = cursor.getStringOrDefault("stadiumName");
      cache.stadiumNameLatin = cursor.getStringOrDefault("stadiumNameLatin");
   }

   /**
    * Gives the library an empty object to fill, for example through loadFromCursor.
    */
   public final MatchCache newInstance() {
      return new MatchCache();
   }

   /**
    * Selects the saver for the autoincrement key. It inserts with getInsertStatementQuery, which
    * omits orderId, and passes the generated row id back through updateAutoIncrement.
    */
   public final ModelSaver<MatchCache> createSingleModelSaver() {
      return new AutoIncrementModelSaver();
   }

   /**
    * IF NOT EXISTS makes a repeat call on an existing table do nothing. A column added only here
    * will therefore not appear in a table that already exists. Boolean fields are declared INTEGER
    * to hold the 0/1 values the bind methods write.
    */
   public final String getCreationQuery() {
      return "CREATE TABLE IF NOT EXISTS `MatchCache`(`orderId` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `id` INTEGER, `time` INTEGER, `stateId` INTEGER, `state` TEXT, `statusId` INTEGER, `finalType` TEXT, `statusName` TEXT, `categoryId` INTEGER, `tournamentId` INTEGER, `tournamentName` TEXT, `playoffType` INTEGER, `priority` INTEGER, `showCenter` INTEGER, `link` TEXT, `showTeaser` INTEGER, `team1Id` INTEGER, `team1Score` INTEGER, `team1TagId` INTEGER, `team1Name` TEXT, `team1Logo` TEXT, `team1PenaltyWin` INTEGER, `team2Id` INTEGER, `team2Score` INTEGER, `team2TagId` INTEGER, `team2Name` TEXT, `team2Logo` TEXT, `team2PenaltyWin` INTEGER, `stadiumTagId` INTEGER, `stadiumName` TEXT, `stadiumNameLatin` TEXT)";
   }

   /**
    * Narrows whatever Number the saver supplies to long and stores it as the object's primary key.
    */
   public final void updateAutoIncrement(MatchCache cache, Number number) {
      cache.orderId = number.longValue();
   }

   /**
    * Boxes the current key. It stays whatever the field holds until a save writes the generated
    * value back.
    */
   public final Number getAutoIncrementingId(MatchCache cache) {
      return Long.valueOf(cache.orderId);
   }

   /**
    * Lists orderId plus the 31 other columns against 32 placeholders. It pairs with
    * bindToStatement, which supplies orderId explicitly.
    */
   public final String getCompiledStatementQuery() {
      return "INSERT INTO `MatchCache`(`orderId`,`key`,`id`,`time`,`stateId`,`state`,`statusId`,`finalType`,`statusName`,`categoryId`,`tournamentId`,`tournamentName`,`playoffType`,`priority`,`showCenter`,`link`,`showTeaser`,`team1Id`,`team1Score`,`team1TagId`,`team1Name`,`team1Logo`,`team1PenaltyWin`,`team2Id`,`team2Score`,`team2TagId`,`team2Name`,`team2Logo`,`team2PenaltyWin`,`stadiumTagId`,`stadiumName`,`stadiumNameLatin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   /**
    * Pairs with bindToDeleteStatement, which binds orderId to the only placeholder.
    */
   public final String getDeleteStatementQuery() {
      return "DELETE FROM `MatchCache` WHERE `orderId`=?";
   }

   /**
    * Omits orderId so SQLite generates it. It has 31 placeholders, filled by bindToInsertStatement
    * with offset 0.
    */
   public final String getInsertStatementQuery() {
      return "INSERT INTO `MatchCache`(`key`,`id`,`time`,`stateId`,`state`,`statusId`,`finalType`,`statusName`,`categoryId`,`tournamentId`,`tournamentName`,`playoffType`,`priority`,`showCenter`,`link`,`showTeaser`,`team1Id`,`team1Score`,`team1TagId`,`team1Name`,`team1Logo`,`team1PenaltyWin`,`team2Id`,`team2Score`,`team2TagId`,`team2Name`,`team2Logo`,`team2PenaltyWin`,`stadiumTagId`,`stadiumName`,`stadiumNameLatin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   /**
    * Pairs with bindToUpdateStatement: 32 SET placeholders followed by the WHERE key at position
    * 33.
    */
   public final String getUpdateStatementQuery() {
      return "UPDATE `MatchCache` SET `orderId`=?,`key`=?,`id`=?,`time`=?,`stateId`=?,`state`=?,`statusId`=?,`finalType`=?,`statusName`=?,`categoryId`=?,`tournamentId`=?,`tournamentName`=?,`playoffType`=?,`priority`=?,`showCenter`=?,`link`=?,`showTeaser`=?,`team1Id`=?,`team1Score`=?,`team1TagId`=?,`team1Name`=?,`team1Logo`=?,`team1PenaltyWin`=?,`team2Id`=?,`team2Score`=?,`team2TagId`=?,`team2Name`=?,`team2Logo`=?,`team2PenaltyWin`=?,`stadiumTagId`=?,`stadiumName`=?,`stadiumNameLatin`=? WHERE `orderId`=?";
   }
}
