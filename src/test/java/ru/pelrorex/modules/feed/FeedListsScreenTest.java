/*
 * Opens the feed screens as the app does, through ContainerActivity, TagFeedActivity,
 * ContentActivity or an app link, against the server that StubServerScreens starts once for the
 * class. Each test then uses await to poll until the expected text appears in the view tree, and
 * checks that texts which must be absent stay absent. Some tests sign in first, which changes the
 * pages a list offers. Two tests read the private dataSourceProvider of an injected
 * TagFeedFragment through reflection and call getList directly to check paging. The h3000dp
 * qualifier gives a very tall screen, so more list rows are laid out and can be found in the view
 * tree.
 */
package ru.pelrorex.modules.feed;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.core.applinks.AppLink;
import ru.pelrorex.modules.core.ui.activities.ContainerActivity;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.cache.params.PostsParams;
import ru.pelrorex.modules.feed.cache.params.TagFeedParams;
import ru.pelrorex.modules.feed.ui.activities.ContentActivity;
import ru.pelrorex.modules.feed.ui.activities.TagFeedActivity;
import ru.pelrorex.modules.feed.ui.fragments.ArticlesFragment;
import ru.pelrorex.modules.feed.ui.fragments.BlogFragment;
import ru.pelrorex.modules.feed.ui.fragments.NewsFragment;
import ru.pelrorex.modules.feed.ui.fragments.TagFeedFragment;
import ru.pelrorex.modules.feed.ui.fragments.TribuneFragment;
import ru.pelrorex.util.AppLinkHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.pelrorex.modules.feed.StubServerScreens.await;
import static ru.pelrorex.modules.feed.StubServerScreens.listRowOf;
import static ru.pelrorex.modules.feed.StubServerScreens.shows;

/**
 * The feed lists as the app opens them, on the real graph against the API stand-in: the news,
 * articles and blog lists of the index page's buttons (a news item opening its page, the personal
 * news of a signed-in user), a blog (and subscribing to it), and a tag's feed (and its next page).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class FeedListsScreenTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Server start, stop and sign-in state live in StubServerScreens, which these tests share.
        StubServerScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServerScreens.stopServer();
    }

    /** ContainerActivity as IndexFeedFragment's section buttons and the blog title start it. */
    private static View openInContainer(int titleRes, BaseFragment fragment) {
        // Returns the content root rather than the activity, so shows and listRowOf can search the
        // whole screen.
        Intent intent = ContainerActivity.createIntent(RuntimeEnvironment.getApplication(), titleRes, fragment);
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get().findViewById(android.R.id.content);
    }

    @Test
    public void theAllNewsButtonListsTheNews() throws Exception {
        View root = openInContainer(R.string.sidebar_news, NewsFragment.newInstance(208, false));

        await("the main news", () -> shows(root, "Cup final date confirmed"));
    }

    @Test
    public void tappingANewsItemOpensItsPage() throws Exception {
        View root = openInContainer(R.string.sidebar_news, NewsFragment.newInstance(208, false));
        await("the main news", () -> shows(root, "Cup final date confirmed"));

        // The predicate accepts any row holding the text; the click must start ContentActivity.
        listRowOf(root, "Cup final date confirmed", row -> true).performClick();

        // The start is recorded on the application rather than launched, so the test builds the
        // page itself from the recorded intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
        ContentActivity page = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        await("the page", () -> shows(page.findViewById(android.R.id.content), "Cup final date confirmed"));
    }

    @Test
    public void aSignedInUserHasTheNewsOfTheirTagsInThePersonalTab() throws Exception {
        // Sign-in happens before the screen is built, because the page count is read once, just
        // after setup.
        StubServerScreens.signIn("fan@example.com", "miner2024");
        View root = openInContainer(R.string.sidebar_news, NewsFragment.newInstance(208, false));
        ViewPager pager = root.findViewById(R.id.pager);
        // Signed in, the list has three pages; the personal one is at index 2.
        assertEquals(3, pager.getAdapter().getCount());

        pager.setCurrentItem(2);

        // instantiateItem hands back the fragment for page 2, so the test can search that page
        // alone.
        Fragment personal = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
        await("the personal news", () -> shows(personal, "Sydorenko named player of the month"));
        // This absence check is only meaningful after the await above has seen the page load.
        assertTrue(!shows(personal, "Zorya appoint"));
    }

    @Test
    public void theAllArticlesButtonListsTheArticles() throws Exception {
        View root = openInContainer(R.string.sidebar_articles, ArticlesFragment.newInstance(208, false));

        await("the articles", () -> shows(root, "How Shakhtar press high"));
    }

    @Test
    public void theAllPostsButtonListsTheBlogPosts() throws Exception {
        View root = openInContainer(R.string.sidebar_tribune, TribuneFragment.newInstance(208, false));

        await("the posts", () -> shows(root, "Ultras' choreo for the final"));
    }

    @Test
    public void aBlogTitleOpensTheBlogsPosts() throws Exception {
        View root = openInContainer(R.string.title_blog, BlogFragment.newInstance(1, "minerblog"));

        // The blog's own post and its description must show, while a post from another blog must
        // not.
        await("the blog's posts and its info", () -> shows(root, "Away day in Luhansk region") && !shows(root, "Ultras' choreo")
                && shows(root, "Away days and home games."));
    }

    @Test
    public void aSecondBlogInTheSameScreenShowsItsOwnTitle() throws Exception {
        Intent intent = ContainerActivity.createIntent(RuntimeEnvironment.getApplication(), R.string.title_blog, BlogFragment.newInstance(1, "minerblog"));
        ContainerActivity screen = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        View root = screen.findViewById(android.R.id.content);
        await("the first blog's title", () -> shows(root, "Travels with Shakhtar"));

        // The second blog replaces the first in the same container, and it is added to the back
        // stack.
        screen.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, BlogFragment.newInstance(2, "ultras")).addToBackStack(null).commit();

        // The old title must be gone, not just joined by the new one.
        await("the second blog's title", () -> shows(root, "Fan culture") && !shows(root, "Travels with Shakhtar"));
    }

    @Test
    public void subscribingToABlogBringsItsPostsIntoThePersonalPosts() throws Exception {
        StubServerScreens.signIn("coach@example.com", "donbass");
        Intent intent = ContainerActivity.createIntent(RuntimeEnvironment.getApplication(), R.string.title_blog, BlogFragment.newInstance(2, "ultras"));
        ContainerActivity blog = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        await("the blog", () -> shows(blog.findViewById(android.R.id.content), "Ultras' choreo for the final"));

        // Subscribing happens through the blog's menu item. The personal posts opened next must
        // then contain this blog's post.
        shadowOf(blog).clickMenuItem(R.id.menu_subscribe);

        View root = openInContainer(R.string.sidebar_tribune, TribuneFragment.newInstance(208, false));
        ViewPager pager = root.findViewById(R.id.pager);
        pager.setCurrentItem(2);
        Fragment personal = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
        await("the subscribed blog's post", () -> shows(personal, "Ultras' choreo for the final"));
    }

    @Test
    public void thePersonalPostsEndWithAnEmptyPage() throws Exception {
        StubServerScreens.signIn("coach@example.com", "donbass");
        TagFeedFragment fragment = new TagFeedFragment();
        StubServerScreens.component().inject(fragment);
        // The provider is private, so reflection reads the instance that injection put into the
        // fragment.
        Field provider = TagFeedFragment.class.getDeclaredField("dataSourceProvider");
        provider.setAccessible(true);
        IDataSource<Item, PostsParams> source = ((DataSourceProvider) provider.get(fragment)).getDataSource("personal_posts_source");
        PostsParams params = new PostsParams((String) null).setCategoryId(208);
        // Offset 30 points past the last personal post, so the answer should be an empty page.
        params.setOffset(30);

        AtomicReference<Object> answer = new AtomicReference<>();
        // Both the list and any error go into answer, so the wait ends either way. An error then
        // fails the comparison with an empty list.
        source.getList(params, true).subscribe(answer::set, answer::set);
        await("the page past the end", () -> answer.get() != null);
        assertEquals(Collections.emptyList(), answer.get());
    }

    @Test
    public void aTagLinkOpensTheTagsFeed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Handling the link records a start of TagFeedActivity, which the test then builds from
        // that intent.
        new AppLinkHandler(app).handleAppLink(new AppLink("sports://lenta/1002", null));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TagFeedActivity.class.getName(), intent.getComponent().getClassName());
        View root = Robolectric.buildActivity(TagFeedActivity.class, intent).setup().get().findViewById(android.R.id.content);

        await("the tag's news and articles", () -> shows(root, "Cup final date confirmed") && shows(root, "Dynamo's young forwards"));
        // Checked after both of the tag's items have loaded, so the absence means the item is
        // excluded, not just still loading.
        assertTrue(!shows(root, "Zorya appoint a new sporting director"));
    }

    @Test
    public void aTagsFeedPagesWithoutRepeats() throws Exception {
        TagFeedFragment fragment = new TagFeedFragment();
        StubServerScreens.component().inject(fragment);
        Field provider = TagFeedFragment.class.getDeclaredField("dataSourceProvider");
        provider.setAccessible(true);
        IDataSource<Item, TagFeedParams> source = ((DataSourceProvider) provider.get(fragment)).getDataSource("tag_feed_source_key");
        TagFeedParams params = new TagFeedParams(1047810).setMainOnly(0);
        List<Item> first = new ArrayList<>(), next = new ArrayList<>();
        // The first request passes true and the next page passes false, as the list does for a
        // fresh load and a continuation.
        source.getList(params, true).subscribe(first::addAll);
        await("the first page", () -> !first.isEmpty());

        // the next page as the list asks for it at its end
        Item last = first.get(first.size() - 1);
        // The next-page request carries the count already shown as its offset, plus the last
        // item's id and timestamp. For example, a first page of 20 items asks from offset 20,
        // after the 20th item.
        params.setOffset(first.size());
        params.setLastItemId(last.getId());
        params.setLastItemTimestamp(last.getTimestamp());
        AtomicBoolean answered = new AtomicBoolean();
        // answered is set on error as well as on completion, so the wait cannot hang on a failed
        // request.
        source.getList(params, false).subscribe(next::addAll, e -> answered.set(true), () -> answered.set(true));
        await("the next page", answered::get);
        for (Item item : next) {
            // Every item of the next page is compared by id with the whole first page. An empty
            // next page passes.
            assertTrue("repeated: " + item.getId(), first.stream().noneMatch(shown -> shown.getId() == item.getId()));
        }
    }
}
