/*
 * A retained profile screen that shows how the user is signed in and handles logout. If stored
 * user info looks incomplete, onCreate registers on the event bus and starts a UserInfoTask, and
 * the view shows a loading state until a result with the same token arrives. Logout goes straight
 * through when there are no favorites other than matches. Otherwise a dialog lets the user clear
 * favorites first, and both of its outcomes end in logout(). logout() tracks analytics, logs out
 * synchronously, updates push settings and notifies the ProfileActivity's logout callback.
 */
package ru.pelrorex.modules.core.ui.fragments.auth;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import javax.inject.Inject;
import javax.inject.Provider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.analytics.AnalyticsEvent;
import ru.pelrorex.modules.core.analytics.Screen;
import ru.pelrorex.modules.core.api.params.AuthType;
import ru.pelrorex.modules.core.auth.UserInfo;
import ru.pelrorex.modules.core.config.app.ApplicationType;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.di.components.CoreComponent;
import ru.pelrorex.modules.core.favorites.FavoritesChangeEvent;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.favorites.FavoritesSyncManager;
import ru.pelrorex.modules.core.push.PushManager;
import ru.pelrorex.modules.core.tasks.auth.UserInfoTask;
import ru.pelrorex.modules.core.ui.activities.auth.ProfileActivity;
import ru.pelrorex.modules.core.ui.dialogs.AlertDialogFragment;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.view.ProgressView;
import ru.pelrorex.modules.core.ui.view.RichButton;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.ui.ViewUtils;

public class ProfileFragment extends BaseFragment {

    @Inject Provider<UserInfoTask> userInfoTasks;
    @Inject FavoritesManager favoritesManager;
    @Inject FavoritesSyncManager favoritesSyncManager;
    @Inject PushManager pushManager;
    ProgressView progress;
    TextView userName;
    RichButton logoutBtn;

    private Callback callback;
    private Unbinder unbinder;
    /**
     * True while user info must be reloaded. It chooses between the loading state and the info
     * display in onCreateView.
     */
    private boolean userInfoIsLost;
    /**
     * Token returned by the executor for the running fetch. Successful results carrying another
     * token are ignored.
     */
    private int taskToken;
    private String gaScreen;
    private String amScreen;

    public interface Callback {
        void onLogout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // Example: an authorized user with id -1 needs a reload. Because of the |=, an empty or
        // null avatar also triggers a reload, whatever the id or auth state.
        userInfoIsLost = authManager.isUserAuthorized() && authManager.getId() < 0L;
        userInfoIsLost |= StringUtils.emptyOrNull(authManager.getAvatar());
        if (userInfoIsLost) {
            // Registration happens only when a fetch is started here.
            eventManager.register(this);
            taskToken = executor.execute(userInfoTasks.get());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_profile, container, false);
        unbinder = ButterKnife.bind(this, view);

        if (userInfoIsLost) {
            // While a reload is pending, the views are set for loading. showUserInfo later
            // switches them back with hideShow.
            ViewUtils.showHide(progress, userName, logoutBtn);
        } else {
            showUserInfo();
        }
        // Re-attaches the logout callbacks to a dialog already present under the same tag, so its
        // buttons reach this fragment after the view is recreated.
        checkAndRestoreDialogOnLogoutCallbacks();
        logoutBtn.setOnClickListener(v -> {
            // The confirm button clears favorites and then logs out. Cancel logs out and keeps the
            // favorites.
            if (favoritesManager.getFavoritesCountExcludeMatches() == 0) {
                logout();
            } else {
                AlertDialogFragment fragment =
                        AlertDialogFragment.newInstance(R.string.remove_favorites_on_logout, R.string.remove_favorites_on_logout_explanation)
                                .setPositiveButtonRes(R.string.dialog_delete)
                                .setNegativeButtonRes(R.string.dialog_not_to_delete)
                                .setOnCancelCallback(this::logout)
                                .setCanBeCanceled(true)
                                .setOnOkCallback(this::onClearFavoritesCalled);
                fragment.show(getFragmentManager(), "clear_favorites_on_logout");
            }
        });
        return view;
    }

    private void checkAndRestoreDialogOnLogoutCallbacks() {
        AlertDialogFragment dlg = (AlertDialogFragment) getFragmentManager().findFragmentByTag("clear_favorites_on_logout");
        if (dlg != null && dlg.isAdded()) {
            dlg.setOnCancelCallback(this::logout)
                    .setOnOkCallback(this::onClearFavoritesCalled);
        }
    }

    private void onClearFavoritesCalled() {
        // For the ETALON_TOURNAMENT application type, team favorites are kept and the other tags
        // are cleared.
        if(config.applicationType == ApplicationType.ETALON_TOURNAMENT) {
            favoritesManager.silentlyClearFavoriteTagsExceptTeam();
        } else  {
            favoritesManager.silentlyClearFavoriteTags();
        }
        // Observers get an empty change event, and pending sync operations are dropped before
        // logout.
        favoritesManager.getFavouritesChangeSubject().onNext(FavoritesChangeEvent.empty());
        favoritesSyncManager.clearOperations();
        logout();
    }

    private void logout() {
        // Logout is skipped entirely while detached, because callback is null then.
        if (callback != null) {
            gaScreen = Screen.PROFILE.getGaScreenName("logout");
            amScreen = Screen.PROFILE.getAmScreenName("logout");
            analytics.trackScreen(gaScreen, amScreen);

            AnalyticsEvent event = new AnalyticsEvent()
                    .setGaScreenName(Screen.PROFILE.getGaScreenName("logout"))
                    .setAppmetricaScreenName(Screen.PROFILE.getAmScreenName("logout"))
                    .setEventCategory("sign/out")
                    .setEventParameters("\"sign\": \"out\"");
            analytics.track(event);

            // The auth state is cleared before push settings are updated and the activity is told.
            authManager.logOutSync(true);
            pushManager.updatePushSettings(true);
            callback.onLogout();
        }
    }

    /**
     * Sticky delivery on the main thread means a result finished during recreation is still
     * handled. An error shows a no-connection dialog whatever its token. A result for an
     * unauthorized user leaves the loading state in place.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoTask.UserInfoEvent event) {
        eventManager.removeStickyEvent(event);
        if (event.isError()) {
            showErrorDialog(R.string.error_no_connection);
        } else {
            if (taskToken != event.getToken()) return;
            UserInfo info = event.getValue();
            if (info.isAuthorized()) {
                authManager.setUserInfo(info);
                userInfoIsLost = false;
                showUserInfo();
            }
        }
    }

    private void showUserInfo() {
        // Example: a MAIL auth type shows the login. Other known types show their display name. An
        // unknown code leaves the text empty.
        AuthType type = AuthType.findByCode(authManager.getAuthTypeCode());
        String info = "";
        if (type != null) {
            info = (type == AuthType.MAIL) ?
                    getString(R.string.you_authorized_as, authManager.getLogin()) :
                    getString(R.string.you_authorized_through_social_network, type.displayName);
        }
        userName.setText(info);
        ViewUtils.hideShow(progress, userName, logoutBtn);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ProfileActivity, since any other activity makes this cast throw.
        callback = ((ProfileActivity)getActivity()).logoutCallback;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Cleared so logout() does nothing once the fragment is detached.
        callback = null;
        super.onDetach();
    }

    @Override
    protected void inject(Injector injector) {
        ((CoreComponent) injector.component()).inject(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters this fragment from the event bus when it is destroyed.
        eventManager.unregister(this);
        super.onDestroy();
    }
}
