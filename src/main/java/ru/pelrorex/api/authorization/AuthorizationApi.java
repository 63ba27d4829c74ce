/*
 * Logs a user in or registers them against the site's user endpoints on background AsyncTasks and
 * reports the outcome to listeners set beforehand. Login stores the credentials, builds a POST in
 * preparePostRequest and runs it in AuthorizationTask; onAuthRequestOk then checks the reply text
 * and pulls the session id from the rm_sid Set-Cookie header. Registration builds its own request
 * inside RegistrationTask and parses the reply into RegData with Gson. Both flows share the single
 * mRestClient field, which the completion handlers read, so requests on one instance should not
 * overlap.
 */
package ru.pelrorex.api.authorization;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import net.beshkenadze.android.utils.RestClient;

import org.apache.http.HeaderIterator;
import org.apache.http.HttpResponse;

import ru.pelrorex.api.authorization.object.RegData;
import ru.pelrorex.api.authorization.params.RegParams;
import ru.pelrorex.common.MyLogger;
import ru.pelrorex.common.SportsManager;
import ru.pelrorex.utils.VipUtils;

public class AuthorizationApi {

    /**
     * Replaced on every login or registration; the completion handlers read the HTTP response from
     * whichever client it holds when they run.
     */
    private RestClient mRestClient;

    /**
     * Must be set before authorizeUser, since the task calls it on the UI thread before and after
     * the request without a null check.
     */
    private OnAuthorizationEventListener mAuthListener;

    /**
     * Must be set before registerUser for the same reason as the authorization listener.
     */
    private OnRegistrationEventListener mRegListener;

    private String mLogin;

    private String mPassword;

    private Gson mGson = new Gson();

    public void authorizeUser(final String login, final String password) {
        this.mLogin = login;
        this.mPassword = password;
        // The request is fully built on the calling thread so the background step only has to
        // execute it.
        preparePostRequest();
        final AuthorizationTask task = new AuthorizationTask();
        task.execute();
    }


    protected void preparePostRequest() {
        mRestClient = new RestClient("https://ua.tribuna.com/ajax/user/authorization.html");

        mRestClient.addParam("login", mLogin);
        mRestClient.addParam("password", mPassword);
        mRestClient.addParam("remember_me", "1");

        mRestClient.doPreparePostRequest(null);
        // The connection timeout is 15 * 1000 = 15000 ms, set after the POST has been prepared.
        mRestClient.setTimeoutConnection(15 * 1000);
    }

    private void onAuthRequestError() {
        mAuthListener.onRequestFailed(null);
    }

    private void onAuthRequestOk() {
        final HttpResponse httpResponse = mRestClient.getHttpResponse();

        // The outcome comes from a substring search on the raw body rather than JSON parsing;
        // "result":false is checked first, and a body with neither marker also counts as a
        // failure.
        if (mRestClient.getResponse().contains("\"result\":false")) {
            mAuthListener.onRequestFailed(null);
            return;
        } else if (mRestClient.getResponse().contains("\"result\":true")) {

            // A true result still fails unless the response carries an rm_sid cookie.
            final String sid = getRmSid(httpResponse);
            if (sid != null) {
                mAuthListener.onRequestSucceeded(mLogin, sid);
            } else {
                mAuthListener.onRequestFailed(null);
            }
        } else {
            mAuthListener.onRequestFailed(null);

        }
    }

    /**
     * Returns the session value from the first Set-Cookie header that mentions rm_sid=, or null if
     * none does.
     */
    private String getRmSid(final HttpResponse httpResponse) {
        for (String cookie : getCookies(httpResponse)) {
            if (cookie.contains("rm_sid=")) {
                return getSid(cookie);
            }
        }
        return null;
    }

    private ArrayList <String> getCookies(final HttpResponse httpResponse) {
        final ArrayList <String> cookies = new ArrayList <String>();
        final HeaderIterator it = httpResponse.headerIterator("Set-Cookie");
        while (it.hasNext()) {
            cookies.add(it.next().toString());
        }
        return cookies;
    }

    /**
     * Expects a header string of the form "Set-Cookie: rm_sid=abc; path=/": dropping the 12
     * characters of "Set-Cookie: " gives "rm_sid=abc; path=/", the part before "; " is
     * "rm_sid=abc", and the part after "=" is "abc".
     */
    private static String getSid(final String cookie) {
        return cookie.substring(12).split("; ")[0].split("=")[1];
    }

    /**
     * Takes a raw Cookie string, for example "a=1; rm_sid=xyz; b=2" gives "xyz"; the input must
     * contain rm_sid=, or the index [1] throws.
     */
    public static String getRmSidCookie(final String cookies) {
        return cookies.split("rm_sid=")[1].split(";")[0];
    }


    /**
     * Writes the login type, user name and session id to the private "auth" preferences with a
     * synchronous commit, then runs the VIP check for this user and logs a login-success analytics
     * event tagged with the login type.
     */
    public static void saveAuthDataIntoSharedPreferences(final Activity activity, final String userName, final String loginType, final String sid) {
        final SharedPreferences prefs = activity.getSharedPreferences("auth", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        editor.putString("auth_login_type", loginType);
        editor.putString("auth_user_name", userName);
        editor.putString("auth_sid", sid);
        editor.commit();

        // vip check
        VipUtils.performVipAccountCheck(SportsManager.getInstance().getDefaultPrefs(), userName);

        final HashMap<String, String> analyticsParams = new HashMap<String, String>();
        analyticsParams.put("Login_Type", loginType);
        SportsManager.getInstance().getAnalytics().trackEventWithParams("Status", "Login success", "Authorization / Web Authorization Screen", analyticsParams);
    }

    public void setAuthListener(final OnAuthorizationEventListener listener) {
        this.mAuthListener = listener;
    }

    /**
     * Only the first RegParams passed to the task is used.
     */
    public void registerUser(final RegParams params) {
        new RegistrationTask().execute(params);

    }

    private void onRegRequestError(final String msg) {
        mRegListener.onFail(msg);
    }

    /**
     * Success needs both the parsed result flag and an rm_sid cookie on the same response, and the
     * login reported back is taken from the server's reply.
     */
    private void onRegRequestOk(final RegData data) {
        if (data.resultOk()) {
            final HttpResponse httpResponse = mRestClient.getHttpResponse();
            final String sid = getRmSid(httpResponse);
            if (sid != null) {
                mRegListener.onSuccess(data.getLogin(), sid);
            } else {
                mRegListener.onFail(null);
            }
        } else {
            mRegListener.onFail(null);
        }
    }

    public void setRegListener(final OnRegistrationEventListener listener) {
        this.mRegListener = listener;
    }

    private class RegistrationTask extends AsyncTask <RegParams, Void, RegData> {

        @Override
        protected void onPreExecute() {
            mRegListener.onPreExecuteRequest();
        }

        @Override
        protected RegData doInBackground(final RegParams... params) {
            final RegParams p = params[0];
            RegData gdata = new RegData();
            try {

                // Replaces the shared client so that onRegRequestOk, which runs later on the UI
                // thread, reads this response's cookies.
                mRestClient = new RestClient("https://ua.tribuna.com/ajax/user/registration.html");
                // The caller's cookie string goes in the Cookie header, social is added only when
                // set, and m=1 is always sent.
                mRestClient.addHeader("Cookie", p.getCookie());
                if (p.getSocial() != null) {
                    mRestClient.addParam("social", p.getSocial());
                }
                mRestClient.addParam("m", "1");
                MyLogger.i("rest:" + mRestClient.exportRequestString());
                final String data = mRestClient.postRequest();
                gdata = mGson.fromJson(data, RegData.class);
            } catch (final Exception e) {
                e.printStackTrace();
                gdata = null;
            }
            return gdata;
        }

        @Override
        protected void onPostExecute(final RegData output) {
            // A null result and a server error both go to onFail, the latter carrying the server's
            // message; only an error-free RegData reaches onRegRequestOk.
            if (output == null) {
                onRegRequestError(null);
            } else if (output.getError() != null) {
                onRegRequestError(output.getError());
            } else {
                onRegRequestOk(output);
            }
        }
    }

    private class AuthorizationTask extends AsyncTask <Void, Void, String> {
        @Override
        protected void onPreExecute() {
            mAuthListener.onPreExecuteRequest();
        }

        @Override
        protected String doInBackground(final Void... params) {
            // A null result is treated as a request error; any other string leads to
            // onAuthRequestOk, which reads the body from the client rather than from this value.
            return mRestClient.executeRequest();
        }

        @Override
        protected void onPostExecute(final String output) {
            if (output == null) {
                onAuthRequestError();
            } else {
                onAuthRequestOk();
            }
        }
    }
}
