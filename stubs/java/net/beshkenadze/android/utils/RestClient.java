/*
 * Stand-in for beshkenadze's RestClient (net.beshkenadze.android.utils; no registry here serves it).
 * A small HTTP client over java.net.HttpURLConnection: parameters go in the query string of a GET
 * or as a form body of a POST, headers are sent as given, and the last response is kept both as
 * text and as an Apache HttpResponse (status line and headers). The request methods return the
 * response body, also for an error status, or null when no response could be had.
 */
package net.beshkenadze.android.utils;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.message.BasicHttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class RestClient {

    private static final String TAG = "RestClient";
    private static final int DEFAULT_TIMEOUT_MS = 30 * 1000;

    private final String url;
    private final List<String[]> params = new ArrayList<>();
    private final List<String[]> headers = new ArrayList<>();
    private int timeoutConnection = DEFAULT_TIMEOUT_MS;
    private boolean post;
    private String body;
    private String response;
    private HttpResponse httpResponse;

    public RestClient(String url) {
        this.url = url;
    }

    public void addParam(String name, String value) {
        params.add(new String[]{name, value});
    }

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    /**
     * Connect timeout in milliseconds.
     */
    public void setTimeoutConnection(int timeoutConnection) {
        this.timeoutConnection = timeoutConnection;
    }

    /**
     * The URL with the parameters as its query string.
     */
    public String exportRequestString() {
        return withQuery(url);
    }

    public String getRequest() {
        post = false;
        body = null;
        return executeRequest();
    }

    public String postRequest() {
        return postRequest(null);
    }

    /**
     * A non-null body is sent as it is, and the parameters then go in the query string.
     */
    public String postRequest(String body) {
        doPreparePostRequest(body);
        return executeRequest();
    }

    /**
     * Makes the next executeRequest a POST; the body works as in postRequest(String).
     */
    public void doPreparePostRequest(String body) {
        post = true;
        this.body = body;
    }

    public String executeRequest() {
        response = null;
        httpResponse = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(post && body == null ? url : withQuery(url)).openConnection();
            connection.setConnectTimeout(timeoutConnection);
            connection.setReadTimeout(DEFAULT_TIMEOUT_MS);
            for (String[] header : headers) {
                connection.addRequestProperty(header[0], header[1]);
            }
            if (post) {
                byte[] bytes = (body != null ? body : query()).getBytes(StandardCharsets.UTF_8);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                if (body == null) {
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                }
                connection.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= HttpURLConnection.HTTP_BAD_REQUEST ? connection.getErrorStream() : connection.getInputStream();
            String text = in == null ? "" : read(in, charsetOf(connection.getContentType()));
            httpResponse = toHttpResponse(connection, code);
            response = text;
            return text;
        } catch (IOException e) {
            Log.w(TAG, "Request to " + url + " failed", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Body of the last response, or null if the last request got none.
     */
    public String getResponse() {
        return response;
    }

    /**
     * Status line and headers of the last response, or null if the last request got none.
     */
    public HttpResponse getHttpResponse() {
        return httpResponse;
    }

    private String withQuery(String base) {
        if (params.isEmpty()) {
            return base;
        }
        return base + (base.contains("?") ? "&" : "?") + query();
    }

    private String query() {
        StringBuilder query = new StringBuilder();
        try {
            for (String[] param : params) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(param[0], "UTF-8")).append('=').append(URLEncoder.encode(param[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
        return query.toString();
    }

    private static HttpResponse toHttpResponse(HttpURLConnection connection, int code) throws IOException {
        BasicHttpResponse result = new BasicHttpResponse(new ProtocolVersion("HTTP", 1, 1), code, connection.getResponseMessage());
        // Read by index, which keeps repeated headers such as Set-Cookie in the order received.
        for (int i = 0; ; i++) {
            String value = connection.getHeaderField(i);
            if (value == null) {
                break;
            }
            String name = connection.getHeaderFieldKey(i);
            if (name != null) {
                result.addHeader(name, value);
            }
        }
        return result;
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String trimmed = part.trim();
                if (trimmed.regionMatches(true, 0, "charset=", 0, 8)) {
                    try {
                        return Charset.forName(trimmed.substring(8).replace("\"", ""));
                    } catch (IllegalArgumentException ignored) {
                        // An unknown charset falls back to UTF-8.
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    private static String read(InputStream in, Charset charset) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), charset);
        }
    }
}
