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
 * Adapter for the TeamSeasonTournamentCache table; seasonId and id together form the primary key,
 * so two tournaments may share an id across seasons.
 */
public final class TeamSeasonTournamentCache_Table extends ModelAdapter<TeamSeasonTournamentCache> {

	/**
	 * Primary Key Names: seasonId, id
	 */

	/**
	 * Primary Key Public static Properties
	 */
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
	 * Parameters follow the insert column order seasonId, id, name; endIndex offsets each position
	 * when these values are bound after others.
	 */
	public final void bindToInsertStatement(
			DatabaseStatement b, TeamSeasonTournamentCache model, int endIndex) {

		b.bindLong(1 + endIndex, model.seasonId);

		b.bindLong(2 + endIndex, model.id);

		b.bindStringOrNull(3 + endIndex, model.name);

	}

	/**
	 * Positions 4 and 5 feed the WHERE clause with the current key values, after the three SET
	 * values.
	 */
	public final void bindToUpdateStatement(
			DatabaseStatement b, TeamSeasonTournamentCache model) {

		b.bindLong(1, model.seasonId);

		b.bindLong(2, model.id);

		b.bindStringOrNull(3, model.name);

		b.bindLong(4, model.seasonId);

		b.bindLong(5, model.id);

	}

	public final void bindToDeleteStatement(
			DatabaseStatement b, TeamSeasonTournamentCache model) {

		b.bindLong(1, model.seasonId);

		b.bindLong(2, model.id);

	}

	/**
	 * Missing values read as the cursor defaults, so a null seasonId or id loads as the default
	 * long.
	 */
	public final void loadFromCursor(FlowCursor c, TeamSeasonTournamentCache model) {

		model.seasonId = c.getLongOrDefault("seasonId");

		model.id = c.getLongOrDefault("id");

		model.name = c.getStringOrDefault("name");

	}

	/**
	 * Counts rows matching both key columns; the save override relies on this to choose between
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
		return "CREATE TABLE IF NOT EXISTS `TeamSeasonTournamentCache`(`seasonId` INTEGER, `id` INTEGER, `name` TEXT, PRIMARY KEY(`seasonId`, `id`))";
	}

	/**
	 * @return the single, precompiled statement used to
	 * insert or save this model
	 */
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `TeamSeasonTournamentCache`(`seasonId`,`id`,`name`) VALUES (?,?,?)";
	}

	/**
	 * @return The compiled {@link String} query that updates this model
	 */
	public final String getUpdateStatementQuery() {
		return "UPDATE `TeamSeasonTournamentCache` SET `seasonId`=?,`id`=?,`name`=? WHERE `seasonId`=? AND `id`=?";
	}

	/**
	 * @return The compiled {@link String} query that deletes this model
	 */
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `TeamSeasonTournamentCache` WHERE `seasonId`=? AND `id`=?";
	}

	/**
	 * Gets all column properties
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = {seasonId,id,name};
}
