/*
 * Counts milestone actions such as comments, sessions, statuses, news views and logins, keeping
 * each count in SharedPreferences. Counts are loaded once in the constructor. Each setter adds one
 * and writes the new value back, and each isX check is true only when its count equals its exact
 * milestone.
 */
package ru.pelrorex.modules.core.analytics;

import android.content.SharedPreferences;

import javax.inject.Inject;

import ru.pelrorex.modules.core.user.PreferencesAdapter;

public final class FbAnalyticsCounter {
    private final PreferencesAdapter prefsAdapter;

    private int commentCount;
    private int sessionCount;
    private int statusCount;
    private int newsCount;
    private int authCount;

    @Inject
    public FbAnalyticsCounter(SharedPreferences sharedPrefs) {
        prefsAdapter = new PreferencesAdapter(sharedPrefs);
        // A missing key starts the count at 0.
        commentCount = prefsAdapter.get("first_comment", 0);
        sessionCount = prefsAdapter.get("tenth_session", 0);
        statusCount = prefsAdapter.get("second_status", 0);
        newsCount = prefsAdapter.get("tenth_news", 0);
        authCount = prefsAdapter.get("first_auth", 0);
    }

    /**
     * Exact equality: true right after the first setCommentCount, then false again after the
     * second.
     */
    public boolean isFirstComment() {
        return commentCount == 1;
    }

    public boolean isSecondStatus() {
        return statusCount == 2;
    }

    /**
     * True only while the count is exactly 10, so the check must come right after the tenth
     * increment.
     */
    public boolean isTenthSession() {
        return sessionCount == 10;
    }

    public boolean isTenthNews() {
        return newsCount == 10;
    }

    public boolean isFirstAuth() {
        return authCount == 1;
    }

    public void setCommentCount() {
        commentCount++;
        prefsAdapter.put("first_comment", commentCount);
    }

    public void setSessionCount() {
        sessionCount++;
        prefsAdapter.put("tenth_session", sessionCount);
    }

    public void setStatusCount() {
        statusCount++;
        prefsAdapter.put("second_status", statusCount);
    }

    /**
     * Adds one regardless of newsId.
     */
    public void setNewsCount(long newsId) {
        newsCount++;
        prefsAdapter.put("tenth_news", newsCount);
    }

    public void setAuthCount() {
        authCount++;
        prefsAdapter.put("first_auth", authCount);
    }
}
