/*
 * Opens a feed item the user picked: a text feed item goes to its app link, to a browser page or
 * to the in-app content screen, depending on which fields its Feed carries. The constructor stores
 * everything run needs, and run only adds the router it is given. An item that FeedHelper does not
 * treat as a text feed item is logged as an error, unless it is a StatusItem, which is left alone.
 */
package ru.pelrorex.modules.feed.extended.config.content;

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
import ru.pelrorex.modules.statuses.ui.items.StatusItem;
import ru.pelrorex.modules.utils.text.StringUtils;

import timber.log.Timber;

public class ExtendedFeedContentRunner implements IRunner {

    private final ILocaleHolder localeHolder;
    private final IAppLinkHandler appLinkHandler;
    private final ItemParams params;
    private final boolean multipage;
    private final Item itemToOpen;
    private final String dataSourceKey;

    public ExtendedFeedContentRunner(ILocaleHolder localeHolder, IAppLinkHandler appLinkHandler, Item itemToOpen,
                              ItemParams params, String dataSourceKey, boolean multipage) {
        this.localeHolder = localeHolder;
        this.appLinkHandler = appLinkHandler;
        this.params = params;
        this.multipage = multipage;
        this.itemToOpen = itemToOpen;
        this.dataSourceKey = dataSourceKey;
    }

    @Override
    public void run(IRouter router) {
        // The cast below requires isTextFeedItem to be true only for FeedItem instances; a true
        // result for any other type would throw ClassCastException.
        if (FeedHelper.isTextFeedItem(itemToOpen)) {
            Feed feed = ((FeedItem)itemToOpen).getFeed();
            // A non-empty app link wins over every other field, and the plain link is passed to
            // AppLink along with it.
            if (StringUtils.notEmpty(feed.getApplink())) {
                AppLink appLink = new AppLink(feed.getApplink(), feed.getLink());
                appLinkHandler.handleAppLink(appLink);
            } else {
                // The browser is used only when a link exists and there is either no content to
                // show in the app or FeedHelper reports advert type 2. For example, link set and
                // content empty opens the browser, while an empty link always leads to
                // ContentActivity, even with no content.
                boolean opensInBrowser = StringUtils.notEmpty(feed.getLink()) &&
                        (StringUtils.emptyOrNull(feed.getContent()) ||
                                FeedHelper.defineAdvertType(feed, localeHolder) == 2);

                if (opensInBrowser) {
                    router.startActivity(WebPageActivity.createIntent(router.getContext(), feed.getLink()));
                } else {
                    // ContentActivity gets the data source key and params rather than the item,
                    // with multipage passed through unchanged.
                    router.startActivity(ContentActivity.createIntent(router.getContext(), dataSourceKey,
                            params, multipage));
                }
            }
        } else if (!(itemToOpen instanceof StatusItem)){
            // The error is logged, not thrown, so run returns without starting any screen.
            Timber.e("can not open item by %1$s: %2$s can not be cast to %3$s", ExtendedFeedContentRunner.class.getSimpleName(),
                    itemToOpen.getClass().getSimpleName(), FeedItem.class.getSimpleName());
        }
    }
}
