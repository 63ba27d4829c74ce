/*
 * Supplies a player's statistics and career as display items, each using the same cache-or-network
 * choice. A forced refresh or expired timestamp goes to the network, with the cache as a fallback
 * on error; otherwise the cache is read first. Raw stat and career objects are built into items by
 * two builders that setAmpluaAndStat creates from the resources, the amplua value and the player's
 * stat. Until it runs, both builders are null. Each load passes its categoryId to the matching
 * builder before building its pipelines.
 */
package ru.pelrorex.modules.match.sources;

import android.content.res.Resources;

import java.util.List;
import java.util.Locale;

import ru.pelrorex.modules.core.api.sources.DataSource;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.match.api.model.player.PlayerCareer;
import ru.pelrorex.modules.match.api.model.player.PlayerInfo;
import ru.pelrorex.modules.match.api.model.player.PlayerStat;
import ru.pelrorex.modules.match.api.services.PlayerApi;
import ru.pelrorex.modules.match.cache.PlayerCareerCacheManager;
import ru.pelrorex.modules.match.cache.PlayerStatsCacheManager;
import ru.pelrorex.modules.match.sources.params.PlayerCareerParams;
import ru.pelrorex.modules.match.sources.params.PlayerParams;
import ru.pelrorex.modules.match.sources.params.PlayerStatsParams;
import ru.pelrorex.modules.match.ui.items.player.builders.PlayerCareerItemBuilder;
import ru.pelrorex.modules.match.ui.items.player.builders.PlayerStatsItemBuilder;

import rx.Observable;

public class PlayerStatsAndCareerDataSource extends DataSource<Item, PlayerParams> {

    private Resources res;
    private PlayerStatsCacheManager statsManager;
    private PlayerCareerCacheManager careerManager;
    private PlayerStatsItemBuilder playerStatsItemBuilder;
    private PlayerCareerItemBuilder playerCareerItemBuilder;
    private PlayerApi playerApi;
    private int amplua;

    /**
     * Replaces both builders. Call it before getPlayerStats or getPlayerCareer emit, because their
     * map steps call build on these fields.
     */
    public void setAmpluaAndStat(int amplua, PlayerInfo.Stat stat) {
        this.amplua = amplua;
        this.playerStatsItemBuilder = new PlayerStatsItemBuilder(res, amplua, stat);
        this.playerCareerItemBuilder = new PlayerCareerItemBuilder(res, amplua);
    }

    public PlayerStatsAndCareerDataSource(PlayerStatsCacheManager statsManager, PlayerCareerCacheManager careerManager, PlayerApi playerApi, Resources res) {
        this.statsManager = statsManager;
        this.careerManager = careerManager;
        this.playerApi = playerApi;
        this.res = res;
    }

    public Observable<List<Item>> getPlayerStats(PlayerStatsParams params, boolean isForceRefresh, final long categoryId) {
        // Skipped while setAmpluaAndStat has not run, since the builder is still null then.
        if (playerStatsItemBuilder != null) playerStatsItemBuilder.setCategoryId(categoryId);

        // The key uses the tag id, season and tournament, so each selection for one player has its
        // own cache entry.
        String cacheKey = String.format(Locale.US, "player_stats_cache_%d_%s_%s", params.getTagId(), params.getSeasonId(), params.getTournamentId());
        String preferencesKey = String.format(Locale.US, "key_player_stats_last_cache_time_%d_%s_%s", params.getTagId(), params.getSeasonId(), params.getTournamentId());

        // The response goes through statsManager.cache with both keys, the stat and the refresh
        // flag. The value that call returns is built into items with PlayerStat as the type.
        Observable<List<Item>> httpLoad = playerApi.getStat(params.getTagId(), params.getSeasonId(), params.getTournamentId())
                .map(stat -> statsManager.cache(cacheKey, preferencesKey, stat, isForceRefresh))
                .map(stat -> playerStatsItemBuilder.build(stat, PlayerStat.class));

        // A null cached stat is filtered out, so cacheLoad completes empty and control moves on to
        // the network or to the error.
        Observable<List<Item>> cacheLoad = statsManager.queryPlayerStatCache(cacheKey)
                .filter(stat -> stat != null)
                .map(stat -> playerStatsItemBuilder.build(stat, PlayerStat.class));

        // On a network error the cached items are emitted instead. If the cache is empty, the
        // network error is passed on unchanged.
        if (isForceRefresh || statsManager.expired(preferencesKey)) {
            return httpLoad
                    .compose(RxUtils.applySchedulers())
                    .onErrorResumeNext(throwable -> cacheLoad
                            .compose(RxUtils.transformEmptyList())
                            .switchIfEmpty(Observable.error(throwable)));
        }
        // first() accepts any non-null list, including an empty one, so any built cached list,
        // even an empty one, stops the network call.
        return Observable
                .concat(cacheLoad, httpLoad)
                .first(items -> items != null)
                .compose(RxUtils.applySchedulers());
    }

    /**
     * Same flow as getPlayerStats, but keyed by player tag and tournament type and built with
     * PlayerCareer.
     */
    public Observable<List<Item>> getPlayerCareer(PlayerCareerParams params, boolean isForceRefresh, final long categoryId) {
        if (playerCareerItemBuilder != null) playerCareerItemBuilder.setCategoryId(categoryId);

        // These keys differ from those of getPlayerStats and include the tournament type, so each
        // career selection keeps its own cache entry and timestamp.
        String cacheKey = String.format(Locale.US, "player_career_cache_%d_%d", params.getPlayerTag(), params.getTournamentType());
        String preferencesKey = String.format(Locale.US, "key_player_career_last_cache_time_%d_%d", params.getPlayerTag(), params.getTournamentType());

        // The career response passes through careerManager.cache with its keys and the refresh
        // flag before PlayerCareerItemBuilder turns it into items.
        Observable<List<Item>> httpLoad = playerApi.getCareer(params.getPlayerTag(), params.getTournamentType())
                .map(stat -> careerManager.cache(cacheKey, preferencesKey, stat, isForceRefresh))
                .map(stat -> playerCareerItemBuilder.build(stat, PlayerCareer.class));

        Observable<List<Item>> cacheLoad = careerManager.queryPlayerCareerCache(cacheKey)
                .filter(stat -> stat != null)
                .map(stat -> playerCareerItemBuilder.build(stat, PlayerCareer.class));

        if (isForceRefresh || careerManager.expired(preferencesKey)) {
            return httpLoad
                    .compose(RxUtils.applySchedulers())
                    .onErrorResumeNext(throwable -> cacheLoad
                            .compose(RxUtils.transformEmptyList())
                            .switchIfEmpty(Observable.error(throwable)));
        }
        // As with stats, a non-null cached list wins, and the network is subscribed only when the
        // cache yields nothing.
        return Observable
                .concat(cacheLoad, httpLoad)
                .first(items -> items != null)
                .compose(RxUtils.applySchedulers());
    }
}
