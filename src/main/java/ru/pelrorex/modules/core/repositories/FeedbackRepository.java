/*
 * Sends user feedback through CoreApi as an HTML body built from the name, email and message plus
 * app and device details, attaching one PNG image part per file when files are given. The mail
 * subject is read once from a string resource in the constructor. Both request paths subscribe on
 * the io scheduler and deliver the Single's result on the Android main thread.
 */
package ru.pelrorex.modules.core.repositories;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.core.api.model.FeedbackResult;
import ru.pelrorex.modules.core.api.services.CoreApi;
import ru.pelrorex.modules.core.push.PushPreferences;
import ru.pelrorex.modules.utils.AndroidUtils;
import ru.pelrorex.modules.utils.StringPair;
import ru.pelrorex.modules.utils.text.StringUtils;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackRepository {

    private final Context ctx;
    private final CoreApi api;
    private final String androidId;
    private final String subject;

    private List<MultipartBody.Part> partList;
    private final PushPreferences pushPrefs;

    @Inject
    public FeedbackRepository(Context ctx, String androidId, CoreApi api, PushPreferences pushPrefs) {
        this.ctx = ctx;
        this.api = api;
        this.androidId = androidId;
        this.pushPrefs = pushPrefs;

        subject = ctx.getString(R.string.feedback_mail_subject);
    }

    public Single<FeedbackResult> sendFeedback(String name, String email, String message, List<File> files) {
        // A null or empty list falls through to the request without parts below.
        if (files != null && !files.isEmpty()) {
            // Observable.from emits synchronously, so partList is filled before it is read below
            Observable.from(files)
                .map(ApiHelper::createImagePartPng)
                .toList()
                .subscribe(list -> partList = list);

            // The api overload for attachments takes an array, so the list is copied into one; two
            // files give an array of two parts.
            MultipartBody.Part[] parts = partList.toArray(new MultipartBody.Part[partList.size()]);
            return api.sendFeedback(parts, buildBody(name, email, message), subject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        }
        return api.sendFeedback(buildBody(name, email, message), subject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Order is fixed: bold Username and Email pairs, the user's message, a bold heading, then app
     * info and device info.
     */
    private String buildBody(String name, String email, String message) {
        final StringBuilder sb = new StringBuilder();

        StringUtils.appendWithBoldKeys(sb,
            StringUtils.keyVal("Username", name),
            StringUtils.keyVal("Email", email)
        );

        sb.append("<br>");
        sb.append(message);
        sb.append("<br><br>");
        sb.append("<b>User device and app info</b>");
        sb.append("<br>");

        // App info is appended before device info, so the Android id and push token close the
        // body.
        List<StringPair> appInfo = AndroidUtils.buildAppInfo(ctx);
        List<StringPair> deviceInfo = Arrays.asList(
                StringUtils.keyVal("Android id", androidId),
                StringUtils.keyVal("Push token", pushPrefs.getPushTokenId())
        );

        StringUtils.append(sb, appInfo);
        StringUtils.append(sb, deviceInfo);

        return sb.toString();
    }
}
