/*
 * Robolectric tests of the comments module: posting a reply, loading a page, the news comments
 * source, mapping a cached comment, choosing the owner id and parceling reply data. Every
 * CommentsApi is a dynamic proxy that records the arguments of the last call in lastArgs and
 * answers with whatever answer holds. That shared state means each test sets answer before the
 * call and then checks arguments by position. Methods returning Single get only the response body,
 * while all other methods get an AnsweredCall that carries the full response, error status
 * included. The builder is rebuilt before every test with a fixed locale holder, and its base URL
 * prefixes relative avatar paths.
 */
package ru.pelrorex.modules.comments;

import android.app.Application;
import android.content.Context;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.List;

import okhttp3.ResponseBody;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ru.pelrorex.modules.comments.api.model.Comment;
import ru.pelrorex.modules.comments.api.model.CommentsWrapper;
import ru.pelrorex.modules.comments.api.model.ParentComment;
import ru.pelrorex.modules.comments.api.model.PostedCommentWrapper;
import ru.pelrorex.modules.comments.api.params.CommentsOrder;
import ru.pelrorex.modules.comments.api.params.ReplyData;
import ru.pelrorex.modules.comments.api.services.CommentsApi;
import ru.pelrorex.modules.comments.api.sources.CommentsParams;
import ru.pelrorex.modules.comments.api.sources.CommentsSource;
import ru.pelrorex.modules.comments.db.CommentCacheMapper;
import ru.pelrorex.modules.comments.tasks.LoadCommentsTask;
import ru.pelrorex.modules.comments.tasks.SendCommentTask;
import ru.pelrorex.modules.comments.ui.builders.CommentItemBuilder;
import ru.pelrorex.modules.comments.ui.items.CommentItem;
import ru.pelrorex.modules.comments.ui.items.containers.CommentItemContainer;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.storage.model.feed.CommentCache;
import ru.pelrorex.modules.utils.exceptions.NetworkException;
import ru.pelrorex.modules.utils.exceptions.PostCommentException;
import rx.Scheduler;
import rx.Single;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Comments: how they are read, built into rows, posted as replies and brought back from the cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentsTest {

    /**
     * Builds model objects from JSON shaped like the server's replies.
     */
    private final Gson gson = new Gson();
    private CommentItemBuilder builder;

    /** The API call last made, answered with the given response. */
    private Object[] lastArgs;
    /**
     * Shared by the proxy and the tests, and must be set before any API method is called.
     */
    private Response<?> answer;

    @Before
    public void setUp() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The base URL here shows up in the avatar assertion, joined to the relative path
        // "/img/b.png".
        builder = new CommentItemBuilder(ctx, new ILocaleHolder() {
            @Override public String getCountryCode() { return "UA"; }
            @Override public String getBaseUrl() { return "https://portal.example"; }
        });
    }

    private CommentsApi api() {
        // Every CommentsApi method goes through this one handler, whatever its name.
        return (CommentsApi) Proxy.newProxyInstance(CommentsApi.class.getClassLoader(), new Class<?>[]{CommentsApi.class},
                (proxy, method, args) -> {
                    lastArgs = args;
                    // A Single answer carries only the body, so an HTTP error status never reaches
                    // that path; a Call returns the whole Response, so tasks can see failures such
                    // as 502.
                    return method.getReturnType() == Single.class ? Single.just(answer.body()) : new AnsweredCall<>(answer);
                });
    }

    private Comment comment(String json) {
        return gson.fromJson(json, Comment.class);
    }

    @Test
    public void replyIsPostedToItsObjectAndKeepsTheParent() throws Exception {
        answer = Response.success(gson.fromJson("{\"success\": 1, \"data\": {\"comment\": "
                + "{\"id\": 90, \"materialId\": 7, \"userName\": \"fan\", \"content\": \"Agreed\"}}}", PostedCommentWrapper.class));
        ParentComment parent = new ParentComment(comment("{\"id\": 40, \"userId\": 3, \"userName\": \"coach\", \"content\": \"Nice goal\"}"));

        CommentItem item = new SendCommentTask(api(), builder).withParams(7, "Agreed", parent, DocType.MATERIAL).run(null);

        // Argument positions: 0 is the text, 1 the object id, 2 the doc type's API name, 4 the
        // parent comment id; position 3 is not checked.
        assertEquals("Agreed", lastArgs[0]);
        assertEquals(7L, lastArgs[1]);
        assertEquals("material", lastArgs[2]);
        assertEquals(40L, lastArgs[4]);
        assertEquals(90, item.getId());
        assertSame(parent, item.getComment().getParentComment());
        assertTrue(item.isHasParentComment());
        // The parent's title ends with the parent author's name, and the body is the parent's text
        // unchanged.
        assertTrue(item.getParentCommentTitle().toString().endsWith("coach"));
        assertEquals("Nice goal", item.getParentCommentBody().toString());
    }

    @Test
    public void refusedOrUnansweredPostsAndUncommentableObjectsFail() throws Exception {
        // A reply of success 0 turns into PostCommentException carrying the server's errorMessage.
        answer = Response.success(gson.fromJson("{\"success\": 0, \"errorMessage\": \"Empty comment\"}", PostedCommentWrapper.class));
        try {
            new SendCommentTask(api(), builder).withParams(7, "", null, DocType.NEWS).run(null);
            fail();
        } catch (PostCommentException e) {
            assertEquals("Empty comment", e.getMessage());
        }
        // With no parent comment the parent id sent is 0.
        assertEquals(0L, lastArgs[4]);

        // An HTTP 502 surfaces as NetworkException rather than PostCommentException.
        answer = Response.error(502, ResponseBody.create(null, ""));
        try {
            new SendCommentTask(api(), builder).withParams(7, "Hi", null, DocType.NEWS).run(null);
            fail();
        } catch (NetworkException expected) {
        }

        // Cleared so that the null check below proves that a MATCH post fails before any API call
        // is made.
        lastArgs = null;
        try {
            new SendCommentTask(api(), builder).withParams(7, "Hi", null, DocType.MATCH).run(null);
            fail();
        } catch (IllegalStateException expected) {
            assertNull(lastArgs);
        }
    }

    @Test
    public void aPageKeepsItsOrderAndAnEmptyPageHasNoItems() throws Exception {
        answer = Response.success(gson.fromJson("{\"blogpostcomments\": [{\"id\": 1, \"userName\": \"a\", \"content\": \"x\", \"rateTotal\": -7},"
                + " {\"id\": 2, \"userName\": \"b\", \"content\": \"y\", \"userAvatar\": \"/img/b.png\"}], \"totalCount\": 12}", CommentsWrapper.class));
        LoadCommentsTask task = new LoadCommentsTask(api(), builder);
        // The task's private fields are set by reflection instead of through any setter.
        setField(task, "docType", DocType.BLOG_POST);
        setField(task, "id", 5L);
        // Position 2 gives CommentsOrder.TOP, which is sent as "top10" and reported back as the
        // page's order.
        setField(task, "order", CommentsOrder.byPosition(2));
        setField(task, "count", 30);
        setField(task, "from", 30);

        CommentItemContainer page = task.run(null);

        // BLOG_POST is sent as "blog_post", and its comments are read from the blogpostcomments
        // key.
        assertEquals("blog_post", lastArgs[0]);
        assertEquals("top10", lastArgs[4]);
        assertEquals(CommentsOrder.TOP, page.getOrder());
        assertEquals(12, page.getTotalCount());
        assertEquals(2, page.getItems().size());
        // The first comment has rateTotal -7 and gets a non-empty text for expanding a hidden
        // comment.
        assertTrue(page.getItems().get(0).getExpandHiddenComment().length() > 0);
        assertEquals("https://portal.example/img/b.png", page.getItems().get(1).getUserAvatar());

        answer = Response.success(gson.fromJson("{\"comments\": [], \"totalCount\": 0}", CommentsWrapper.class));
        // An empty comment list gives null items, not an empty list.
        assertNull(task.run(null).getItems());

        answer = Response.error(500, ResponseBody.create(null, ""));
        try {
            task.run(null);
            fail();
        } catch (NetworkException expected) {
        }
    }

    @Test
    public void aNewsItemsCommentsAreAskedOfTheServer() {
        answer = Response.success(gson.fromJson("{\"comments\": [{\"id\": 1, \"userName\": \"a\", \"content\": \"x\"}], \"totalCount\": 1}", CommentsWrapper.class));
        CommentsParams params = new CommentsParams("news", 5);
        params.setOrder(CommentsOrder.byPosition(0));
        // The main-thread scheduler is replaced with an immediate one so that work scheduled on
        // the Android main thread runs at once on the test thread; the finally block puts back the
        // defaults for other tests.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override public Scheduler getMainThreadScheduler() { return Schedulers.immediate(); }
        });
        AndroidSchedulers.reset();
        try {
            // Null is passed as the source's second argument; reload true.
            List<CommentItem> page = new CommentsSource(api(), null, builder).getList(params, true).toBlocking().first();
            assertEquals("news", lastArgs[0]);
            assertEquals(5L, lastArgs[1]);
            assertEquals(1, page.size());
        } finally {
            RxAndroidPlugins.getInstance().reset();
            AndroidSchedulers.reset();
        }
    }

    @Test
    public void aCachedReplyComesBackWithItsParent() throws Exception {
        // The cache entry's fields are set by reflection, parent fields included.
        CommentCache cache = new CommentCache();
        setField(cache, "id", 9L);
        setField(cache, "userId", 1L);
        setField(cache, "objectId", 7L);
        setField(cache, "userName", "fan");
        setField(cache, "content", "Yes");
        setField(cache, "rate", 4);
        setField(cache, "parentId", 8L);
        setField(cache, "parentUserId", 2L);
        setField(cache, "parentUserName", "coach");
        setField(cache, "parentContent", "Goal?");

        // The mapper's no-argument constructor is opened by reflection before use.
        java.lang.reflect.Constructor<CommentCacheMapper> constructor = CommentCacheMapper.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        Comment comment = constructor.newInstance().map(cache);

        // The cached rate becomes rateTotal, and the parent columns become a ParentComment with id
        // 8, user 2, "coach" and "Goal?".
        assertEquals(4, comment.getRateTotal());
        assertEquals(7, comment.getObjectId());
        ParentComment parent = comment.getParentComment();
        assertEquals(8, parent.getId());
        assertEquals(2, parent.getUserId());
        assertEquals("coach", parent.getUserName());
        assertEquals("Goal?", parent.getContent());
    }

    @Test
    public void theOwnerIdComesFromTheFirstKindOfObjectGiven() {
        // photoId wins over objectId when both are given; with neither, getObjectId throws
        // IllegalStateException.
        assertEquals(5, comment("{\"photoId\": 5, \"objectId\": 3}").getObjectId());
        assertEquals(3, comment("{\"objectId\": 3}").getObjectId());
        try {
            comment("{\"id\": 1}").getObjectId();
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void replyDataSurvivesAParcel() {
        ParentComment parent = new ParentComment(comment("{\"id\": 40, \"userId\": 3, \"userName\": \"coach\", \"content\": \"Nice\"}"));
        ReplyData data = new ReplyData(parent, 7, DocType.NEWS, "coach", "Nice");

        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        // The read position must go back to the start, or createFromParcel would read past what
        // was written.
        parcel.setDataPosition(0);
        ReplyData copy = ReplyData.CREATOR.createFromParcel(parcel);
        // Returns the parcel to the platform's pool once the copy has been made.
        parcel.recycle();

        assertEquals(7, copy.objectId);
        assertEquals(DocType.NEWS, copy.docType);
        assertEquals("Nice", copy.text.toString());
        assertEquals(parent, copy.parentComment);
        assertEquals("coach", copy.parentComment.getUserName());
    }

    private static void setField(Object target, String name, Object value) throws Exception {
        // getDeclaredField looks only at the exact runtime class, so a field declared in a
        // superclass is not found.
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** A retrofit call that has its response already. */
    private static final class AnsweredCall<T> implements Call<T> {
        private final Response<T> response;

        @SuppressWarnings("unchecked")
        AnsweredCall(Response<?> response) {
            // Unchecked: the test's answer must have the body type that the called API method
            // expects.
            this.response = (Response<T>) response;
        }

        @Override public Response<T> execute() throws IOException { return response; }
        @Override public void enqueue(Callback<T> callback) { callback.onResponse(this, response); }
        @Override public boolean isExecuted() { return true; }
        @Override public void cancel() { }
        @Override public boolean isCanceled() { return false; }
        @Override public Call<T> clone() { return new AnsweredCall<>(response); }
        /**
         * Call requires a request; a fixed local address fills it in.
         */
        @Override public okhttp3.Request request() { return new okhttp3.Request.Builder().url("http://127.0.0.1/").build(); }
        @Override public Timeout timeout() { return Timeout.NONE; }
    }
}
