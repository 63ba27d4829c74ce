/*
 * Screen for one feed item's comments, with the tabs driven by a pager. It takes its target item
 * from a reply parcel when present, else from the id and doc type extras. It tracks a sort event
 * and a screen view on each tab change and reloads every comments page after a comment is posted.
 * The add button waits for login before opening the comment editor. Screen names combine the doc
 * type, the item id and the selected tab.
 */
package ru.pelrorex.modules.comments.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Locale;

import ru.pelrorex.modules.comments.R;
import ru.pelrorex.modules.comments.analytics.AnalyticsManager;
import ru.pelrorex.modules.comments.analytics.Screen;
import ru.pelrorex.modules.comments.analytics.Screens;
import ru.pelrorex.modules.comments.api.params.ReplyData;
import ru.pelrorex.modules.comments.di.components.CommentsComponent;
import ru.pelrorex.modules.comments.ui.adapters.CommentsPagesAdapter;
import ru.pelrorex.modules.comments.ui.fragments.CommentsFragment;
import ru.pelrorex.modules.comments.ui.util.CommentsTab;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.core.ui.view.assist.FabConfig;

/**
 * Comments of one feed item in three tabs (new, old, top). Started for a reply, it opens the reply
 * screen at once and shows the comments beneath it.
 */
public class FeedCommentsActivity extends ToolbarActivity {

    /**
     * The item id and doc type come from the reply data when it is present, else from the two
     * extras; both feed the screen names and the editor start.
     */
    private long feedId;
    private DocType docType;
    /**
     * Pager position of the current tab; it starts at 0 and changes only in onPageSelected.
     */
    private int selectedTab;

    /**
     * The doc type travels as a Serializable extra and is read back with getSerializable in
     * onCreate; fromPush marks the intent through the base class.
     */
    public static void start(Context context, long feedId, DocType docType, boolean fromPush) {
        Intent intent = new Intent(context, FeedCommentsActivity.class);
        intent.putExtra("extra_feed_id", feedId);
        intent.putExtra("extra_type", docType);
        if (fromPush) {
            setFromPush(intent);
        }
        context.startActivity(intent);
    }

    /**
     * Only the reply parcel goes into the intent; onCreate takes the id and type from it.
     */
    public static void startForReply(Activity activity, ReplyData replyData) {
        Intent intent = new Intent(activity, FeedCommentsActivity.class);
        intent.putExtra("extra_reply_parcel", replyData);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_comments);
        setTitle(R.string.title_comments);

        // An intent without extras gets an empty Bundle, so the reads below give null and 0, and
        // getDocTypeName then gives an empty name.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        ReplyData replyData = extras.getParcelable("extra_reply_parcel");
        if (replyData != null) {
            feedId = replyData.objectId;
            docType = replyData.docType;
        } else {
            feedId = extras.getLong("extra_feed_id");
            docType = (DocType) extras.getSerializable("extra_type");
        }

        ViewPager pager = findViewById(R.id.pager);
        TabLayout tabs = findViewById(R.id.tabs);
        pager.setAdapter(new CommentsPagesAdapter(this, getSupportFragmentManager(), extras));
        tabs.setupWithViewPager(pager);
        // selectedTab is set before tracking, so the event and the screen names carry the newly
        // shown tab.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedTab = position;
                analytics.track(AnalyticsManager.createCommentSortEvent(getGaScreen(), getAppmetricaScreen(), feedId, getTabName()));
                analytics.trackScreen(getGaScreen(), getAppmetricaScreen());
            }
        });

        // The add button runs writeNewComment, which waits for login first.
        setupFab(FabConfig.FAB_ADD, true, this::writeNewComment);

        // Only the first creation opens the reply screen; after recreation the user is back here.
        if (replyData != null && savedInstanceState == null) {
            // On first creation no tab change has happened yet, so the editor gets the page name
            // of tab 0.
            NewCommentActivity.startForReply(this, replyData, Screens.getCommentsPage(docType, feedId, selectedTab));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen counts a screen view for the current tab.
        analytics.trackScreen(getGaScreen(), getAppmetricaScreen());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A comment was posted: every page loads its comments again.
        if (requestCode == NewCommentActivity.REQUEST_NEW_COMMENT && resultCode == RESULT_OK) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                // Only fragments the manager holds at this moment are reloaded.
                if (fragment instanceof CommentsFragment) ((CommentsFragment) fragment).loadComments();
            }
        }
    }

    private void writeNewComment() {
        // The editor starts only when continueAfterLogin emits an access token;
        // unsubscribeOnDestroy ties the subscription to this screen's lifetime.
        authManager.continueAfterLogin()
                .compose(unsubscribeOnDestroy())
                .subscribe(accessToken -> NewCommentActivity.start(this, feedId, docType,
                        Screens.getCommentsPage(docType, feedId, selectedTab)));
    }

    private String getTabName() {
        // Locale.US keeps the lower-casing independent of the device language; under a Turkish
        // locale, "I" would become a dotless "ı".
        return CommentsTab.byPosition(selectedTab).name().toLowerCase(Locale.US);
    }

    private String getDocTypeName() {
        // A missing doc type gives an empty name, so the screen names can still be built.
        return docType != null ? docType.name : "";
    }

    public String getGaScreen() {
        // Both screen names are built from the same three parts: doc type name, item id as text
        // and tab name.
        return Screen.COMMENTS.getGaScreenName(getDocTypeName(), String.valueOf(feedId), getTabName());
    }

    public String getAppmetricaScreen() {
        return Screen.COMMENTS.getAppmetricaScreenName(getDocTypeName(), String.valueOf(feedId), getTabName());
    }

    /**
     * The cast expects the injector's component to implement CommentsComponent, as AppComponent
     * does.
     */
    @Override
    protected void inject(Injector injector) {
        ((CommentsComponent) injector.component()).inject(this);
    }
}
