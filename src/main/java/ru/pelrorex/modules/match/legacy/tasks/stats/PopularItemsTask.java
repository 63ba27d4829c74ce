/*
 * Loads the popular tournaments of one category and turns each one into a group item for display,
 * in the order the API returns them. withParams sets the category before run. buildEvent copies
 * the same id into the event so that receivers can tell which category the list belongs to.
 */
package ru.pelrorex.modules.match.legacy.tasks.stats;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.legacy.api.services.LegacyTournamentApi;
import ru.pelrorex.modules.match.legacy.entities.Tournament;

public class PopularItemsTask extends TaskBase<List<Item>> {

	private final LegacyTournamentApi api;
	/**
	 * Defaults to 0 until withParams is called.
	 */
	private long categoryId;
	
	@Inject
	public PopularItemsTask(LegacyTournamentApi api) {
		this.api = api;
	}
	
	public PopularItemsTask withParams(long categoryId) {
		this.categoryId = categoryId;
		return this;
	}
	
	@Override
	protected BaseEvent<List<Item>> buildEvent() {
		return new Event(categoryId);
	}
	
	@Override
	public List<Item> run(TaskContext ctx) throws Exception {
		return wrap(ApiHelper.execute(api.getPopular(categoryId)));
	}
	
	private static List<Item> wrap(Tournament[] tournaments) {
		// Sized to the array, so the loop never grows the list, and it holds exactly one item per
		// tournament.
		List<Item> list = new ArrayList<>(tournaments.length);
		
		for (Tournament tournament : tournaments) {
			list.add(TaskHelper.buildGroup(tournament));
		}
		
		return list;
	}
	
	public static class Event extends BaseEvent<List<Item>> {
		public final long categoryId;
		
		public Event(long categoryId) {
			this.categoryId = categoryId;
		}
	}

}
