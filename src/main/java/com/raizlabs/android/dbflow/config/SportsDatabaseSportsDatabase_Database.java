/*
 * Describes the database named Sports for DBFlow. The constructor registers one model adapter for
 * each cached table with the shared DatabaseHolder, then registers the schema migrations, each
 * keyed by the version it upgrades to. The overrides return fixed settings that DBFlow reads when
 * it opens the database. The number from getDatabaseVersion and the migration keys together decide
 * which migrations run on an install whose stored version is older. Both the adapters and the
 * migrations are in place once the constructor returns, before DBFlow opens the database.
 */
package com.raizlabs.android.dbflow.config;

import ru.pelrorex.modules.storage.SportsDatabase;
import ru.pelrorex.modules.storage.model.AssistantCache_Table;
import ru.pelrorex.modules.storage.model.FoulCache_Table;
import ru.pelrorex.modules.storage.model.IndexVideoCache_Table;
import ru.pelrorex.modules.storage.model.IndexVideoGalleryCache_Table;
import ru.pelrorex.modules.storage.model.PushMessage_Table;
import ru.pelrorex.modules.storage.model.SaveCache_Table;
import ru.pelrorex.modules.storage.model.ScorerCache_Table;
import ru.pelrorex.modules.storage.model.SectionButtonCache_Table;
import ru.pelrorex.modules.storage.model.SectionHeaderCache_Table;
import ru.pelrorex.modules.storage.model.SectionTitleCache_Table;
import ru.pelrorex.modules.storage.model.TeamSeasonCache_Table;
import ru.pelrorex.modules.storage.model.TeamSeasonTournamentCache_Table;
import ru.pelrorex.modules.storage.model.TimeCache_Table;
import ru.pelrorex.modules.storage.model.TournamentStatCache_Table;
import ru.pelrorex.modules.storage.model.TrendCache_Table;
import ru.pelrorex.modules.storage.model.UtilityCache_Table;
import ru.pelrorex.modules.storage.model.WhitewashCache_Table;
import ru.pelrorex.modules.storage.model.categories.Category;
import ru.pelrorex.modules.storage.model.categories.Category_Table;
import ru.pelrorex.modules.storage.model.categories.FavouriteCategory_Table;
import ru.pelrorex.modules.storage.model.feed.BookmarkCache;
import ru.pelrorex.modules.storage.model.feed.BookmarkCache_Table;
import ru.pelrorex.modules.storage.model.feed.CommandCache_Table;
import ru.pelrorex.modules.storage.model.feed.CommentCache_Table;
import ru.pelrorex.modules.storage.model.feed.FeedCache_Table;
import ru.pelrorex.modules.storage.model.feed.PlayerInfoCache_Table;
import ru.pelrorex.modules.storage.model.feed.RelatedFeedCache_Table;
import ru.pelrorex.modules.storage.model.feed.SelectedSection_Table;
import ru.pelrorex.modules.storage.model.feed.TeamInfoCache;
import ru.pelrorex.modules.storage.model.feed.TeamInfoCache_Table;
import ru.pelrorex.modules.storage.model.feed.TeamInfoMatchesCache_Table;
import ru.pelrorex.modules.storage.model.match.ChatEventUserVote_Table;
import ru.pelrorex.modules.storage.model.match.ChatLastMessage_Table;
import ru.pelrorex.modules.storage.model.match.ChatSupportTeam_Table;
import ru.pelrorex.modules.storage.model.match.Fact_Table;
import ru.pelrorex.modules.storage.model.match.FavoriteSyncOperation_Table;
import ru.pelrorex.modules.storage.model.match.Favorite_Table;
import ru.pelrorex.modules.storage.model.match.MatchCache_Table;
import ru.pelrorex.modules.storage.model.match.MatchMvpVote_Table;
import ru.pelrorex.modules.storage.model.match.MatchVotePanelClosedInfo_Table;
import ru.pelrorex.modules.storage.model.match.MatchesBlockCache_Table;
import ru.pelrorex.modules.storage.model.match.MvpVotes_Table;
import ru.pelrorex.modules.storage.model.match.ShowChatNewMessages_Table;
import ru.pelrorex.modules.storage.model.match.TeamMatchCache_Table;
import ru.pelrorex.modules.storage.model.match.TournamentInfoCache_Table;
import ru.pelrorex.modules.storage.model.match.TournamentSeasonsCache_Table;
import ru.pelrorex.modules.storage.model.match.VideoLike_Table;
import ru.pelrorex.modules.storage.model.match.Vote_Table;
import ru.pelrorex.modules.storage.model.personalfeed.PersonalFeedChunkCache_Table;
import ru.pelrorex.modules.storage.model.personalfeed.PersonalFeedElementMeta_Table;
import ru.pelrorex.modules.storage.model.player.PlayerCareerCache_Table;
import ru.pelrorex.modules.storage.model.player.PlayerSeasonCache_Table;
import ru.pelrorex.modules.storage.model.player.PlayerStatsCache_Table;
import ru.pelrorex.modules.storage.model.player.PlayerTournamentCache_Table;
import ru.pelrorex.modules.storage.model.player.SeasonsPlayerCareerCache_Table;
import ru.pelrorex.modules.storage.model.polls.PollCache_Table;
import ru.pelrorex.modules.storage.model.polls.PollVariantCache_Table;
import ru.pelrorex.modules.storage.model.polls.TagCache_Table;
import ru.pelrorex.modules.storage.model.statuses.CreatedStatusAttachmentCache_Table;
import ru.pelrorex.modules.storage.model.statuses.StatusCache;
import ru.pelrorex.modules.storage.model.statuses.StatusCache_Table;
import ru.pelrorex.modules.storage.model.statuses.StatusDraftHashTag_Table;
import ru.pelrorex.modules.storage.model.statuses.StatusDraft_Table;
import ru.pelrorex.modules.storage.model.statuses.StatusFriend_Table;
import ru.pelrorex.modules.storage.model.table.MatchCachePlayer_Table;
import ru.pelrorex.modules.storage.model.table.TableCommandCache_Table;
import ru.pelrorex.modules.storage.model.table.TournamentTableCache_Table;
import ru.pelrorex.modules.storage.model.tournament.DisabledMonthsCache_Table;
import ru.pelrorex.modules.storage.model.tournament.TournamentMatchCache_Table;

/**
 * Declares no fields of its own. Everything it registers is kept by the DatabaseDefinition base
 * class and the holder passed in, so one instance per holder is enough.
 */
public final class SportsDatabaseSportsDatabase_Database extends DatabaseDefinition {
  /**
   * Each adapter is built with this definition, so its reads and writes go to this database. Each
   * is also added to the holder, which lets other code look up an adapter by model class. A table
   * model left out of this list gets no adapter from this definition and is not part of the Sports
   * database.
   */
  public SportsDatabaseSportsDatabase_Database(DatabaseHolder holder) {
    // Sixty-five adapters are registered here, one per call, listed in alphabetical order of table
    // class name. A new table model needs its own line here, and usually a migration as well if
    // existing installs must gain the table.
    addModelAdapter(new AssistantCache_Table(this), holder);
    addModelAdapter(new BookmarkCache_Table(this), holder);
    addModelAdapter(new Category_Table(this), holder);
    addModelAdapter(new ChatEventUserVote_Table(this), holder);
    addModelAdapter(new ChatLastMessage_Table(this), holder);
    addModelAdapter(new ChatSupportTeam_Table(this), holder);
    addModelAdapter(new CommandCache_Table(this), holder);
    addModelAdapter(new CommentCache_Table(this), holder);
    addModelAdapter(new CreatedStatusAttachmentCache_Table(this), holder);
    addModelAdapter(new DisabledMonthsCache_Table(this), holder);
    addModelAdapter(new Fact_Table(this), holder);
    addModelAdapter(new FavoriteSyncOperation_Table(this), holder);
    addModelAdapter(new Favorite_Table(this), holder);
    addModelAdapter(new FavouriteCategory_Table(this), holder);
    addModelAdapter(new FeedCache_Table(this), holder);
    addModelAdapter(new FoulCache_Table(this), holder);
    addModelAdapter(new IndexVideoCache_Table(this), holder);
    addModelAdapter(new IndexVideoGalleryCache_Table(this), holder);
    addModelAdapter(new MatchCachePlayer_Table(this), holder);
    addModelAdapter(new MatchCache_Table(this), holder);
    addModelAdapter(new MatchMvpVote_Table(this), holder);
    addModelAdapter(new MatchVotePanelClosedInfo_Table(this), holder);
    addModelAdapter(new MatchesBlockCache_Table(this), holder);
    addModelAdapter(new MvpVotes_Table(this), holder);
    addModelAdapter(new PersonalFeedChunkCache_Table(this), holder);
    addModelAdapter(new PersonalFeedElementMeta_Table(this), holder);
    addModelAdapter(new PlayerCareerCache_Table(this), holder);
    addModelAdapter(new PlayerInfoCache_Table(this), holder);
    addModelAdapter(new PlayerSeasonCache_Table(this), holder);
    addModelAdapter(new PlayerStatsCache_Table(this), holder);
    addModelAdapter(new PlayerTournamentCache_Table(this), holder);
    addModelAdapter(new PollCache_Table(this), holder);
    addModelAdapter(new PollVariantCache_Table(this), holder);
    addModelAdapter(new PushMessage_Table(this), holder);
    addModelAdapter(new RelatedFeedCache_Table(this), holder);
    addModelAdapter(new SaveCache_Table(this), holder);
    addModelAdapter(new ScorerCache_Table(this), holder);
    addModelAdapter(new SeasonsPlayerCareerCache_Table(this), holder);
    addModelAdapter(new SectionButtonCache_Table(this), holder);
    addModelAdapter(new SectionHeaderCache_Table(this), holder);
    addModelAdapter(new SectionTitleCache_Table(this), holder);
    addModelAdapter(new SelectedSection_Table(this), holder);
    addModelAdapter(new ShowChatNewMessages_Table(this), holder);
    addModelAdapter(new StatusCache_Table(this), holder);
    addModelAdapter(new StatusDraftHashTag_Table(this), holder);
    addModelAdapter(new StatusDraft_Table(this), holder);
    addModelAdapter(new StatusFriend_Table(this), holder);
    addModelAdapter(new TableCommandCache_Table(this), holder);
    addModelAdapter(new TagCache_Table(this), holder);
    addModelAdapter(new TeamInfoCache_Table(this), holder);
    addModelAdapter(new TeamInfoMatchesCache_Table(this), holder);
    addModelAdapter(new TeamMatchCache_Table(this), holder);
    addModelAdapter(new TeamSeasonCache_Table(this), holder);
    addModelAdapter(new TeamSeasonTournamentCache_Table(this), holder);
    addModelAdapter(new TimeCache_Table(this), holder);
    addModelAdapter(new TournamentInfoCache_Table(this), holder);
    addModelAdapter(new TournamentMatchCache_Table(this), holder);
    addModelAdapter(new TournamentSeasonsCache_Table(this), holder);
    addModelAdapter(new TournamentStatCache_Table(this), holder);
    addModelAdapter(new TournamentTableCache_Table(this), holder);
    addModelAdapter(new TrendCache_Table(this), holder);
    addModelAdapter(new UtilityCache_Table(this), holder);
    addModelAdapter(new VideoLike_Table(this), holder);
    addModelAdapter(new Vote_Table(this), holder);
    addModelAdapter(new WhitewashCache_Table(this), holder);

    // DBFlow runs the migration for each version above the stored version, up to and including
    // getDatabaseVersion, in ascending key order. The descending order of these calls therefore
    // does not set the run order. Example: an install stored at version 28 that opens at 33 runs
    // Migration29, Migration30, Migration32 and Migration33. Versions 31 and 27 have no key, so
    // stepping through them changes nothing.
    addMigration(33, new SportsDatabase.Migration33());
    addMigration(32, new SportsDatabase.Migration32());
    addMigration(30, new SportsDatabase.Migration30());
    addMigration(29, new SportsDatabase.Migration29());
    addMigration(28, new SportsDatabase.Migration28());
    addMigration(26, new SportsDatabase.Migration26());
    // Migrations 24 and 25 both take the TeamInfoCache model class. When an upgrade spans both, 24
    // runs before 25. The same applies to the other migrations here that take a model class (10, 5
    // and 3), which are tied to the model they are given.
    addMigration(25, new SportsDatabase.Migration25(TeamInfoCache.class));
    addMigration(24, new SportsDatabase.Migration24(TeamInfoCache.class));
    addMigration(20, new SportsDatabase.Migration20());
    addMigration(12, new SportsDatabase.Migration12());
    // Migration10 is given the BookmarkCache model class. It runs only for installs whose stored
    // version is below 10 when the database opens.
    addMigration(10, new SportsDatabase.Migration10(BookmarkCache.class));
    addMigration(9, new SportsDatabase.Migration9());
    addMigration(5, new SportsDatabase.Migration5(StatusCache.class));
    // Migration3 has the lowest key, so it is the first step for an install coming from version 1
    // or 2. An install at version 3 or above never runs it again.
    addMigration(3, new SportsDatabase.Migration3(Category.class));
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    // Links this definition to the SportsDatabase class. Code that looks up a database by that
    // class gets the adapters, migrations and settings registered here.
    return SportsDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // Returning false means foreign-key enforcement is not switched on for the connection. SQLite
    // then checks no references between these tables, so deleting a row leaves any rows that point
    // to it in place.
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    // With backups off, no backup copy of the database file is kept. A damaged file therefore
    // cannot be restored from one.
    return false;
  }

  /**
   * Must stay equal to the highest migration key above (33). Raising it without adding a matching
   * migration leaves existing installs on their old schema for any changed table; lowering it
   * below the stored version makes SQLite treat the open as a downgrade.
   */
  @Override
  public final int getDatabaseVersion() {
    return 33;
  }

  @Override
  public final String getDatabaseName() {
    // The stored file name is derived from this value. Changing it makes DBFlow open a different,
    // empty database and leaves the existing cached data unreachable, with no migration run
    // against it.
    return "Sports";
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    // With consistency checks off, DBFlow does not run an integrity check when the database opens,
    // so a damaged file is not detected at that point.
    return false;
  }
}
