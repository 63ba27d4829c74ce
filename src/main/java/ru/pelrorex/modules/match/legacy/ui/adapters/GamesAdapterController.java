/*
 * Keeps the flat row list for a match-center RecyclerView as an array plus a live count, and
 * reports every change to GamesAdapter with setItems followed by the matching fine-grained notify
 * call. Rows are an optional leading banner, then a run of head match rows that addHeadMatch keeps
 * in comparator order, then tournament rows. Each tournament row is followed by its match rows
 * while it is expanded. Expand and collapse splice a tournament's sub-items in right after its
 * row, so lookups such as notifyItemChanged(Match) compute a position as the tournament index plus
 * offset plus one.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import java.util.Arrays;
import java.util.List;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.legacy.api.model.Match;
import ru.pelrorex.modules.match.legacy.ui.items.MatchCenterBannerItem;
import ru.pelrorex.modules.match.legacy.ui.items.MatchItem;
import ru.pelrorex.modules.match.legacy.ui.items.center.TournamentItem;
import ru.pelrorex.modules.utils.CollectionUtils;

public class GamesAdapterController {

	private final GamesAdapter adapter;

	/**
	 * The backing array may be longer than count. Only slots below count are live rows, and this
	 * same array is handed to the adapter together with count.
	 */
	private Item[] items = new Item[0];
	private int count;

	/**
	 * Orders head matches when addHeadMatch picks an insertion point.
	 */
	private Match.Comparator comparator = new Match.Comparator();

	public GamesAdapterController(GamesAdapter adapter) {
		this.adapter = adapter;
	}

	@Nullable
	public Item getItem(int position) {
		// Returns null for any position at or past count, including spare array capacity.
		return position < count ? items[position] : null;
	}

	public void setTournaments(@NonNull List<TournamentItem> items) {
		// Appends the given tournaments after the current rows rather than replacing them. When
		// the array is too small it grows to one and a half times the new count: 4 live rows in a
		// 4-slot array plus 3 tournaments gives newCount 7 and a 10-slot array.
		Item[] array = this.items;
		int oldCount = count;
		int newCount = oldCount + items.size();
		int length = array.length;
		if (newCount > length) {
			Item[] replace = new Item[newCount * 3 / 2];
			System.arraycopy(array, 0, replace, 0, oldCount);
			array = replace;
			this.items = array;
		}
		int size = items.size();
		for (int i = 0; i < size; i++) {
			array[oldCount + i] = items.get(i);
		}
		count = newCount;
		// Only the appended range is announced, so rows already shown keep their state.
		adapter.setItems(array, newCount);
		adapter.notifyItemRangeInserted(oldCount, size);
	}

	public void setHeadMatches(@NonNull List<Match> tops) {
		MatchItem[] items = toItems(MatchItem.VIEW_TYPE_HEAD, tops);
		int length = items.length;
		// With an empty list the head rows become the whole list, and a full refresh is sent.
		if (count == 0) {
			this.items = Arrays.copyOf(items, length, Item[].class);
			count = length;
			adapter.setItems(this.items, length);
			adapter.notifyDataSetChanged();
		} else {
			// Head items are the leading run of VIEW_TYPE_HEAD items, after a banner at position 0
			// if there is one.
			int start = this.items[0] instanceof MatchCenterBannerItem ? 1 : 0;
			// The slice after an optional banner is scanned for its leading VIEW_TYPE_HEAD run.
			// That run is swapped for the new head rows, and count is adjusted by the difference.
			int countHeadItems = countHeadItems(Arrays.copyOfRange(this.items, start, this.count), this.count - start);
			this.items = CollectionUtils.replace(this.items, Item.class, this.count, start, start + countHeadItems, items);
			this.count = this.count - countHeadItems + length;
			adapter.setItems(this.items, this.count);
			// Notifications reuse the overlapping positions as changes. With 3 old head rows and 5
			// new ones, 3 positions change and 2 are inserted after them; with 5 old and 2 new, 2
			// change and 3 are removed after them.
			if (countHeadItems == 0) {
				adapter.notifyItemRangeInserted(start, length);
			} else if (countHeadItems <= length) {
				adapter.notifyItemRangeChanged(start, countHeadItems);
				// Here the extra head rows are reported as inserted since count grew.
				if (countHeadItems < length) {
					adapter.notifyItemRangeInserted(start + countHeadItems, length - countHeadItems);
				}
			} else {
				adapter.notifyItemRangeChanged(start, length);
				adapter.notifyItemRangeRemoved(start + length, countHeadItems - length);
			}
		}
	}

	private int countHeadItems(Item[] items, int count) {
		int headItems = 0;
		// Stops at the first non-head row, so only the leading run is counted and head rows
		// further down are not.
		for (int i = 0; i < count && items[i].getViewType() == MatchItem.VIEW_TYPE_HEAD; i++) {
			headItems++;
		}
		return headItems;
	}

	public void addHeadMatch(Match match) {
		Item[] items = this.items;
		// items[0] is read only when count shows at least one live slot.
		int start = count > 0 && items[0] instanceof MatchCenterBannerItem ? 1 : 0;
		// falls back to the end when no earlier position is found
		int index = count;
		// Walks the head run and stops before the first row that is not a head row, or whose match
		// the comparator places after the new one. Matches comparing equal therefore go after
		// existing ones. If every row is a head row, the match is appended.
		for (int i = start; i < count; i++) {
			Item item = items[i];
			if (item.getViewType() != MatchItem.VIEW_TYPE_HEAD) {
				index = i;
				break;
			}
			Match headMatch = ((MatchItem) item).getMatch();
			if (comparator.compare(headMatch, match) > 0) {
				index = i;
				break;
			}
		}
		items = CollectionUtils.insert(items, Item.class, count, index, new MatchItem(MatchItem.VIEW_TYPE_HEAD, match));
		this.items = items;
		// count is incremented before it is passed, so the adapter sees the row just inserted.
		adapter.setItems(items, ++count);
		adapter.notifyItemInserted(index);
	}

	public void removeHeadItem(long matchId) {
		Item[] items = this.items;
		int n = count;
		int i;
		// Only the first head row whose match id equals matchId is removed. When none matches,
		// nothing changes and no notification is sent.
		for (i = 0; i < n; i++) {
			Item item = items[i];
			if (item.getViewType() == MatchItem.VIEW_TYPE_HEAD) {
				Match match = ((MatchItem) item).getMatch();
				if (match.getId() == matchId) {
					break;
				}
			}
		}
		if (i < n) {
			this.items = CollectionUtils.remove(items, count, i, 1);
			adapter.setItems(this.items, --count);
			adapter.notifyItemRemoved(i);
		}
	}

	public void setTournamentMatches(long tournamentId, @NonNull List<Match> matches) {
		Item[] items = this.items;
		int count = this.count;
		int index = indexOfTournament(items, count, tournamentId);
		// Unknown tournament ids are ignored. After collapse and expand, the tournament is always
		// left expanded and showing the new match rows, whatever its state was before.
		if (index >= 0) {
			// An already expanded tournament is collapsed first so its shown rows are replaced
			// by the new sub-items.
			TournamentItem tournament = (TournamentItem) items[index];
			collapse(tournament, index);
			tournament.setItems(toItems(MatchItem.VIEW_TYPE_MATCH, matches));
			expand(tournament, index);
		}
	}

	public void insertBanners() {
		// The first banner always goes to position 0, which shifts every existing row down by one.
		items = CollectionUtils.insert(items, Item.class, count, 0, new MatchCenterBannerItem());
		count++;
		adapter.setItems(items, count);
		adapter.notifyItemInserted(0);

		// A second banner is inserted at the position of the second tournament row, so it sits
		// just before that row. With fewer than two tournaments, it is appended after the last
		// row.
		int tournamentsCount = 0;
		for (int i = 0; i < count; i++) {
			if (items[i] instanceof TournamentItem) {
				tournamentsCount++;
			}

			if (tournamentsCount == 2) {
				items = CollectionUtils.insert(items, Item.class, count, i, new MatchCenterBannerItem());
				count++;
				adapter.setItems(items, count);
				adapter.notifyItemInserted(i);
				break;
			} else if (i == count - 1) {
				items = CollectionUtils.insert(items, Item.class, count, count, new MatchCenterBannerItem());
				count++;
				adapter.setItems(items, count);
				adapter.notifyItemInserted(count - 1);
				break;
			}
		}
	}

	public void notifyHeadItemChanged(long id) {
		Item[] items = this.items;
		int count = this.count;
		// Only the first head row with this id is refreshed; no call is made when none matches.
		for (int i = 0; i < count; i++) {
			Item item = items[i];
			if (item.getViewType() == MatchItem.VIEW_TYPE_HEAD) {
				if (id == item.getId()) {
					adapter.notifyItemChanged(i);
					break;
				}
			}
		}
	}

	public void notifyItemChanged(Match match) {
		Item[] items = this.items;
		int count = this.count;
		// Match rows are located through their tournament. Nothing is refreshed unless the
		// tournament row is present and expanded, and sub-item i is taken to sit at index + i + 1,
		// the way expand lays it out.
		int index = indexOfTournament(items, count, match.getTournament().getId());
		if (index >= 0) {
			TournamentItem item = (TournamentItem) items[index];
			if (item.isExpanded()) {
				long matchId = match.getId();
				Item[] subitems = item.getItems();
				for (int i = 0; i < subitems.length; i++) {
					if (matchId == subitems[i].getId()) {
						adapter.notifyItemChanged(index + i + 1);
						break;
					}
				}

			}
		}
	}

	@Nullable
	public Pair<Integer, Match> findHeadItem(long id) {
		Item[] items = this.items;
		int count = this.count;
		// Returns the position and match of the first head row with this id, or null.
		for (int i = 0; i < count; i++) {
			Item item = items[i];
			if (item.getViewType() == MatchItem.VIEW_TYPE_HEAD) {
				if (id == item.getId()) {
					return Pair.create(i, ((MatchItem) item).getMatch());
				}
			}
		}
		return null;
	}

	@Nullable
	public Pair<Integer, Match> findMatchItem(long id) {
		Item[] items = this.items;
		int count = this.count;
		// Same search as findHeadItem, but over VIEW_TYPE_MATCH rows.
		for (int i = 0; i < count; i++) {
			Item item = items[i];
			if (item.getViewType() == MatchItem.VIEW_TYPE_MATCH) {
				if (id == item.getId()) {
					return Pair.create(i, ((MatchItem) item).getMatch());
				}
			}
		}
		return null;
	}

	public void collapse(TournamentItem item, int position) {
		// Does nothing when already collapsed. Otherwise the tournament row is refreshed to show
		// its new state, then item.size() rows right after it are removed. This relies on those
		// rows being exactly the sub-items that expand inserted.
		if (item.isExpanded()) {
			item.setExpanded(false);
			adapter.notifyItemChanged(position);

			int n = item.size();
			if (n > 0) {
				items = CollectionUtils.remove(items, count, position + 1, n);
				count -= n;
				adapter.setItems(items, count);
				adapter.notifyItemRangeRemoved(position + 1, n);
			}
		}
	}

	public void expand(TournamentItem item, int position) {
		// Does nothing when already expanded. Otherwise the row is refreshed and the tournament's
		// sub-items are inserted directly after it; an empty tournament only changes its own row.
		if (!item.isExpanded()) {
			item.setExpanded(true);
			adapter.notifyItemChanged(position);

			int n = item.size();
			if (n > 0) {
				items = CollectionUtils.insert(items, Item.class, count, position + 1, item.getItems());
				count += n;
				adapter.setItems(items, count);
				adapter.notifyItemRangeInserted(position + 1, n);
			}
		}
	}

	public void removeAllItems() {
		// Clears the live slots so the array keeps its capacity without holding old rows.
		Arrays.fill(items, 0, count, null);
		count = 0;
		adapter.setItems(items, 0);
		adapter.notifyDataSetChanged();
	}

	private static int indexOfTournament(Item[] items, int count, long id) {
		// Returns the position of the tournament row with this id, or -1 if there is none.
		for (int i = 0; i < count; i++) {
			Item item = items[i];
			if (item.getViewType() == TournamentItem.VIEW_TYPE) {
				if (id == item.getId()) {
					return i;
				}
			}
		}
		return -1;
	}

	private static MatchItem[] toItems(int viewType, List<Match> matches) {
		// Wraps each match in a MatchItem with the given view type, keeping list order.
		int length = matches.size();
		MatchItem[] items = new MatchItem[length];
		for (int i = 0; i < length; i++) {
			items[i] = new MatchItem(viewType, matches.get(i));
		}
		return items;
	}
}
