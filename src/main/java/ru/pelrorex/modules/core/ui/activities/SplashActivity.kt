/*
 * Drives the launch screen: it sets up the injected delegates, asks the version delegate whether
 * an update screen must come first, and otherwise loads categories and routes the launch intent's
 * link. The splash delegate acts as the coordinator and is told about animation end, category
 * readiness, ad SDK initialization and interstitial load results. The internal methods are entry
 * points for other module code. Every lifecycle override also notifies MoPub, and onDestroy
 * releases the interstitial, the Rx subscriptions and both delegates.
 */
package ru.pelrorex.modules.core.ui.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.common.SdkInitializationListener
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_splash2.*

import ru.pelrorex.modules.core.R
import ru.pelrorex.modules.core.analytics.FbAnalyticsCounter
import ru.pelrorex.modules.core.analytics.FbAnalyticsManager
import ru.pelrorex.modules.core.api.model.AdsIds
import ru.pelrorex.modules.core.applinks.AppLink
import ru.pelrorex.modules.core.cache.IInitializationManager
import ru.pelrorex.modules.core.config.app.ApplicationType
import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.core.di.components.CoreComponent
import ru.pelrorex.modules.core.tasks.update.IMigrationManager
import ru.pelrorex.modules.core.ui.delegates.SplashDelegate
import ru.pelrorex.modules.core.ui.delegates.VersionDelegate
import ru.pelrorex.modules.core.ui.fragments.BaseFragment
import ru.pelrorex.modules.core.ui.fragments.UpdateVersionFragment
import ru.pelrorex.modules.core.ui.view.ZeroDataView
import ru.pelrorex.modules.core.user.SessionManager
import ru.pelrorex.modules.core.util.TourUtil
import ru.pelrorex.modules.core.util.ads.InterstitialAdapter
import ru.pelrorex.modules.utils.callbacks.ACallback
import ru.pelrorex.modules.utils.ui.ViewUtils

import rx.subscriptions.CompositeSubscription

import timber.log.Timber

class SplashActivity : BaseActivity(), UpdateVersionFragment.Listener {
    
    @Inject lateinit var sessionManager: SessionManager
    @Inject lateinit var initManager: IInitializationManager 
    @Inject lateinit var versionDelegate: VersionDelegate
    @Inject lateinit var splashDelegate: SplashDelegate
    @Inject lateinit var migrationManager: IMigrationManager
    @Inject lateinit var analyticsCounter: FbAnalyticsCounter
    
    /**
     * Holds both the version and the category subscriptions, so one clear in onDestroy cancels
     * them together.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Set only by loadAds when the session allows a launch ad; while it is null, showAds does
     * nothing.
     */
    private var fullscreenAd: MoPubInterstitial? = null
    private var dataUri: android.net.Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")

        MoPub.onCreate(this)
        setContentView(R.layout.activity_splash2)
        // Both of these application types skip the onboarding tour, so the flag is cleared before
        // the delegates start.
        if (appConfig.applicationType === ApplicationType.ETALON_SPORT || appConfig.applicationType === ApplicationType.ETALON_TEAM) {
            sessionManager.setNoNeedToShowTour()
        }
        // The delegates receive the activity before any of their other calls below.
        splashDelegate.onCreate(this)
        versionDelegate.onCreate(this)

        // The logo background is applied only to the animated variant; otherwise the layout's own
        // background stays.
        if (appConfig.animateSplash) {
            findViewById<FrameLayout>(R.id.frameSplash)?.setBackgroundResource(R.drawable.img_logo_splash1)
        }
        splashDelegate.animateSplash(appConfig.animateSplash)
        
        // Retry re-runs the category check, and its result arrives through the subject that
        // obtainCategories listens to.
        findViewById<ZeroDataView>(R.id.zeroData)?.let { setCallback(it) }

        // Ads are wanted only if both checks pass: with showAd true but the session rule false,
        // the delegate gets false.
        splashDelegate.shouldShowAds(showAd.get() && sessionManager.canShowFullscreenAdOnLaunch())
        Timber.d("sshould show ads = %s", (showAd.get() && sessionManager.canShowFullscreenAdOnLaunch()))
        splashDelegate.loadAdsIds(appConfig.appId)
        // Subscribes last, after the delegates are set up and the ad ids have been requested.
        checkAppVersion()
    }

    override fun onStart() {
        super.onStart()
        MoPub.onStart(this)
    }

    override fun onRestart() {
        super.onRestart()
        MoPub.onRestart(this)
    }

    override fun onResume() {
        super.onResume()
        MoPub.onResume(this)
    }

    /**
     * Runs each time the window gains focus, not just once. The sweep starts here rather than in
     * onCreate because the overlay's width is only known after layout.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        Timber.d("onWindowFocusChanged")
        if (hasFocus && appConfig.animateSplash) {
            createAnimation()
        }
    }

    fun setCallback(zeroDataView: ZeroDataView) {
        zeroDataView.setCallback(object : ACallback {
            override fun handle() {
                initManager.checkCategoriesAndUpdate()
            }
        })
    }

    /**
     * The ids are saved first because initMoPub reads the fullscreen id back from preferences
     * rather than from the argument.
     */
    internal fun readyToInitMopub(ids: AdsIds) {
        preferences.saveAdsIds(ids)
        Timber.d("ready to init mopub")
        initMoPub(this, preferences.getFullscrenAdId())
    }

    internal fun createAnimation() {
        // Slides the overlay from 0 to its own width: a 1080 px wide view moves 1080 px to the
        // right over 3000 ms.
        val animator = ObjectAnimator.ofFloat(transparentView, View.TRANSLATION_X, 0f, transparentView.width.toFloat())
        animator.setDuration(3000)
        animator.addListener(object: AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                Timber.d("animation have started")
            }

            override fun onAnimationEnd(animation: Animator) {
                // onAnimationEnd also runs if the animator is cancelled, so the delegate is
                // notified in that case too.
                splashDelegate.animationEnd(true)
                Timber.d("animation finished")
            }
        })
        animator.start()
    }
    
    private fun checkAppVersion() {
        // The update screen appears only when the emitted Boolean is true and a newer version
        // exists. Every other case goes straight to categories and link handling. An error is only
        // logged, so neither path runs.
        subscriptions.add(versionDelegate.subject.subscribe ({
            if (it && versionDelegate.isNewVersionAvailable) {
                showFragment()
            } else {
                obtainCategories()
                checkIntentData()
            }
        }, { Timber.e(it) }))
    }

    private fun obtainCategories() {
        // The refresh is started before subscribing. Events with a null value are skipped, and an
        // error shows the retry view.
        initManager.checkCategoriesAndUpdate()
        subscriptions.add(initManager.getDataCacheEventSubject().subscribe(
                { event ->
                    event?.value?.let { 
                        splashDelegate.categoriesReady(it)
                        hideZeroData()
                    }
                },
                {
                    Timber.d(it.localizedMessage)
                    showZeroData()
                }
        ))
    }

    private fun checkIntentData() {
        dataUri = intent.data
        // A launch URI goes to the delegate's handler; without one, the main app link is used.
        dataUri?.let { splashDelegate.handleUri(it) } ?: splashDelegate.setMainApplink()
    }
    
    private fun showFragment() {
        // Reuse an already added update fragment, otherwise create a new one
        val updateFragment = supportFragmentManager.findFragmentByTag(UpdateVersionFragment::class.java.getName()) as BaseFragment?
                ?: UpdateVersionFragment()
        // Stops the same fragment from being added twice if the subject emits again while it is
        // showing.
        if (updateFragment.isAdded) return
        supportFragmentManager.beginTransaction()
                .add(R.id.container, updateFragment, UpdateVersionFragment::class.java.getName())
                .addToBackStack(UpdateVersionFragment::class.java.getName())
                .commit()
    }

    /**
     * Closing the update screen resumes the path that checkAppVersion skipped: categories, then
     * intent data.
     */
    override fun onCloseButtonClick() {
        supportFragmentManager.popBackStack()
        obtainCategories()
        checkIntentData()
    }

    internal fun initPushAndAnalytics() {
        pushManager.init()
        sessionManager.onNewSessionStart()
        analyticsCounter.setSessionCount()
        // Checked after setSessionCount has counted this session, so the event fires on the tenth
        // session.
        if (analyticsCounter.isTenthSession) {
            analytics.trackFbEvent(FbAnalyticsManager.createTenthSessionEvent("",""))
        }
        migrationManager.checkAndMigrate()
    }


    private fun initMoPub(context: Context, fullscreenAdId: String) {
        val sdkConfiguration = SdkConfiguration.Builder(fullscreenAdId).build()
        Timber.d("initMopub")
        // If the SDK is already initialized, the delegate is told at once instead of waiting for
        // the listener.
        if (!MoPub.isSdkInitialized()) {
            MoPub.initializeSdk(context, sdkConfiguration, initSdkListener())
        } else {
            splashDelegate.mopubInialized()
        }
    }

    internal fun handleApplink(link: AppLink) {
        appLinkHandler.handleAppLink(link)
    }

    internal fun showTour(): Boolean {
        // The tour shows only when one exists, the session still needs it, and the app is not
        // ETALON_SPORT. For ETALON_TEAM, onCreate has already cleared the need flag.
        return TourUtil.hasTour() && sessionManager.needToShowTour() && appConfig.applicationType !== ApplicationType.ETALON_SPORT
    }

    internal fun loadAds() {
        // The session rule is checked again here, so no interstitial is created when launch ads
        // are not allowed.
        if (sessionManager.canShowFullscreenAdOnLaunch()) {
            fullscreenAd = MoPubInterstitial(this, preferences.getFullscrenAdId())
            fullscreenAd?.setInterstitialAdListener(InterstitialAdListener())
            fullscreenAd?.load()
        }
    }

    internal fun showAds() {
        fullscreenAd?.show()
    }

    private fun initSdkListener(): SdkInitializationListener {
        return object: SdkInitializationListener {
            override fun onInitializationFinished() {
                splashDelegate.mopubInialized()
                Timber.d("SDK initialized.")
            }
        }
    }

    /**
     * zeroView is the connection-error screen with its own title and subtitle. It is separate from
     * zeroData, which handles category load failure.
     */
    internal fun showConnectionError() {
        ViewUtils.show(zeroView)
        errorTitle.setText(R.string.error_something_went_wrong)
        errorSubtitle.setText(R.string.error_check_connection)
    }

    /**
     * Shows the retry action, whose callback was wired in onCreate through setCallback.
     */
    private fun showZeroData() {
        ViewUtils.show(zeroData)
        zeroData.setMessage(R.string.error_something_went_wrong)
        zeroData.setAction(R.string.action_retry)
    }

    internal fun hideZeroView() {
        ViewUtils.hide(zeroView)
    }

    private fun hideZeroData() {
        ViewUtils.hide(zeroData)
    }

    override fun inject(injector: Injector) {
        (injector.component() as CoreComponent).inject(this)
    }

    override fun onPause() {
        super.onPause()
        MoPub.onPause(this)
    }

    override fun onStop() {
        super.onStop()
        MoPub.onStop(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        MoPub.onDestroy(this)
        // The ad is destroyed and its reference dropped, so no later showAds call can reach a
        // destroyed interstitial.
        fullscreenAd?.let {
            it.destroy()
            fullscreenAd = null
        }
        subscriptions.clear()
        versionDelegate.onDestroy()
        splashDelegate.onDestroy()
    }

    private inner class InterstitialAdListener constructor(): InterstitialAdapter() {

        /**
         * Each load result, success or failure, is passed to the delegate, so the splash flow does
         * not wait on ads forever.
         */
        override fun onInterstitialLoaded(interstitial: MoPubInterstitial) {
            splashDelegate.adsReady(true)
            Timber.d("ads have loaded")
        }

        override fun onInterstitialFailed(interstitial: MoPubInterstitial, errorCode: MoPubErrorCode) {
            splashDelegate.adsReady(false)
            Timber.e("Failed to load fullscreen ad on splash screen. Error code: %s", errorCode.toString())
        }

        /**
         * Dismissing the ad finishes the splash activity before the base handler runs.
         */
        override fun onInterstitialDismissed(interstitial: MoPubInterstitial) {
            finish()
            super.onInterstitialDismissed(interstitial)
        }
    }
}
