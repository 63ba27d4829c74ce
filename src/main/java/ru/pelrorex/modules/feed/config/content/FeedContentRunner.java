/*
 * Opens a feed item chosen in the UI by sending it to one of three places. For a text feed item, a
 * non-empty applink goes to the app link handler. Otherwise, a non-empty link opens a web page
 * when the feed has no content or its advert type is 2. Anything else opens ContentActivity with
 * the shared params pointed at the item, while non-text items are only logged.
 */
package ru.pelrorex.modules.feed.config.content;

import ru.pelrorex.modules.core.api.sources.params.ItemParams;
import ru.pelrorex.modules.core.applinks.AppLink;
import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.ui.activities.WebPageActivity;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.ui.activities.ContentActivity;
import ru.pelrorex.modules.feed.ui.items.FeedItem;
import ru.pelrorex.modules.feed.util.FeedHelper;
import ru.pelrorex.modules.utils.text.StringUtils;

import timber.log.Timber;

public class FeedContentRunner implements IRunner {
    private final ILocaleHolder localeHolder;
    private final IAppLinkHandler appLinkHandler;
    /**
     * run changes this object in place, overwriting its id and post id before the content screen
     * opens.
     */
    private final ItemParams params;
    private final boolean multipage;
    private final Item itemToOpen;
    private final String dataSourceKey;

    public FeedContentRunner(ILocaleHolder localeHolder, IAppLinkHandler appLinkHandler, Item itemToOpen, ItemParams params, String dataSourceKey, boolean multipage) {
        this.localeHolder = localeHolder;
        this.appLinkHandler = appLinkHandler;
        this.params = params;
        this.multipage = multipage;
        this.itemToOpen = itemToOpen;
        this.dataSourceKey = dataSourceKey;
    }

    @Override
    public void run(IRouter router) {
        if (FeedHelper.isTextFeedItem(itemToOpen)) {
            // The cast happens only inside the branch that has passed the text-item check.
            FeedItem feedItem = (FeedItem) itemToOpen;
            Feed feed = feedItem.getFeed();

            if (StringUtils.notEmpty(feed.getApplink())) {
                AppLink appLink = new AppLink(feed.getApplink(), feed.getLink());
                appLinkHandler.handleAppLink(appLink);
            } else if (StringUtils.notEmpty(feed.getLink()) && (StringUtils.emptyOrNull(feed.getContent()) || FeedHelper.defineAdvertType(feed, localeHolder) == 2)) {
                router.startActivity(WebPageActivity.createIntent(router.getContext(), feed.getLink()));
            } else {
                // Params are filled in before the intent is built; the intent carries them to
                // ContentActivity with dataSourceKey and multipage.
                params.setId(feedItem.getId());
                params.setPostId(feedItem.getFeed().getPostId());
                router.startActivity(ContentActivity.createIntent(router.getContext(), dataSourceKey, params, multipage));
            }
        } else {
            // No navigation happens here; the log names the runner, the actual item class and the
            // expected FeedItem class.
            Timber.e("can not open item by %1$s: %2$s can not be cast to %3$s",
                    FeedContentRunner.class.getSimpleName(), itemToOpen.getClass().getSimpleName(), FeedItem.class.getSimpleName());
        }
    }
}
