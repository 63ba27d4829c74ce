/*
 * Exercises the index page's data path under Robolectric against the server that StubServerScreens
 * starts once for the class. The member helper builds an IndexFeedFragment, lets the shared
 * component inject it and reads a named field reflectively, so the cases reach the same source,
 * cache manager and polls delegate the fragment would use. footballIndex subscribes to that source
 * for the football category and waits until a list arrives, and first then picks the earliest item
 * of a wanted type. Other cases build or parse blocks directly, round-trip a section through the
 * cache, rebuild the list on a text-size change, vote in a poll and press a trend row.
 */
package ru.pelrorex.modules.feed.extended;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import ru.pelrorex.api.util.GsonTypeAdapters;
import ru.pelrorex.modules.core.api.util.GsonBuilderFactory;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.entities.DocTypable;
import ru.pelrorex.modules.core.ui.activities.ContainerActivity;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.user.TextSizeFamily;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.feed.StubServerScreens;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.cache.params.FeedParams;
import ru.pelrorex.modules.feed.entities.SectionHeader;
import ru.pelrorex.modules.feed.extended.api.model.IndexPageSection;
import ru.pelrorex.modules.feed.extended.api.model.polls.Poll;
import ru.pelrorex.modules.feed.extended.cache.index.IndexFeedCacheManager;
import ru.pelrorex.modules.feed.extended.cache.index.IndexFeedSource;
import ru.pelrorex.modules.feed.extended.entities.IndexVideoGallery;
import ru.pelrorex.modules.feed.extended.entities.MatchesBlock;
import ru.pelrorex.modules.feed.extended.ui.activities.IndexVideoGalleryActivity;
import ru.pelrorex.modules.feed.extended.ui.builders.IndexItemBuilder;
import ru.pelrorex.modules.feed.extended.ui.delegates.PollsDelegate;
import ru.pelrorex.modules.feed.extended.ui.fragments.index.IndexFeedFragment;
import ru.pelrorex.modules.feed.extended.ui.items.index.matches.IndexVideoGalleryItem;
import ru.pelrorex.modules.feed.extended.ui.items.polls.IndexPollItem;
import ru.pelrorex.modules.feed.extended.ui.items.TrendItem;
import ru.pelrorex.modules.feed.extended.ui.items.polls.PollVariantItem;
import ru.pelrorex.modules.match.ui.activities.TeamActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.pelrorex.modules.feed.StubServerScreens.await;
import static ru.pelrorex.modules.feed.StubServerScreens.shows;

/**
 * Blocks of the index page as IndexFeedFragment gets them from the graph's index source and acts on
 * them: its video block opens the gallery screen, a poll vote is counted by the API stand-in, and a
 * trend row opens its tag's page.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexPageBlocksTest {

    /**
     * Runs once before any case, because every case that loads data reads it from this server; the
     * matching stop runs after the last case.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServerScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServerScreens.stopServer();
    }

    /** The index fragment's members as the graph injects them. */
    private static Object member(String name) throws Exception {
        // Each call builds and injects a new fragment that is never attached to an activity, so
        // only its injected fields are meaningful.
        IndexFeedFragment fragment = new IndexFeedFragment();
        StubServerScreens.component().inject(fragment);
        Field field = IndexFeedFragment.class.getDeclaredField(name);
        // getDeclaredField also finds non-public fields, and setAccessible lets get read the field
        // whatever its access modifier.
        field.setAccessible(true);
        return field.get(fragment);
    }

    private static List<Item> footballIndex() throws Exception {
        // The field name must match the fragment's declared field exactly, or getDeclaredField
        // throws NoSuchFieldException.
        IndexFeedSource source = (IndexFeedSource) member("dataSource");
        AtomicReference<List<Item>> items = new AtomicReference<>();
        // The category is built from the application context and the football id, and the second
        // argument is passed as true. The list arrives asynchronously, so it is held in an
        // AtomicReference that the polling thread can read.
        source.getList(new FeedParams(Categories.create(RuntimeEnvironment.getApplication(), Categories.FOOTBALL.id)), true)
                .subscribe(items::set, Throwable::printStackTrace);
        await("the index page", () -> items.get() != null);
        return items.get();
    }

    /**
     * Scans in list order, so when several items match, the earliest one is returned, and
     * isInstance also accepts subclasses. An empty list or a list with no match fails the case
     * with an AssertionError that names the type.
     */
    @SuppressWarnings("unchecked")
    private static <T> T first(List<Item> items, Class<T> type) {
        for (Item item : items) {
            if (type.isInstance(item)) return (T) item;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void theVideoBlockOpensTheGalleryAtTheTappedVideo() throws Exception {
        IndexVideoGalleryItem block = first(footballIndex(), IndexVideoGalleryItem.class);
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();

        // Index 1 asks for the second video. The call goes through a plain activity so that the
        // intent it fires can be taken from the shadow and replayed.
        IndexVideoGalleryActivity.start(main, block.getVideogallery(), 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The gallery screen is built from that captured intent, so it sees exactly the extras
        // that start put in.
        IndexVideoGalleryActivity screen = Robolectric.buildActivity(IndexVideoGalleryActivity.class, intent).setup().get();

        String second = block.getVideogallery().getVideos().get(1).getName();
        View root = screen.findViewById(android.R.id.content);
        await("the second video", () -> shows(root, second));
        // Position 1 is shown one-based as 2 in the title, against the gallery's size; for a
        // five-video gallery the arguments are 2 and 5.
        assertEquals(screen.getString(R.string.d_out_of_d, 2, block.getVideogallery().getSize()), screen.getTitle().toString());
    }

    @Test
    public void aSectionHeaderAndACommentAreEachFoundByTheirOwnId() {
        // byId must map each id back to its own constant. A lookup that returned another constant
        // sharing the id would fail one of these two lines.
        assertEquals(DocType.SECTION_HEADER, DocType.byId(DocType.SECTION_HEADER.id));
        assertEquals(DocType.COMMENT, DocType.byId(DocType.COMMENT.id));
    }

    @Test
    public void emptyMatchesAndVideoBlocksGiveNoRows() {
        // The builder gets null for its second and third arguments. A matches block holding one
        // empty inner list and a gallery built from null must together yield no items at all.
        List<Item> items = new IndexItemBuilder(RuntimeEnvironment.getApplication(), null, null).build(Arrays.asList(
                new MatchesBlock(Collections.singletonList(Collections.emptyList()), "All matches"),
                new IndexVideoGallery(null)));
        assertEquals(Collections.emptyList(), items);
    }

    @Test
    public void aVideoGallerySectionGivesTheGalleryBlock() {
        // Parsed with the app's own Gson setup and type adapters, so doc_type_id 10 is routed the
        // way the adapters decide. unwrap must then give exactly one object, of class
        // IndexVideoGallery.
        IndexPageSection section = GsonBuilderFactory.create(new GsonTypeAdapters()).fromJson(
                "{\"title\": \"Video\", \"doc_type_id\": 10, \"items\": [{\"id\": 1, \"name\": \"Highlights\"}]}", IndexPageSection.class);
        assertEquals(Collections.singletonList(IndexVideoGallery.class),
                section.unwrap().stream().map(Object::getClass).collect(Collectors.toList()));
    }

    @Test
    public void aCachedSectionKeepsItsHeader() throws Exception {
        // Takes two reflective hops: the fragment's dataSource field, then that source's
        // cacheManager field.
        Field field = IndexFeedSource.class.getDeclaredField("cacheManager");
        field.setAccessible(true);
        IndexFeedCacheManager cache = (IndexFeedCacheManager) field.get(member("dataSource"));
        IndexPageSection news = GsonBuilderFactory.create(new GsonTypeAdapters()).fromJson(
                "{\"title\": \"Top news\", \"doc_type_id\": 7, \"items\": [{\"id\": 1, \"title\": \"Cup final date confirmed\", \"doc_type_id\": 7}]}", IndexPageSection.class);
        // Writes the unwrapped section under the football id. Reading it back must give a
        // SectionHeader first and then one Feed, so the section title survives as a header row
        // ahead of its item.
        cache.cache(news.unwrap(), Categories.FOOTBALL.id);

        // toBlocking().first() waits on the calling thread for the first emission of the cache
        // read.
        List<? extends DocTypable> cached = cache.readFromCache(Categories.FOOTBALL.id).toBlocking().first();
        assertEquals(Arrays.asList(SectionHeader.class, Feed.class), cached.stream().map(Object::getClass).collect(Collectors.toList()));
        assertEquals("Top news", ((SectionHeader) cached.get(0)).getTitle());
    }

    @Test
    public void theCachedIndexPageKeepsItsPollAndVariantTags() throws Exception {
        // Loads the index only so that the source fills the cache; the returned list is not used.
        footballIndex();
        Field field = IndexFeedSource.class.getDeclaredField("cacheManager");
        field.setAccessible(true);
        IndexFeedCacheManager cache = (IndexFeedCacheManager) field.get(member("dataSource"));

        List<? extends DocTypable> cached = cache.readFromCache(Categories.FOOTBALL.id).toBlocking().first();
        // Optional.get throws if the cached list holds no Poll, which fails the case.
        Poll poll = (Poll) cached.stream().filter(Poll.class::isInstance).findFirst().get();
        // Only the first variant's tag is checked, and only for having a non-empty name.
        assertTrue(poll.getVariants().get(0).getTag().getName().length() > 0);
    }

    @Test
    public void theRecreatedIndexListFollowsTextSizeChanges() throws Exception {
        // Saves the football category before the screen starts. The fragment is created with its
        // id and false as the second argument.
        Categories.create(RuntimeEnvironment.getApplication(), Categories.FOOTBALL).save();
        Intent intent = ContainerActivity.createIntent(RuntimeEnvironment.getApplication(), "Football",
                IndexFeedFragment.newInstance(Categories.FOOTBALL.id, false));
        ContainerActivity screen = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // Looks the fragment up by the tag container_fragment. If ContainerActivity adds it under
        // another tag, this returns null and the wait fails.
        Fragment fragment = screen.getSupportFragmentManager().findFragmentByTag("container_fragment");
        await("the index page", () -> ((RecyclerView) fragment.getView().findViewById(R.id.list)).getChildCount() > 0);
        // Detaching and then attaching, each committed at once, tears down and rebuilds the
        // fragment's view while the fragment instance stays. The list must therefore be looked up
        // again from the new view.
        screen.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        screen.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.list);
        await("the recreated list", () -> list.getChildCount() > 0);
        // Keeps the first row view so that a later redraw can be detected by identity.
        View row = list.getChildAt(0);

        // Pushes 24 into the title text-size stream of this fragment's own preferences. Because
        // the check compares references, the list must put a different view in the first position;
        // rebinding the same view would not pass.
        Field uiPrefs = IndexFeedFragment.class.getDeclaredField("uiPrefs");
        uiPrefs.setAccessible(true);
        ((UIPreferences) uiPrefs.get(fragment)).textSize.get(TextSizeFamily.TITLE).onNext(24);

        await("the rows redrawn", () -> list.getChildAt(0) != row);
    }

    @Test
    public void aPollVoteIsCountedByTheServer() throws Exception {
        // Signs in first, so the index and the vote are requested as a signed-in user.
        StubServerScreens.signIn("fan@example.com", "miner2024");
        IndexPollItem poll = first(footballIndex(), IndexPollItem.class);
        // Takes the first variant of the first poll and keeps its percent from before the vote.
        PollVariantItem shakhtar = poll.getVariantItems().get(0);
        PollsDelegate polls = (PollsDelegate) member("pollsDelegate");

        AtomicReference<IndexPollItem> voted = new AtomicReference<>();
        // vote reports the updated poll through the callback, which may run on another thread,
        // hence the AtomicReference.
        polls.vote(shakhtar, voted::set);

        await("the vote", () -> voted.get() != null);
        assertEquals(1, voted.get().getState());
        // Loads the index again from the server, so the compared percent reflects the server's
        // count rather than the local item. The percent string serves as the failure message.
        PollVariantItem counted = first(footballIndex(), IndexPollItem.class).getVariantItems().get(0);
        assertTrue(counted.getPercentString(), counted.getPercent() > shakhtar.getPercent());
    }

    @Test
    public void aTrendRowOpensItsTagsPage() throws Exception {
        TrendItem classic = first(footballIndex(), TrendItem.class);
        // The press is invoked reflectively on an injected but unattached fragment. Any activity
        // it starts is recorded on the application's shadow, which is where the intent is read.
        IndexFeedFragment fragment = new IndexFeedFragment();
        StubServerScreens.component().inject(fragment);
        Method press = IndexFeedFragment.class.getDeclaredMethod("onItemPress", Item.class);
        press.setAccessible(true);
        press.invoke(fragment, classic);

        Intent team = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TeamActivity.class.getName(), team.getComponent().getClassName());
        // The default of 0 makes a missing tag_id extra fail. 1002 is the id the server data gives
        // the first trend row's tag.
        assertEquals(1002L, team.getLongExtra("tag_id", 0));
    }
}
