/*
 * Decides where the splash screen goes once three things are known: an app link has been set,
 * categories have been reported loaded, and the splash animation has ended. The host activity
 * feeds events in through the internal methods. These push values into SplashLoadingState's
 * subjects or flags, and combineLatest streams here read them back. onCreated must run first,
 * because it sets the activity and the loading state that every other method reads. onDestroyed
 * releases the subscriptions and the connectivity receiver.
 */
package ru.pelrorex.modules.core.ui.delegates

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.pelrorex.modules.core.api.services.CoreApi
import ru.pelrorex.modules.core.applinks.AppLink
import ru.pelrorex.modules.core.applinks.AppLinkHost
import ru.pelrorex.modules.core.applinks.AppLinkProcessor
import ru.pelrorex.modules.core.config.RouterAdapter
import ru.pelrorex.modules.core.ui.activities.SplashActivity
import ru.pelrorex.modules.core.ui.delegates.base.ActivityDelegate
import ru.pelrorex.modules.core.ui.util.SplashLoadingState
import ru.pelrorex.modules.core.util.TourUtil
import ru.pelrorex.modules.core.util.rx.RxUtils
import ru.pelrorex.modules.utils.ConnectivityUtils

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func2
import rx.functions.Func3
import rx.schedulers.Schedulers

import timber.log.Timber

class SplashDelegate @Inject constructor(
        private val api: CoreApi) : ActivityDelegate() {

    lateinit private var activity: SplashActivity
    /**
     * Assigned in subscribeToCategoriesAndDeeplink and unsubscribed inside its own combiner, so
     * the routing decision is taken once.
     */
    lateinit private var categoriesAndApplinkSubscription: Subscription
    private var animationSubscription: Subscription? = null
    private var receiver: ConnectivityStateReceiver? = null
    private var applink: AppLink? = null
    private var adsIdsSubscription: Subscription? = null
    private var applinkSubscription: Subscription? = null
    private var startSubscription: Subscription? = null
    private var startAdsAfterAnimationSubscription: Subscription? = null
    lateinit private var splashLoadingState: SplashLoadingState

    override fun onCreated(view: View?, savedInstanceState: Bundle?) {
        super.onCreated(view, savedInstanceState)
        // Throws ClassCastException if the hosting activity is not a SplashActivity.
        activity = act as SplashActivity
        splashLoadingState = SplashLoadingState()
        // When offline, the error is shown and a receiver is registered so that setup is retried
        // once the network returns; the routing subscription below starts in either case.
        if (ConnectivityUtils.isConnected(activity)) {
            activity.initPushAndAnalytics()
        } else {
            activity.showConnectionError()
            activity.splashDelegate.enableReceiver(true)
        }
        subscribeToCategoriesAndDeeplink()
    }

    internal fun loadAdsIds(appId: String) {
        // Removes every ".debug" occurrence, so "x.y.debug" is sent as "x.y". Errors are only
        // logged, so readyToInitMopub is not called on failure.
        adsIdsSubscription = api.getAdsIds(appId.replace(".debug", ""), "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ adsIds -> activity.readyToInitMopub(adsIds) }) { throwable -> Timber.e(throwable) }
    }

    /**
     * Inner so it can reach the activity. It stays registered until enableReceiver(false), so
     * every later connectivity change repeats this check.
     */
    inner class ConnectivityStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ConnectivityUtils.isConnected(context.applicationContext)) {
                activity.hideZeroView()
                activity.initPushAndAnalytics()
            } else {
                activity.showConnectionError()
            }
        }
    }

    private fun subscribeToCategoriesAndDeeplink() {
        categoriesAndApplinkSubscription = Observable.combineLatest(
                splashLoadingState.appLinkSubject,
                splashLoadingState.categoriesSubject,
                splashLoadingState.animationEnd,
                Func3<AppLink, Boolean, Boolean, Unit> { applink, categoriesLoaded, animationEnd ->
                    if (applink != null && categoriesLoaded && animationEnd) {
                        categoriesAndApplinkSubscription.unsubscribe()
                        // Precedence is tour first, then ads, then opening the link directly;
                        // animateSplash decides whether to act now or wait for the animation's
                        // end.
                        if (activity.showTour()) {
                            if (!splashLoadingState.animateSplash) {
                                startTour()
                            } else {
                                startTourAfterAnimation()
                            }
                        } else if (splashLoadingState.needToShowAds) {
                            startAdsAndApplink()
                        } else if (!splashLoadingState.animateSplash) {
                            activity.handleApplink(splashLoadingState.appLinkSubject.value)
                            activity.finish()
                        } else {
                            startApplinkAfterAnimation()
                        }
                    }
                }).subscribe()
    }

    private fun startApplinkAfterAnimation() {
        // Acts on the first true value from animationEnd and then closes the splash.
        animationSubscription = splashLoadingState.animationEnd.subscribe { end ->
            if (end) {
                activity.handleApplink(splashLoadingState.appLinkSubject.value)
                activity.finish()
            }
        }
    }

    private fun startTourAfterAnimation() {
        animationSubscription = splashLoadingState.animationEnd.subscribe { end ->
            if (end) {
                startTour()
            }
        }
    }

    private fun startTour() {
        TourUtil.start(object : RouterAdapter() {
            override fun getContext(): Context {
                return activity
            }
        })
        activity.finish()
    }

    /**
     * Any existing receiver is unregistered first, so at most one is registered at a time; passing
     * false only removes it.
     */
    internal fun enableReceiver(enable: Boolean) {
        if (receiver != null) {
            act.unregisterReceiver(receiver!!)
            receiver = null
        }
        if (enable) {
            receiver = ConnectivityStateReceiver()
            act.registerReceiver(receiver!!, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        }
    }

    internal fun categoriesReady(ready: Boolean) {
        // Pushing false still satisfies combineLatest's first-emission need but blocks routing
        // until true arrives.
        splashLoadingState.categoriesSubject.onNext(ready)
        Timber.d("categories ready = %s", ready)
    }

    internal fun handleUri(data: Uri?) {
        // The page behind the uri names its app link in its al:android:url meta; a page without
        // one, or one that can't be fetched, leads to the main screen.
        applinkSubscription = AppLinkProcessor.parseLink(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ document ->
                    applink = AppLinkProcessor.selectTag(document.select("meta"), data.toString())
                    // A page with no matching meta tag falls back to the main-screen link, the
                    // same as a fetch error.
                    applink?.let { splashLoadingState.appLinkSubject.onNext(it) } ?: setMainApplink()
                }) { setMainApplink() }
    }

    internal fun setMainApplink() {
        applink = AppLink(AppLinkHost.MAIN_ACTIVITY, 0L)
        // The main-screen link is built with the reorder-to-front flag set before it is published.
        applink!!.withReoderToFrontFlag(true)

        splashLoadingState.appLinkSubject.onNext(applink)
    }

    override fun onDestroyed() {
        // Unsubscribed before the receiver is removed; the activity is still valid here.
        RxUtils.safeUnsubscribe(categoriesAndApplinkSubscription, animationSubscription,
                applinkSubscription, startSubscription, startAdsAfterAnimationSubscription)
        enableReceiver(false)
        super.onDestroyed()
    }

    private fun initTimer(): Observable<Boolean> {
        // The first tick comes after a 3-second delay; take(1) ends the stream there, giving a
        // single true.
        return Observable.interval(3, 1, TimeUnit.SECONDS)
                .flatMap { Observable.just(true) }
                .take(1)
    }

    private fun startAdsAndApplink() {
        val timerObservable = initTimer()

        startSubscription = Observable.combineLatest(
                timerObservable,
                splashLoadingState.mopubLoadedSubject,
                Func2<Boolean, Boolean, Unit> { timerFired, mopubLoaded ->
                    if (timerFired && !mopubLoaded) {
                        activity.handleApplink(splashLoadingState.appLinkSubject.value)
                        activity.finish()
                    } else if (mopubLoaded && !timerFired || mopubLoaded && timerFired) {
                        activity.handleApplink(splashLoadingState.appLinkSubject.value)
                        activity.showAds()
                    }
                }).subscribe()
    }

    internal fun shouldShowAds(shouldShowAds: Boolean) {
        // Read both by the routing combiner and by mopubInialized, so it should be set before
        // either runs.
        splashLoadingState.needToShowAds = shouldShowAds
    }

    internal fun adsReady(loaded: Boolean) {
        splashLoadingState.mopubLoadedSubject.onNext(loaded)
    }

    internal fun mopubInialized() {
        Timber.d("mopub initialized!!")
        // Ads are requested only when this flag was set earlier through shouldShowAds.
        if (splashLoadingState.needToShowAds) {
            Timber.d("before load ads")
            activity.loadAds()
            Timber.d("after load ads")
        } else {
            Timber.d("needToShowAds = false")
        }
    }

    internal fun animationEnd(endAction: Boolean) {
        // One of the three inputs the routing combiner waits on; it is also watched by the
        // after-animation paths.
        splashLoadingState.animationEnd.onNext(endAction)
    }

    internal fun animateSplash(animateSplash: Boolean) {
        // Chooses between routing immediately and waiting for animationEnd(true).
        splashLoadingState.animateSplash = animateSplash
    }
}
