/*
 * Shared splash loading state. The categories, animation-end and ad-loaded subjects replay their
 * latest value and start false. The app-link subject starts empty.
 */
package ru.pelrorex.modules.core.ui.util

import ru.pelrorex.modules.core.applinks.AppLink

import rx.subjects.BehaviorSubject

class SplashLoadingState(
        val categoriesSubject: BehaviorSubject<Boolean> = BehaviorSubject.create(false),
        val appLinkSubject: BehaviorSubject<AppLink> = BehaviorSubject.create(),
        var needToShowAds: Boolean = true,
        var animateSplash: Boolean = false,
        val animationEnd: BehaviorSubject<Boolean> = BehaviorSubject.create(false),
        val mopubLoadedSubject: BehaviorSubject<Boolean> = BehaviorSubject.create(false)
)
