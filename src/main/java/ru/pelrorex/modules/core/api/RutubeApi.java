/*
 * Looks up a Rutube video's thumbnail URL. It calls the public oEmbed endpoint with the video id
 * and reads the thumbnail through Gson's mapping of the reply to RutubeVideo.
 */
package ru.pelrorex.modules.core.api;

import com.google.gson.Gson;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import ru.pelrorex.modules.core.api.model.RutubeVideo;

public class RutubeApi {
    private final Gson gson;
    private final OkHttpClient client;

    @Inject
    public RutubeApi(Gson gson) {
        this.gson = gson;
        // Creates its own OkHttpClient rather than taking one by injection, so this instance is
        // separate from any client configured elsewhere.
        this.client = new OkHttpClient();
    }

    /**
     * Blocking call that returns null when the request throws IOException or the parsed video is
     * null.
     */
    public String getThumbnailUrl(String videoId) {
        Request request = buildRequest(videoId);
        String json = null;

        try {
            json = client.newCall(request).execute().body().string();
        } catch (IOException e) {
            // do nothing
        }

        RutubeVideo video = json != null ? gson.fromJson(json, RutubeVideo.class) : null;
        return video != null ? video.getThumbnailUrl() : null;
    }

    private static Request buildRequest(String videoId) {
        String url = String.format("https://rutube.ru/api/oembed/?url=https://rutube.ru/tracks/%1$s.html/&format=json", videoId);
        return new Request.Builder().url(url).build();
    }
}
