/*
 * Migrates favorite players, teams, and football and hockey tournaments from legacy serialized
 * files into Favorite rows of the sports database. run reads each file, builds one Favorite per
 * entry and saves them all in a single transaction, after which onSuccess deletes the legacy
 * files. The caller must pass run's result to onSuccess itself. onFailure does nothing, so the
 * files remain if reading or saving throws.
 */
package ru.pelrorex.update;

import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.api.team.object.CountryFlag;
import ru.pelrorex.api.tournament.object.PlayerShortData;
import ru.pelrorex.api.tournament.object.TournamentShortData;
import ru.pelrorex.common.objects.SidebarFavoriteTeam;
import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.tasks.ITask;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.entities.FavoriteFactory;
import ru.pelrorex.modules.storage.SportsDatabase;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.IOUtils;

public class TransferFavoritesTask implements ITask {

	/**
	 * Each tournament file name embeds its category id between the user_tournaments_ prefix and
	 * the .dat suffix.
	 */
	private static final String TOURNAMENT_FOOTBALL_FILENAME = "user_tournaments_"
			+ Categories.FOOTBALL.id + ".dat";
	private static final String TOURNAMENT_HOCKEY_FILENAME = "user_tournaments_"
			+ Categories.HOCKEY.id + ".dat";
	private final Context context;

	@Inject
	public TransferFavoritesTask(Context context) {
		this.context = context;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object run(TaskContext taskContext) throws Exception {
		List<Favorite> favorites = new ArrayList<>();

		// The unchecked casts assume each file holds a list of the named type; any other type
		// would show up as a ClassCastException during iteration.
		List<PlayerShortData> players = (List<PlayerShortData>) IOUtils.readFromFile(context, "favorite_players.dat");
		// A null or empty result adds nothing and does not stop the other sections.
		if (!CollectionUtils.emptyOrNull(players)) {
			for (PlayerShortData player : players) {
				favorites.add(build(player));
			}
		}

		List<SidebarFavoriteTeam> teams = (List<SidebarFavoriteTeam>) IOUtils.readFromFile(context, "favorite_teams.dat");
		if (!CollectionUtils.emptyOrNull(teams)) {
			for (SidebarFavoriteTeam team : teams) {
				favorites.add(build(team));
			}
		}

		List<TournamentShortData> footballTournaments = (List<TournamentShortData>) IOUtils.readFromFile(context, TOURNAMENT_FOOTBALL_FILENAME);
		if (!CollectionUtils.emptyOrNull(footballTournaments)) {
			for (TournamentShortData tournament : footballTournaments) {
				favorites.add(build(tournament, (int) Categories.FOOTBALL.id));
			}
		}

		List<TournamentShortData> hockeyTournaments = (List<TournamentShortData>) IOUtils.readFromFile(context, TOURNAMENT_HOCKEY_FILENAME);
		if (!CollectionUtils.emptyOrNull(hockeyTournaments)) {
			for (TournamentShortData tournament : hockeyTournaments) {
				favorites.add(build(tournament, (int) Categories.HOCKEY.id));
			}
		}

		// All four sources are collected before one save, so the rows are written together.
		save(favorites);
		// The result carries no data, and onSuccess ignores it.
		return null;
	}

	@Override
	public void onSuccess(TaskContext taskContext, Object result) {
		// Context.deleteFile returns false for a file that does not exist, so all four names are
		// deleted even if some files were never written.
		context.deleteFile("favorite_teams.dat");
		context.deleteFile("favorite_players.dat");
		context.deleteFile(TOURNAMENT_FOOTBALL_FILENAME);
		context.deleteFile(TOURNAMENT_HOCKEY_FILENAME);
	}

	@Override
	public void onFailure(TaskContext taskContext, Throwable throwable) {
	}

	private Favorite build(PlayerShortData player) {
		// Players pass 4 as the first argument, -1 as the id and an empty id array, and only
		// players also pass an avatar.
		return FavoriteFactory.newInstance(4, player.getCategoryId(), -1L, player.getName(),
				CollectionUtils.EMPTY_INT_ARRAY(), player.getTagId(), player.getAvatar());
	}

	private Favorite build(SidebarFavoriteTeam team) {
		// Teams pass 2 as the first argument, -1 as the id and no avatar.
		return FavoriteFactory.newInstance(2, team.getCategoryId(), -1L, team.getName(),
				CollectionUtils.EMPTY_INT_ARRAY(), team.getTagId());
	}

	private Favorite build(TournamentShortData tournament, int categoryId) {
		// Tournaments pass 3 with their own id, the category chosen by the caller and the ids of
		// their flags.
		return FavoriteFactory.newInstance(3, categoryId, tournament.getId(), tournament.getName(),
				toIds(tournament.getFlags()));
	}

	private static void save(final List<Favorite> favorites) {
		// Every Favorite is saved inside one database transaction, so the writes are committed
		// together.
		FlowManager.getDatabase(SportsDatabase.class).executeTransaction(new ITransaction() {
			@Override
			public void execute(DatabaseWrapper databaseWrapper) {
				for (Favorite favorite : favorites) {
					favorite.save();
				}
			}
		});
	}

	private static int[] toIds(ArrayList<CountryFlag> flags) {
		// A null or empty flag list maps to the shared empty array; otherwise the ids keep the
		// list order, so flags with ids 7 and 9 become [7, 9].
		if (CollectionUtils.emptyOrNull(flags)) {
			return CollectionUtils.EMPTY_INT_ARRAY();
		}
		int[] ids = new int[flags.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = flags.get(i).getFlagId();
		}
		return ids;
	}
}
