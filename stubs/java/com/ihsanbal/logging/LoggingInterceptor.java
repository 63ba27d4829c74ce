/*
 * Stand-in for ihsanbal's LoggingInterceptor (com.github.ihsanbal:LoggingInterceptor; no registry
 * here serves it). An OkHttp interceptor that adds the builder's headers to every request and, when
 * loggable, writes each request and response to the Android log at the builder's priority, under
 * the builder's request and response tags.
 */
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the builder's headers to each request; only when loggable is set and a level is given does
 * it log the method, URL and headers before proceeding, and then the status, message, URL, elapsed
 * milliseconds and headers. Bodies are never logged. Values are copied from the builder at build
 * time, so later builder calls leave a built interceptor unchanged.
 */
public class LoggingInterceptor implements Interceptor {

    private final boolean loggable;
    private final Level level;
    private final int priority;
    private final String requestTag;
    private final String responseTag;
    private final List<String[]> headers;

    private LoggingInterceptor(Builder builder) {
        loggable = builder.loggable;
        level = builder.level;
        priority = builder.priority;
        requestTag = builder.requestTag;
        responseTag = builder.responseTag;
        headers = new ArrayList<>(builder.headers);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!headers.isEmpty()) {
            Request.Builder withHeaders = request.newBuilder();
            for (String[] header : headers) {
                withHeaders.addHeader(header[0], header[1]);
            }
            request = withHeaders.build();
        }
        if (!loggable || level == null) {
            return chain.proceed(request);
        }

        Log.println(priority, requestTag, request.method() + " " + request.url() + "\n" + format(request.headers()));
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        Log.println(priority, responseTag, response.code() + " " + response.message() + " " + request.url()
                + " (" + tookMs + " ms)\n" + format(response.headers()));
        return response;
    }

    private static String format(Headers headers) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < headers.size(); i++) {
            text.append(headers.name(i)).append(": ").append(headers.value(i)).append('\n');
        }
        return text.toString();
    }

    public static class Builder {
        private boolean loggable;
        private Level level;
        private int priority = Log.INFO;
        private String requestTag = "Request";
        private String responseTag = "Response";
        private final List<String[]> headers = new ArrayList<>();

        /**
         * Nothing is logged unless this is true.
         */
        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /**
         * Log priority, one of android.util.Log's constants (Log.INFO is 4).
         */
        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        /**
         * Added to every request passing through, logged or not.
         */
        public Builder addHeader(String name, String value) {
            headers.add(new String[]{name, value});
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
