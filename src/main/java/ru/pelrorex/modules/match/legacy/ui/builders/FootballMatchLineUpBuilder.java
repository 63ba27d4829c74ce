/*
 * Turns a MatchStat into list items for a football line-up: for each of the two teams that has
 * players it adds a team row, the column header, the starters, then a reserves header and the
 * reserves, and ends with a legend once anything was added. Section items and card icons are
 * cached in fields and reused across teams and across build calls, so one builder hands out the
 * same section objects every time.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.res.Resources;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchStat;
import ru.pelrorex.modules.match.legacy.ui.items.LegendItem;
import ru.pelrorex.modules.match.legacy.ui.items.match.LegacyMatchLineUpPlayerItem;
import ru.pelrorex.modules.match.legacy.ui.items.match.LegacyMatchLineUpSectionItem;
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpTeamItem;
import ru.pelrorex.modules.match.legacy.util.FlagExtensions;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.Mapper;
import ru.pelrorex.modules.utils.text.TextUtils;

public class FootballMatchLineUpBuilder implements MatchLineUpBuilder {

	private LegacyMatchLineUpSectionItem headerSectionItem;
	private LegacyMatchLineUpSectionItem reservedSectionItem;
	/**
	 * Card icon text keyed by drawable resource id, built on first use by formatCard and kept for
	 * the builder's lifetime.
	 */
	private SparseArray<CharSequence> cards = new SparseArray<>(2);
	private final Resources res;
	private final LegendBuilder legendBuilder;

	@Inject
	public FootballMatchLineUpBuilder(Resources res, LegendBuilder legendBuilder) {
		this.res = res;
		this.legendBuilder = legendBuilder;
	}

	@Override
	public List<Item> build(MatchStat source) {
		List<Item> dest = new ArrayList<>();
		MatchStat.Command command1 = source.getCommand1();
		MatchStat.Command command2 = source.getCommand2();

		if (!CollectionUtils.emptyOrNull(command1.getPlayers())) {
			// The first team is passed true for the guest flag of its team row, the second team
			// false.
			buildTeamLineUp(dest, command1, true);
		}

		if (!CollectionUtils.emptyOrNull(command2.getPlayers())) {
			buildTeamLineUp(dest, command2, false);
		}

		if (dest.size() > 0) {
			dest.add(buildLegend());
		}

		return dest;
	}

	/**
	 * Starters and reserves each count from zero for striping: players S, R, S, S give the
	 * starters odd false, true, false and the reserve false; players keep their order within each
	 * group.
	 */
	private void buildTeamLineUp(List<Item> items, MatchStat.Command src, boolean guest) {
		items.add(new MatchLineUpTeamItem(src.getName(), guest));
		items.add(buildHeaderSectionItem());
		List<MatchStat.Player> reservedPlayers = new ArrayList<>();
		int index = 0;
		for (MatchStat.Player player : src.getPlayers()) {
			if (player.isInReserve()) {
				reservedPlayers.add(player);
			} else {
				items.add(buildPlayer(player, index % 2 == 1));
				index++;
			}
		}

		if (!reservedPlayers.isEmpty()) {
			items.add(buildReservedSectionItem());
			index = 0;
			for (MatchStat.Player player: reservedPlayers) {
				items.add(buildPlayer(player, index % 2 == 1));
				index++;
			}
		}
	}

	private Item buildPlayer(MatchStat.Player src, boolean odd) {
		LegacyMatchLineUpPlayerItem dest = new LegacyMatchLineUpPlayerItem(LegacyMatchLineUpPlayerItem.VIEW_TYPE_FOOTBALL);
		dest.setTagId(src.getTagId());
		dest.setName(src.getName().trim());
		dest.setNumber(Mapper.toDashIfNonPositive(src.getNumber()));
		dest.setFlagIds(FlagExtensions.toFlagIds(src.getFlags()));
		dest.setOdd(odd);
		dest.setValues(buildValues(src));
		return dest;
	}

	/**
	 * Five cells in this order: yellow card, red card, minutes, goals, passes; the card cells go
	 * through formatCard, the rest through Mapper.toNullIfZero.
	 */
	private CharSequence[] buildValues(MatchStat.Player src) {
		return new CharSequence[] { formatCard(src.getYellowCards(), R.drawable.ic_yellow_card),
				formatCard(src.getRedCards(), R.drawable.ic_red_card), Mapper.toNullIfZero(src.getMinutes()),
				Mapper.toNullIfZero(src.getGoals()), Mapper.toNullIfZero(src.getPasses()) };
	}

	private CharSequence formatCard(int amount, int iconResId) {
		// Any positive count gives the same single icon, so two yellow cards show one icon; zero
		// or a negative count gives an empty string.
		if (amount > 0) {
			CharSequence card = cards.get(iconResId);
			if (card == null) {
				card = TextUtils.buildCard(res, iconResId);
				cards.put(iconResId, card);
			}
			return card;
		} else {
			return "";
		}
	}

	private Item buildHeaderSectionItem() {
		if (headerSectionItem == null) {
			headerSectionItem = new LegacyMatchLineUpSectionItem(LegacyMatchLineUpSectionItem.VIEW_TYPE_FOOTBALL);
			headerSectionItem.setTitle(res.getString(R.string.player));
			headerSectionItem.setValues(res.getStringArray(R.array.football_columns_match_lineup));
		}
		return headerSectionItem;
	}

	/**
	 * Unlike the header, the reserves section gets only a title and no column values.
	 */
	private Item buildReservedSectionItem() {
		if (reservedSectionItem == null) {
			reservedSectionItem = new LegacyMatchLineUpSectionItem(LegacyMatchLineUpSectionItem.VIEW_TYPE_FOOTBALL);
			reservedSectionItem.setTitle(res.getString(R.string.reserved_players));
		}
		return reservedSectionItem;
	}

	private Item buildLegend() {
		return new LegendItem(new CharSequence[] { legendBuilder.build(R.array.football_legend_match_lineup) });
	}
}
