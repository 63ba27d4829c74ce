package ru.pelrorex.modules.storage.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Adapter for the TeamSeasonTournamentCache table; the season's key, seasonId and id together form
 * the primary key, so two tournaments may share an id across seasons, and seasons sharing an id
 * under different keys keep their own tournaments.
 */
public final class TeamSeasonTournamentCache_Table extends ModelAdapter<TeamSeasonTournamentCache> {

	/**
	 * Primary Key Names: key, seasonId, id
	 */

	/**
	 * Primary Key Public static Properties
	 */
	public static final Property<String> key = new Property<>(TeamSeasonTournamentCache.class, "key");

	public static final Property<Long> seasonId = new Property<>(TeamSeasonTournamentCache.class, "seasonId");

	public static final Property<Long> id = new Property<>(TeamSeasonTournamentCache.class, "id");


	public static final Property<String> name = new Property<>(TeamSeasonTournamentCache.class, "name");

	public TeamSeasonTournamentCache_Table(DatabaseDefinition adapter) {
		super(adapter);
	}

	public final Class<TeamSeasonTournamentCache> getModelClass() {
		return TeamSeasonTournamentCache.class;
	}

	public final TeamSeasonTournamentCache newInstance() {
		return new TeamSeasonTournamentCache();
	}

	/**
	 * Parameters follow the insert column order key, seasonId, id, name; endIndex offsets each
	 * position when these values are bound after others.
	 */
	public final void bindToInsertStatement(
			DatabaseStatement b, TeamSeasonTournamentCache model, int endIndex) {

		b.bindStringOrNull(1 + endIndex, model.key);

		b.bindLong(2 + endIndex, model.seasonId);

		b.bindLong(3 + endIndex, model.id);

		b.bindStringOrNull(4 + endIndex, model.name);

	}

	/**
	 * Positions 5 to 7 feed the WHERE clause with the current key values, after the four SET
	 * values.
	 */
	public final void bindToUpdateStatement(
			DatabaseStatement b, TeamSeasonTournamentCache model) {

		b.bindStringOrNull(1, model.key);

		b.bindLong(2, model.seasonId);

		b.bindLong(3, model.id);

		b.bindStringOrNull(4, model.name);

		b.bindStringOrNull(5, model.key);

		b.bindLong(6, model.seasonId);

		b.bindLong(7, model.id);

	}

	public final void bindToDeleteStatement(
			DatabaseStatement b, TeamSeasonTournamentCache model) {

		b.bindStringOrNull(1, model.key);

		b.bindLong(2, model.seasonId);

		b.bindLong(3, model.id);

	}

	/**
	 * Missing values read as the cursor defaults, so a null seasonId or id loads as the default
	 * long.
	 */
	public final void loadFromCursor(FlowCursor c, TeamSeasonTournamentCache model) {

		model.key = c.getStringOrDefault("key");

		model.seasonId = c.getLongOrDefault("seasonId");

		model.id = c.getLongOrDefault("id");

		model.name = c.getStringOrDefault("name");

	}

	/**
	 * Counts rows matching all key columns; the save override relies on this to choose between
	 * update and insert.
	 */
	public final boolean exists(TeamSeasonTournamentCache model,
			DatabaseWrapper c) {
		return SQLite.selectCountOf()
				.from(TeamSeasonTournamentCache.class).where(getPrimaryConditionClause(model))
				.hasData(c);
	}

	public final OperatorGroup getPrimaryConditionClause(
			TeamSeasonTournamentCache model) {
		final OperatorGroup clause = OperatorGroup.clause();

		clause.and(key.eq(model.key));

		clause.and(seasonId.eq(model.seasonId));

		clause.and(id.eq(model.id));

		return clause;
	}

	public final String getTableName() {
		return "`TeamSeasonTournamentCache`";
	}

	/**
	 * Creates table definition statement
	 *
	 */
	public final String getCreationQuery() {
		return "CREATE TABLE IF NOT EXISTS `TeamSeasonTournamentCache`(`key` TEXT, `seasonId` INTEGER, `id` INTEGER, `name` TEXT, PRIMARY KEY(`key`, `seasonId`, `id`))";
	}

	/**
	 * @return the single, precompiled statement used to
	 * insert or save this model
	 */
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `TeamSeasonTournamentCache`(`key`,`seasonId`,`id`,`name`) VALUES (?,?,?,?)";
	}

	/**
	 * @return The compiled {@link String} query that updates this model
	 */
	public final String getUpdateStatementQuery() {
		return "UPDATE `TeamSeasonTournamentCache` SET `key`=?,`seasonId`=?,`id`=?,`name`=? WHERE `key`=? AND `seasonId`=? AND `id`=?";
	}

	/**
	 * @return The compiled {@link String} query that deletes this model
	 */
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `TeamSeasonTournamentCache` WHERE `key`=? AND `seasonId`=? AND `id`=?";
	}

	/**
	 * Gets all column properties
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = {key,seasonId,id,name};
}
