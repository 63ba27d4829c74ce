/*
 * Decides whether a newer app version is available and caches the server's answer in
 * AppPreferences for one day. Each read of subject builds a new BehaviorSubject. If the cache is
 * stale or empty, it calls CoreApi on an IO thread and emits on the main thread; otherwise it
 * emits the cached result at once. Both paths end in compareVersions. onDestroyed unsubscribes the
 * request.
 */
package ru.pelrorex.modules.core.ui.delegates

import android.os.Build

import javax.inject.Inject

import ru.pelrorex.modules.core.api.services.CoreApi
import ru.pelrorex.modules.core.config.app.ApplicationConfig
import ru.pelrorex.modules.core.ui.delegates.base.ActivityDelegate
import ru.pelrorex.modules.core.user.AppPreferences
import ru.pelrorex.modules.core.util.rx.RxUtils

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

import timber.log.Timber

class VersionDelegate @Inject constructor(private val api: CoreApi, val prefs: AppPreferences, private val appConfig: ApplicationConfig) : ActivityDelegate() {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private val DAY: Long = 86400000

    /**
     * Each call to getVersion replaces this with its own request.
     */
    private var subscription: Subscription? = null

    /**
     * True when the stored minimum SDK is no higher than the device API level, e.g. minSdk 21 on
     * API 26 gives true.
     */
    val isNewVersionAvailable: Boolean
        get() = prefs.minSdk <= Build.VERSION.SDK_INT

    val subject: BehaviorSubject<Boolean>
        get() {
            val subject = BehaviorSubject.create<Boolean>()
            val saveTime = prefs.versionLastTimeSaving
            val savedString = prefs.oldAppVersion
            // For example, a version saved at 1000 ms is refetched by a read at 86401001 ms or
            // later.
            val isUpdate = System.currentTimeMillis() > saveTime + DAY || savedString.isEmpty()
            if (isUpdate) {
                getVersion(subject)
            } else {
                subject.onNext(compareVersions(savedString))
            }
            return subject
        }


    private fun getVersion(subject: BehaviorSubject<Boolean>) {
        // On success only the first response entry is used. Its save time restarts the one-day
        // window before the result is emitted.
        subscription = api.getVersion(appConfig.appId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    prefs.saveOldAppVersion(response.first().version)
                    prefs.saveVersionTimeSaving(System.currentTimeMillis())
                    prefs.blocked = response.first().isBlocked
                    prefs.saveTextUpdate(response.first().message)
                    prefs.saveTitleUpdate(response.first().title)
                    prefs.setMinsdkVersion(response.first().minSdk)
                    subject.onNext(compareVersions(response.first().version!!))
                }) { throwable ->
                    Timber.e(throwable.localizedMessage)
                    // With no cached version, the subject still emits false, so subscribers always
                    // receive a value.
                    var success = false
                    if (prefs.oldAppVersion.isNotEmpty()) {
                        success = compareVersions(prefs.oldAppVersion)
                    } else {
                        Timber.d("version failed")
                    }
                    subject.onNext(success)
                }
    }

    // True when the server version is newer than the installed one.
    private fun compareVersions(serverVersion: String): Boolean {
        val currentVersion = appConfig.versionName

        // Any lowercase letter in versionName, e.g. 1.2-debug, reports no update.
        if (Regex(".*[a-z].*").matches(currentVersion)) {
            Timber.d("Assume that this is debug build. No version check on this")
            return false
        }

        // Parts compare as integers, so 2.10 is newer than 2.9.
        val currentVersionArray = currentVersion.split(".").map { it.toInt() }
        val appVersionArray = serverVersion.split(".").map { it.toInt() }

        // Parts are compared left to right. Only parts present in both versions are compared.
        // For example, installed 2.3.1 against server 2.4 returns true at the
        // second part.
        for (i in 0 until minOf(currentVersionArray.size, appVersionArray.size)) {

            when {
                currentVersionArray[i] > appVersionArray[i] -> {
                    Timber.d("version failed")
                    return false
                }
                currentVersionArray[i] < appVersionArray[i] -> {
                    Timber.d("version succeed")
                    return true
                }
            }
        }
        // Equal shared parts give false, e.g. installed 2.3 against server 2.3.1.
        Timber.d("version failed")
        return false
    }

    override fun onDestroyed() {
        RxUtils.safeUnsubscribe(subscription)
        super.onDestroyed()
    }
}
