/*
 * Declares the members-injection entry points of the core graph: each inject overload takes one
 * already-created activity, fragment, service, dialog or helper and lets an implementation fill
 * its injected members from bindings such as the CoreModule factories. The caller must pass the
 * object to inject before using those members.
 */
package ru.pelrorex.modules.core.di.components;

import android.preference.PreferenceActivity;

import ru.pelrorex.modules.core.push.PushService;
import ru.pelrorex.modules.core.push.RefreshTokenService;
import ru.pelrorex.modules.core.ui.activities.AboutAppActivity;
import ru.pelrorex.modules.core.ui.activities.AppLinkActivity;
import ru.pelrorex.modules.core.ui.activities.BaseActivity;
import ru.pelrorex.modules.core.ui.activities.DebugActivity;
import ru.pelrorex.modules.core.ui.activities.FeedbackActivity;
import ru.pelrorex.modules.core.ui.activities.MainActivity;
import ru.pelrorex.modules.core.ui.activities.SplashActivity;
import ru.pelrorex.modules.core.ui.activities.TourTeamsActivity;
import ru.pelrorex.modules.core.ui.activities.UrlImageActivity;
import ru.pelrorex.modules.core.ui.activities.WebPageActivity;
import ru.pelrorex.modules.core.ui.activities.auth.ProfileActivity;
import ru.pelrorex.modules.core.ui.activities.auth.SignUpFragment;
import ru.pelrorex.modules.core.ui.activities.preferences.BuySubscriptionActivity;
import ru.pelrorex.modules.core.ui.activities.preferences.EtalonPushPreferencesActivity;
import ru.pelrorex.modules.core.ui.activities.preferences.EtalonTeamPushPreferencesActivity;
import ru.pelrorex.modules.core.ui.dialogs.PasswordRestoreDialog;
import ru.pelrorex.modules.core.ui.dialogs.PushTokenDialog;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.fragments.BaseTagSearchFragment;
import ru.pelrorex.modules.core.ui.fragments.CategoriesFragment;
import ru.pelrorex.modules.core.ui.fragments.ChooseCategoriesFragment;
import ru.pelrorex.modules.core.ui.fragments.auth.LoginFragment;
import ru.pelrorex.modules.core.ui.fragments.auth.ProfileFragment;
import ru.pelrorex.modules.core.ui.fragments.preferences.FontPreferencesFragment;
import ru.pelrorex.modules.core.ui.fragments.preferences.MainPreferencesFragment;
import ru.pelrorex.modules.core.ui.fragments.preferences.OurAppsFragment;
import ru.pelrorex.modules.core.ui.fragments.preferences.UiPreferencesFragment;
import ru.pelrorex.modules.core.ui.fragments.preferences.push.PushesPageBaseFragment;
import ru.pelrorex.modules.core.ui.sidebar.SidebarDelegate;
import ru.pelrorex.modules.core.util.SocialAuthorizer;

/**
 * Overloads are chosen by the argument's compile-time type, so an object passed through a
 * base-class reference such as BaseActivity or BaseFragment goes to that base overload, not a more
 * specific one.
 */
public interface CoreComponent {
    void inject(EtalonPushPreferencesActivity etalonPushPreferencesActivity);
    void inject(EtalonTeamPushPreferencesActivity etalonTeamPushPreferencesActivity);

    void inject(BaseActivity baseActivity);
    void inject(MainActivity mainActivity);
    void inject(SplashActivity splashActivity);
    void inject(TourTeamsActivity tourTeamsActivity);
    void inject(AboutAppActivity aboutAppActivity);
    void inject(AppLinkActivity appLinkActivity);
    void inject(DebugActivity debugActivity);
    void inject(UrlImageActivity urlImageActivity);
    void inject(FeedbackActivity feedbackActivity);
    void inject(WebPageActivity webPageActivity);
    void inject(BuySubscriptionActivity buySubscriptionActivity);
    void inject(ProfileActivity profileActivity);

    /**
     * Takes the platform PreferenceActivity type, so any subclass of it can be passed here when no
     * more specific overload matches.
     */
    void inject(PreferenceActivity preferenceActivity);

    /**
     * Fragment targets; parameter names differ but only the type decides which overload runs.
     */
    void inject(BaseFragment baseFragment);
    void inject(PushesPageBaseFragment pushesPageBaseFragment);
    void inject(BaseTagSearchFragment baseTagSearchFragment);
    void inject(UiPreferencesFragment fragment);
    void inject(FontPreferencesFragment fontPreferencesFragment);
    void inject(CategoriesFragment fragment);
    void inject(ChooseCategoriesFragment fragment);
    void inject(LoginFragment fragment);
    void inject(ProfileFragment fragment);
    void inject(SignUpFragment fragment);

    /**
     * Services go through the same interface as UI classes, so they need a reference to the
     * component too.
     */
    void inject(PushService pushService);
    void inject(RefreshTokenService refreshTokenService);

    void inject(PasswordRestoreDialog dialog);
    void inject(PushTokenDialog pushTokenDialog);

    /**
     * Non-UI helpers; an instance created with new has no injected members until it is passed
     * here.
     */
    void inject(SidebarDelegate sidebarDelegate);
    void inject(SocialAuthorizer socialAuthorizer);

    void inject(MainPreferencesFragment fragment);

    /**
     * A new injectable class needs an overload like this one; without it the class has no entry
     * point to receive its members.
     */
    void inject(OurAppsFragment ourAppsFragment);
}
