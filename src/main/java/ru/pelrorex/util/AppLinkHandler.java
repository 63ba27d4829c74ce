/*
 * Turns an app link into an Intent for the matching screen and launches it. handleAppLink(AppLink)
 * first asks handleTag for player, team and tournament screens, which are limited to football and
 * hockey. If that yields nothing, it switches on the link host, and unmatched hosts fall back to a
 * web page. register and unregister hold a UI context: while one is set, the intent starts from
 * it, otherwise from the application context as a new task.
 */
package ru.pelrorex.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ru.pelrorex.modules.comments.ui.activities.NewCommentActivity;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.api.sources.params.ItemParams;
import ru.pelrorex.modules.core.applinks.AppLink;
import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.ui.activities.MainActivity;
import ru.pelrorex.modules.core.ui.activities.WebPageActivity;
import ru.pelrorex.modules.feed.cache.params.FeedParams;
import ru.pelrorex.modules.feed.ui.activities.ContentActivity;
import ru.pelrorex.modules.feed.ui.activities.TagFeedActivity;
import ru.pelrorex.modules.match.legacy.ui.activities.search.TagSearchActivity;
import ru.pelrorex.modules.match.ui.activities.MatchActivity;
import ru.pelrorex.modules.match.ui.activities.PlayerActivity;
import ru.pelrorex.modules.match.ui.activities.TeamActivity;
import ru.pelrorex.modules.match.ui.activities.TournamentActivity;
import ru.pelrorex.modules.statuses.ui.activities.StatusActivity;
import ru.pelrorex.modules.statuses.ui.activities.StatusesListActivity;
import ru.pelrorex.modules.utils.text.StringUtils;

public class AppLinkHandler implements IAppLinkHandler {

    /**
     * Builds every intent, and starts the activity when no UI context is registered; set once in
     * the constructor.
     */
    private Context appContext;
    /**
     * Set by register and cleared by unregister; null routes launches through appContext.
     */
    private Context context;

    public AppLinkHandler(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public void register(Context context) {
        this.context = context;
    }

    @Override
    public void unregister() {
        this.context = null;
    }

    @Override
    public void handleAppLink(String url, String callerPackage) {
        // Wraps the raw URL and caller package in an AppLink and delegates to the other overload.
        handleAppLink(new AppLink(url, callerPackage));
    }

    @Override
    public void handleAppLink(AppLink appLink) {
        Intent intent = null;
        // The same bundle feeds handleTag and the switch below, supplying tag_name, doc_type_id
        // and category_id.
        Bundle params = appLink.getParams();
        // Tag hosts are tried first; a non-null result skips the host switch entirely.
        intent = handleTag(appLink, params);
        if (intent == null) {
            switch (appLink.host) {
                case NEWS:
                    // The news, article and blog post cases differ only in the doc type and the
                    // source key passed to ContentActivity.
                    ItemParams newsParams = new FeedParams().setId(appLink.id).setDocType(DocType.NEWS);
                    intent = ContentActivity.createIntent(appContext, "news_single_source", newsParams, false, appLink.isFromPush());
                    break;
                case ARTICLE:
                    ItemParams articleParams = new FeedParams().setId(appLink.id).setDocType(DocType.MATERIAL);
                    intent = ContentActivity.createIntent(appContext, "articles_single_source", articleParams, false, appLink.isFromPush());
                    break;
                case BLOG_POST:
                    ItemParams postParams = new FeedParams().setId(appLink.id).setDocType(DocType.BLOG_POST);
                    intent = ContentActivity.createIntent(appContext, "post_single_source", postParams, false, appLink.isFromPush());
                    break;
                case TAG_FEED:
                    // If the bundle lacks tag_name, Bundle.getString passes null on.
                    intent = TagFeedActivity.createIntent(appContext, appLink.id, params.getString("tag_name"), appLink.isFromPush());
                    break;
                // MAIN_PAGE leaves intent null, so nothing is started.
                case MAIN_PAGE:
                    break;
                case MATCH:
                    intent = MatchActivity.createIntent(appContext, appLink);
                    break;
                case MAIN_ACTIVITY:
                    intent = new Intent(appContext, MainActivity.class);
                    break;
                case COMMENTS_REPLY:
                    // doc_type_id is read as a long and narrowed to int; a missing key reads as 0.
                    intent = NewCommentActivity.createIntentForReply(appContext, appLink.id, (int) params.getLong("doc_type_id"));
                    break;
                case TAG_SEARCH_ACTIVITY:
                    intent = new Intent(appContext, TagSearchActivity.class);
                    break;
                case STATUS:
                // STATUS_COMMENT falls through to STATUS and opens the same screen by id.
                case STATUS_COMMENT:
                    intent = StatusActivity.createIntent(appContext,  appLink.id);
                    break;
                case STATUSES:
                    // STATUSES picks its list from the last path segment; the dedicated hosts
                    // below use the same numbers (my 3, top 2, new 1).
                    intent = handleStatuses(appLink);
                    break;
                case STATUSES_MY:
                    intent = StatusesListActivity.createIntent(appContext, 3);
                    break;
                case STATUSES_TOP:
                    intent = StatusesListActivity.createIntent(appContext, 2);
                    break;
                case STATUSES_NEW:
                    intent = StatusesListActivity.createIntent(appContext, 1);
                    break;
                // Any other host lands here. This includes player, team and tournament hosts whose
                // category was not football or hockey. The fallback URL opens in a web page if it
                // is non-empty; otherwise nothing launches.
                default:
                    if (StringUtils.notEmpty(appLink.fallbackUrl)) {
                        intent = WebPageActivity.createIntent(appContext, appLink.fallbackUrl);
                    }
            }
        }
        if (intent != null) {
            // When a UI context is registered, the activity starts from it, and the
            // reorder-to-front flag is applied only on this path.
            if (context != null) {
                if (appLink.hasReorderToFrontFlag()) {
                    // setFlags replaces any flags the factory already put on the intent rather
                    // than adding to them.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                }
                context.startActivity(intent);
            } else {
                // Starting an activity from a non-activity context requires
                // FLAG_ACTIVITY_NEW_TASK; setFlags again overwrites earlier flags.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
            }
        }
    }

    // Tag screens are only available for football and hockey
    private Intent handleTag(AppLink appLink, Bundle params) {
        Intent intent = null;
        // Bundle.getLong returns 0 for a missing key, so a link without category_id gets past the
        // check only if 0 equals one of the two ids.
        long category = params.getLong("category_id");
        if (category == Categories.FOOTBALL.id || category == Categories.HOCKEY.id) {
            switch (appLink.host) {
                case PLAYER:
                    intent = PlayerActivity.createIntent(appContext, appLink.id, category, appLink.isFromPush());
                    break;
                case PLAYER_STAT:
                    // The trailing integer selects a section: PLAYER_STAT passes 1, PLAYER_CAREER
                    // 2, and plain PLAYER passes none.
                    intent = PlayerActivity.createIntent(appContext, appLink.id, category, 1, appLink.isFromPush());
                    break;
                case PLAYER_CAREER:
                    intent = PlayerActivity.createIntent(appContext, appLink.id, category, 2, appLink.isFromPush());
                    break;
                case TEAM:
                    intent = TeamActivity.createIntent(appContext, appLink.id, category, params.getString("tag_name"), appLink.isFromPush());
                    break;
                case TEAM_STAT:
                    // Team sections are stat 3, lineup 1 and calendar 2; plain TEAM passes no
                    // section.
                    intent = TeamActivity.createIntent(appContext, appLink.id, category, params.getString("tag_name"), 3, appLink.isFromPush());
                    break;
                case TEAM_LINEUP:
                    intent = TeamActivity.createIntent(appContext, appLink.id, category, params.getString("tag_name"), 1, appLink.isFromPush());
                    break;
                case TEAM_CALENDAR:
                    intent = TeamActivity.createIntent(appContext, appLink.id, category, params.getString("tag_name"), 2, appLink.isFromPush());
                    break;
                case TOURNAMENT:
                    // A plain tournament passes -1, while stat and calendar pass 3 and 2, the same
                    // numbers the team cases use.
                    intent = TournamentActivity.createIntent(appContext, appLink.id, true, category, params.getString("tag_name"), -1, appLink.isFromPush());
                    break;
                case TOURNAMENT_STAT:
                    intent = TournamentActivity.createIntent(appContext, appLink.id, true, category, params.getString("tag_name"), 3, appLink.isFromPush());
                    break;
                case TOURNAMENT_CALENDAR:
                    intent = TournamentActivity.createIntent(appContext, appLink.id, true, category, params.getString("tag_name"), 2, appLink.isFromPush());
                    break;

            }
        }
        // Stays null for other categories or non-tag hosts, so handleAppLink goes on to its own
        // switch.
        return intent;
    }

    private Intent handleStatuses(AppLink appLink) {
        // A null or empty last segment yields no intent, so nothing is launched.
        if (StringUtils.emptyOrNull(appLink.lastPathParam)) return null;
        Intent intent = null;
        // For example, segment "top" gives createIntent(appContext, 2); an unknown segment leaves
        // intent null.
        switch (appLink.lastPathParam) {
            case "my":
                intent = StatusesListActivity.createIntent(appContext, 3);
                break;
            case "top":
                intent = StatusesListActivity.createIntent(appContext, 2);
                break;
            case "new":
                intent = StatusesListActivity.createIntent(appContext, 1);
                break;
        }
        return intent;
    }
}
