/*
 * Wraps the blog endpoints: it reads a blog's posts and info with GET, and subscribes,
 * unsubscribes and checks a subscription with POST requests authenticated by an rm_sid cookie
 * built from the caller's session id. Each method builds a fresh RestClient, adds the parameters
 * that are set, runs the request on the calling thread and maps the JSON with the shared Gson.
 * Exceptions are caught inside each method and turned into a fallback return value rather than
 * thrown.
 */
package ru.pelrorex.api.blog;

import com.google.gson.Gson;

import net.beshkenadze.android.utils.RestClient;

import ru.pelrorex.api.blog.object.BlogCheckSubscriptionResult;
import ru.pelrorex.api.blog.object.BlogInfoData;
import ru.pelrorex.api.blog.object.BlogPosts;
import ru.pelrorex.api.blog.object.BlogSubscribeResult;
import ru.pelrorex.api.blog.params.BlogInfoParams;
import ru.pelrorex.api.blog.params.BlogPostsParams;
import ru.pelrorex.api.blog.params.BlogSubscribeParams;
import ru.pelrorex.common.MyLogger;

public class BlogApi {

    private Gson mGson = new Gson();

    // posts
    public BlogPosts getBlogPosts(final BlogPostsParams params) {
        // Starts as an empty object, which is returned unchanged if anything throws; the catch
        // below discards the error without logging it.
        BlogPosts result = new BlogPosts();
        String data;
        try {
            RestClient rest = new RestClient("http://ua.tribuna.com/stat/export/iphone/blog_posts.json");
            // Each optional parameter is sent only when non-null and is otherwise left out of the
            // query.
            if (params.getBlogName() != null) {
                rest.addParam("blog_name", params.getBlogName());
            }
            if (params.getFrom() != null) {
                rest.addParam("from", params.getFrom());
            }
            if (params.getCount() != null) {
                rest.addParam("count", params.getCount());
            }
            MyLogger.i("rest:" + rest.exportRequestString());
            data = rest.getRequest();
            result = mGson.fromJson(data, BlogPosts.class);
        } catch (final Exception e) {
        }

        return result;
    }

    // info
    public BlogInfoData getBlogInfo(final BlogInfoParams params) {
        // Unlike the posts call, a failure here returns null.
        BlogInfoData gdata = null;
        String data;
        try {
            RestClient rest = new RestClient("http://ua.tribuna.com/stat/export/iphone/blog_info.json");
            // The id wins when both are given; when neither is given, the request goes out with no
            // blog parameter.
            if (params.getId() != null) {
                rest.addParam("blog_id", params.getId());
            } else {
                if (params.getName() != null) {
                    rest.addParam("blog_name", params.getName());
                }
            }
            MyLogger.i("rest:" + rest.exportRequestString());
            data = rest.getRequest();
            gdata = mGson.fromJson(data, BlogInfoData.class);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return gdata;
    }

    // subscribe
    public BlogSubscribeResult subscriberToBlog(final BlogSubscribeParams params) {
        BlogSubscribeResult gdata = null;
        String data;
        try {
            RestClient rest = new RestClient("https://ua.tribuna.com/ajax/user/subscribe.html");
            // The session id travels as the rm_sid cookie, and json=1 is sent along with the blog
            // id; null is returned if the request or the parsing fails.
            rest.addHeader("Cookie", "rm_sid=" + params.getSidParam());
            rest.addParam("blog_id", params.getId());
            rest.addParam("json", Integer.toString(1));
            data = rest.postRequest();
            gdata = mGson.fromJson(data, BlogSubscribeResult.class);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return gdata;
    }

    // unsubscribe
    public BlogSubscribeResult unsubscribeToBlog(final BlogSubscribeParams params) {
        BlogSubscribeResult gdata = null;
        String data;
        try {
            // This is the same request as subscriberToBlog, except for the endpoint.
            RestClient rest = new RestClient("https://ua.tribuna.com/ajax/user/unsubscribe.html");
            rest.addHeader("Cookie", "rm_sid=" + params.getSidParam());
            rest.addParam("blog_id", params.getId());
            rest.addParam("json", Integer.toString(1));
            data = rest.postRequest();
            gdata = mGson.fromJson(data, BlogSubscribeResult.class);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return gdata;
    }

    // check subscribe to blog
    public BlogCheckSubscriptionResult checkSubscriptionToBlog(final BlogSubscribeParams params) {
        BlogCheckSubscriptionResult gdata = null;
        try {
            // This is sent as a POST despite the JSON export path, with the same cookie but no
            // json flag, and the raw reply is logged at error level before parsing.
            RestClient rest = new RestClient("https://ua.tribuna.com/stat/export/iphone/blog_subscribe_info.json");
            rest.addHeader("Cookie", "rm_sid=" + params.getSidParam());
            rest.addParam("blog_id", params.getId());
            final String data = rest.postRequest();
            MyLogger.e("data: " + data);
            gdata = mGson.fromJson(data, BlogCheckSubscriptionResult.class);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return gdata;
    }
}
