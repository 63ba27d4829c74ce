/*
 * Loads a player's info from either the cache or the network, keyed by the player's tag id. A
 * forced refresh or an expired cache timestamp sends the request to the network first and falls
 * back to the cache on error. If the cache then has nothing, the original error is rethrown.
 * Otherwise the cache is read first.
 */
package ru.pelrorex.modules.match.sources;

import java.util.Locale;

import ru.pelrorex.modules.core.api.sources.DataSource;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.match.api.model.player.PlayerInfo;
import ru.pelrorex.modules.match.api.services.PlayerApi;
import ru.pelrorex.modules.match.cache.PlayerInfoCacheManager;
import ru.pelrorex.modules.match.sources.params.PlayerParams;

import rx.Observable;

public class PlayerDataSource extends DataSource<Item, PlayerParams> {

    private PlayerInfoCacheManager manager;
    private PlayerApi playerApi;

    public PlayerDataSource(PlayerInfoCacheManager manager, PlayerApi playerApi) {
        this.manager = manager;
        this.playerApi = playerApi;
    }

    /**
     * With a fresh cache, concat subscribes to cacheLoad first and first() stops there on a
     * non-null value, so httpLoad is subscribed only when the cache completes empty.
     */
    public Observable<PlayerInfo> getPlayerInfo(final long tagId, boolean isForceRefresh) {
        String cacheKey = String.format(Locale.US, "player_info_feed_cache_%d", tagId);
        String preferencesKey = String.format(Locale.US, "key_player_info_last_cache_time_%d", tagId);

        // The network value is written through manager.cache with both keys and the refresh flag,
        // and the value that call returns is what subscribers receive.
        Observable<PlayerInfo> httpLoad = playerApi.getInfo(tagId).map(source -> manager.cache(cacheKey, preferencesKey, isForceRefresh, source));
        Observable<PlayerInfo> cacheLoad = manager.queryPlayerInfoCache(cacheKey).filter(source -> source != null);
        if (isForceRefresh || manager.expired(preferencesKey)) {
            return httpLoad
                    .compose(RxUtils.applySchedulers())
                    .onErrorResumeNext(throwable -> cacheLoad
                            .compose(RxUtils.transformEmptyList())
                            .switchIfEmpty(Observable.error(throwable)));
        }
        return Observable
                .concat(cacheLoad, httpLoad)
                .first(items -> items != null)
                .compose(RxUtils.applySchedulers());
    }
}
