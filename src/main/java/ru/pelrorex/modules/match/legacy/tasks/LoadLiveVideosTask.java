/*
 * Looks up preview thumbnails for a list of live video links and returns them keyed by the
 * original link. Callers set the links with withParams before running. run drops empty links and
 * those FeedHelper.isRutubeVideo rejects, normalizes each remaining link against the locale
 * holder's base URL, and asks the thumbnail loader for each one.
 */
package ru.pelrorex.modules.match.legacy.tasks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.feed.util.FeedHelper;
import ru.pelrorex.modules.match.legacy.api.model.MatchLiveVideoMessagesHolder;
import ru.pelrorex.modules.match.legacy.util.RuTubeThumbLoader;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.text.UrlNormalizer;

public class LoadLiveVideosTask extends TaskBase<MatchLiveVideoMessagesHolder> {
    private final RuTubeThumbLoader rutubeThumbLoader;
    private final ILocaleHolder localeHolder;
    /**
     * Set by withParams; run iterates it directly, so it must be assigned before the task runs.
     */
    private List<String> urls;

    @Inject
    public LoadLiveVideosTask(RuTubeThumbLoader rutubeThumbLoader, ILocaleHolder localeHolder) {
        this.rutubeThumbLoader = rutubeThumbLoader;
        this.localeHolder = localeHolder;
    }

    public LoadLiveVideosTask withParams(List<String> urls) {
        this.urls = urls;
        return this;
    }

    @Override
    protected Event buildEvent() {
        return new Event();
    }

    @Override
    public MatchLiveVideoMessagesHolder run(TaskContext context) throws Exception {
        // Keys are the links exactly as passed in. A duplicate link is loaded again and its later
        // thumbnail overwrites the earlier entry.
        Map<String, String> res = new HashMap<>();
        for (String url : urls) {
            if (!StringUtils.emptyOrNull(url) && FeedHelper.isRutubeVideo(url)) {
                // The normalized form is used only to load the thumbnail, while the map key stays
                // the raw link.
                String normalizedUrl = UrlNormalizer.INSTANCE.normalize(url, localeHolder.getBaseUrl());
                res.put(url, rutubeThumbLoader.load(normalizedUrl));
            }
        }

        return new MatchLiveVideoMessagesHolder(res);
    }

    public static class Event extends BaseEvent<MatchLiveVideoMessagesHolder> {

    }
}
