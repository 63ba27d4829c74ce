/*
 * Loads all tournaments of one category and groups them into display items keyed by tournament
 * type. run fetches the array and hands it to groupByType. That method sorts the array by name,
 * puts international and country tournaments straight into their lists as group items, and sets
 * the national ones aside. groupByCountry then splits the national tournaments by flag, places the
 * group for flag 1285 first and the rest in name order, and lists each group's tournaments as
 * child items. Group names and icons come from Android resources through the injected Resources.
 */
package ru.pelrorex.modules.match.legacy.tasks.stats;

import android.content.res.Resources;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.legacy.api.model.Flag;
import ru.pelrorex.modules.match.legacy.api.services.LegacyTournamentApi;
import ru.pelrorex.modules.tour.ui.util.Countries;
import ru.pelrorex.modules.tour.ui.util.Country;
import ru.pelrorex.modules.match.legacy.entities.Tournament;
import ru.pelrorex.modules.match.legacy.ui.items.statistics.ChildItem;
import ru.pelrorex.modules.match.legacy.ui.items.statistics.GroupItem;
import ru.pelrorex.modules.utils.CollectionUtils;

public class StatsItemsTask extends TaskBase<Map<Tournament.Type, List<Item>>> {

	private final Resources res;
	private final LegacyTournamentApi api;
	/**
	 * Defaults to 0 until withParams sets it, and the value is also copied into the event.
	 */
	private long categoryId;
	
	@Inject
	public StatsItemsTask(LegacyTournamentApi api, Resources res) {
		this.api = api;
		this.res = res;
	}
	
	public StatsItemsTask withParams(long categoryId) {
		this.categoryId = categoryId;
		return this;
	}
	
	@Override
	protected BaseEvent<Map<Tournament.Type, List<Item>>> buildEvent() {
		return new Event(categoryId);
	}
	
	@Override
	public Map<Tournament.Type, List<Item>> run(TaskContext ctx) throws Exception {
		return groupByType(ApiHelper.execute(api.getAll(categoryId)));
	}
	
	private Map<Tournament.Type, List<Item>> groupByType(Tournament[] tournaments) {
		// Sorts the response array in place by name with nulls first, so every list built below,
		// including each country's children, keeps name order.
		Arrays.sort(tournaments, new TournamentComparator());
		
		// Only INTERNATIONAL and COUNTRIES are seeded, so during the loop byType.get returns a
		// list for these two types and null for every other type.
		Map<Tournament.Type, List<Item>> byType = new HashMap<>();
		byType.put(Tournament.Type.INTERNATIONAL, new ArrayList<Item>());
		byType.put(Tournament.Type.COUNTRIES, new ArrayList<Item>());
		
		List<Tournament> nationals = new ArrayList<>();
		Tournament tournament;
		Tournament.Type type;
		List<Item> lst;
		
		for (int i=0; i<tournaments.length; ++i) {
			tournament = tournaments[i];
			type = Tournament.Type.forId(tournament.getTypeId());
			
			lst = byType.get(type);
			if (lst != null) {
				lst.add(TaskHelper.buildGroup(tournament));
				
			} else {
				// Tournaments of any type other than the three handled here are dropped.
				if (type == Tournament.Type.NATIONAL) {
					nationals.add(tournament);
				}
			}
		}
		
		// Added after the loop so that national tournaments fall into the null branch above, and
		// the returned map always holds these three keys.
		byType.put(Tournament.Type.NATIONAL, groupByCountry(nationals));
		
		return byType;
	}
	
	private List<Item> groupByCountry(List<Tournament> tournaments) {
		List<Item> list = new ArrayList<>();
		
		SparseArray<List<Tournament>> byFlag = groupByFlag(tournaments);
		// Runs before buildGroups because it removes its key from byFlag, so that group is not
		// built twice and stays ahead of the sorted groups.
		GroupItem russia = extractRussia(byFlag);
		if (russia != null) {
			list.add(russia);
		}
		
		List<GroupItem> groups = buildGroups(byFlag);
		// Groups are sorted by their resolved resource name, not by flag id.
		Collections.sort(groups, new GroupItemComparator());
		
		list.addAll(groups);
		return list;
	}
	
	private List<GroupItem> buildGroups(SparseArray<List<Tournament>> byFlag) {
		List<GroupItem> groups = new ArrayList<>();
		final int size = byFlag.size();
		
		for (int i=0; i<size; ++i) {
			groups.add(buildGroup(byFlag.keyAt(i), byFlag.valueAt(i)));
		}
		
		return groups;
	}
	
	//ru flag id: 1285
	private GroupItem extractRussia(SparseArray<List<Tournament>> byFlag) {
		List<Tournament> tournaments = byFlag.get(1285);
		
		if (tournaments != null) {
			byFlag.remove(1285);
			return buildGroup(1285, tournaments);
		}
		
		return null;
	}
	
	private SparseArray<List<Tournament>> groupByFlag(List<Tournament> nationals) {
		SparseArray<List<Tournament>> byFlag = new SparseArray<>();
		List<Tournament> byFlags;
		final int size = nationals.size();
		Tournament tournament;
		Flag[] flags;
		int flag;

		for (int i=0; i<size; ++i) {
			tournament = nationals.get(i);
			flags = tournament.getFlags();
			
			// A tournament without flags belongs to no country group and is left out. One with
			// several flags is added to each of their groups, e.g. flags 7 and 9 put it in both
			// lists.
			if (!CollectionUtils.emptyOrNull(flags)) {
				for (int fi=0; fi<flags.length; ++fi) {
					flag = flags[fi].getFlagId();
					byFlags = byFlag.get(flag);
					
					if (byFlags == null) {
						byFlags = new ArrayList<>();
						byFlag.put(flag, byFlags);
					}
					
					byFlags.add(tournament);
				}
			}
		}
		
		return byFlag;
	}

	private GroupItem buildGroup(int flagId, List<Tournament> children) {
		Country country = Countries.get(flagId);
		
		// The country is looked up by flag id, and the group's display name and icon both come
		// from its resource ids.
		GroupItem item = new GroupItem(res.getString(country.nameResId), country.flagResId);
		item.setChildren(buildChildren(children));
		
		return item;
	}
	
	private ChildItem[] buildChildren(List<Tournament> children) {
		ChildItem[] result = new ChildItem[children.size()];
		
		final int size = children.size();
		for (int i=0; i<size; ++i) {
			result[i] = new ChildItem(children.get(i));
		}
		
		return result;
	}
	
	private static class GroupItemComparator implements Comparator<GroupItem> {

		@Override
		public int compare(GroupItem lhs, GroupItem rhs) {
			return StatsItemsTask.compare(lhs.getName(), rhs.getName());
		}
		
	}
	
	private static class TournamentComparator implements Comparator<Tournament> {

		@Override
		public int compare(Tournament lhs, Tournament rhs) {
			return StatsItemsTask.compare(lhs.getName(), rhs.getName());
		}
		
	}
	
	/**
	 * Null-safe name order: two nulls are equal, a null name sorts before any non-null one (e.g.
	 * compare(null, "A") returns -1), and two non-null names use String.compareTo.
	 */
	private static int compare(String lhs, String rhs) {
		int result = 0;
		
		if (lhs != null && rhs != null) {
			result = lhs.compareTo(rhs);
			
		} else if (lhs != null) {
			result = 1;
			
		} else if (rhs != null) {
			result = -1;
		}
		
		return result;
	}
	
	public static class Event extends BaseEvent<Map<Tournament.Type, List<Item>>> {
		public final long categoryId;
		
		public Event(long categoryId) {
			this.categoryId = categoryId;
		}
	}

}
