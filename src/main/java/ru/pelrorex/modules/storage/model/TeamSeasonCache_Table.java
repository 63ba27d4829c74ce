/*
 * Maps TeamSeasonCache objects to and from the TeamSeasonCache table for DBFlow, whose rows are
 * identified by the pair key and id. The bind methods fill the SQL strings returned near the end
 * of the class by position, loadFromCursor fills a model from a row, and the primary condition
 * clause drives exists. The save, update and delete overrides run the parent statement first, then
 * apply the same operation to the TeamSeasonTournamentCache list from getTournaments(), skipping
 * it when that list is null.
 */
package ru.pelrorex.modules.storage.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class TeamSeasonCache_Table extends ModelAdapter<TeamSeasonCache> {

	/**
	 * Primary Key Names: key, id
	 */

	/**
	 * Primary Key Public static Properties
	 */
	public static final Property<String> key = new Property<>(TeamSeasonCache.class, "key");

	public static final Property<Long> id = new Property<>(TeamSeasonCache.class, "id");


	public static final Property<String> name = new Property<>(TeamSeasonCache.class, "name");

	public TeamSeasonCache_Table(DatabaseDefinition adapter) {
		super(adapter);
	}

	public final Class<TeamSeasonCache> getModelClass() {
		return TeamSeasonCache.class;
	}

	public final TeamSeasonCache newInstance() {
		return new TeamSeasonCache();
	}

	public final void bindToInsertStatement(
			DatabaseStatement b, TeamSeasonCache model, int endIndex) {

		// endIndex shifts every position, so with endIndex 0 the values fill the three
		// placeholders of the insert query in key, id, name order.
		b.bindStringOrNull(1 + endIndex, model.key);

		b.bindLong(2 + endIndex, model.id);

		b.bindStringOrNull(3 + endIndex, model.name);

	}

	public final void bindToUpdateStatement(
			DatabaseStatement b, TeamSeasonCache model) {

		b.bindStringOrNull(1, model.key);

		b.bindLong(2, model.id);

		b.bindStringOrNull(3, model.name);

		// Positions 4 and 5 fill the WHERE clause with the same key and id used in SET, so the row
		// updated is the one matching the model's current keys; a model whose key was changed in
		// memory will not reach its old row.
		b.bindStringOrNull(4, model.key);

		b.bindLong(5, model.id);

	}

	public final void bindToDeleteStatement(
			DatabaseStatement b, TeamSeasonCache model) {

		b.bindStringOrNull(1, model.key);

		b.bindLong(2, model.id);

	}

	public final void loadFromCursor(FlowCursor c, TeamSeasonCache model) {

		model.key = c.getStringOrDefault("key");

		model.id = c.getLongOrDefault("id");

		model.name = c.getStringOrDefault("name");

		// The returned list is discarded; the call comes after key and id are set, so anything
		// getTournaments() does with them sees the loaded values.
		model.getTournaments();
	}

	public final boolean exists(TeamSeasonCache model,
			DatabaseWrapper c) {
		return SQLite.selectCountOf()
				.from(TeamSeasonCache.class).where(getPrimaryConditionClause(model))
				.hasData(c);
	}

	public final OperatorGroup getPrimaryConditionClause(
			TeamSeasonCache model) {
		final OperatorGroup clause = OperatorGroup.clause();

		clause.and(key.eq(model.key));

		clause.and(id.eq(model.id));

		return clause;
	}

	public final String getTableName() {
		return "`TeamSeasonCache`";
	}

	@Override
	public final boolean delete(TeamSeasonCache model) {
		// The parent row is deleted first and only its result is returned; the children are
		// deleted whatever that result was.
		final boolean deleted = super.delete(model);
		if (model.getTournaments() != null) {
			FlowManager.getModelAdapter(TeamSeasonTournamentCache.class).deleteAll(model.getTournaments());
		}
		// Dropping the list after deletion leaves the model without the children it just removed.
		model.tournaments = null;
		return deleted;
	}

	@Override
	public final boolean save(TeamSeasonCache model) {
		final boolean result = super.save(model);
		if (model.getTournaments() != null) {
			FlowManager.getModelAdapter(TeamSeasonTournamentCache.class).saveAll(model.getTournaments());
		}
		return result;
	}

	@Override
	public final boolean update(TeamSeasonCache model) {
		final boolean result = super.update(model);
		if (model.getTournaments() != null) {
			FlowManager.getModelAdapter(TeamSeasonTournamentCache.class).updateAll(model.getTournaments());
		}
		return result;
	}

	@Override
	public final boolean save(TeamSeasonCache model, DatabaseWrapper wrapper) {
		// The children are saved through the same wrapper as the parent, keeping both writes on
		// one database handle.
		final boolean result = super.save(model, wrapper);
		if (model.getTournaments() != null) {
			FlowManager.getModelAdapter(TeamSeasonTournamentCache.class).saveAll(model.getTournaments(), wrapper);
		}
		return result;
	}

	/**
	 * Creates table definition statement
	 *
	 */
	public final String getCreationQuery() {
		// The composite key lets one id appear under several keys, e.g. id 7 with key "a" and id 7
		// with key "b" are two separate rows.
		return "CREATE TABLE IF NOT EXISTS `TeamSeasonCache`(`key` TEXT, `id` INTEGER, `name` TEXT, PRIMARY KEY(`key`, `id`))";
	}

	/**
	 * @return the single, precompiled statement used to
	 * insert or save this model
	 */
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `TeamSeasonCache`(`key`,`id`,`name`) VALUES (?,?,?)";
	}

	/**
	 * @return The compiled {@link String} query that updates this model
	 */
	public final String getUpdateStatementQuery() {
		return "UPDATE `TeamSeasonCache` SET `key`=?,`id`=?,`name`=? WHERE `key`=? AND `id`=?";
	}

	/**
	 * @return The compiled {@link String} query that deletes this model
	 */
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `TeamSeasonCache` WHERE `key`=? AND `id`=?";
	}

	/**
	 * Gets all column properties
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = {key,id,name};
}
