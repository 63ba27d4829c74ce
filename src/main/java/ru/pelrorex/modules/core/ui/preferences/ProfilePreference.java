/*
 * A settings row that shows either the signed-in user's name and avatar or a sign-in prompt.
 * setAuthData copies state from the AuthManager, onBindViewHolder looks up the title, avatar and
 * login icon views, and refresh chooses which of the two layouts to show. The views exist only
 * after a bind, and refresh, showProfile and showLogin use them without a null check, so they must
 * not run before one.
 */
package ru.pelrorex.modules.core.ui.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.bumptech.glide.Glide;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.Views;

public class ProfilePreference extends Preference {

    private boolean userAuthorized;
    private String avatarUrl;
    private String userName;

    private ImageView avatar;
    private ImageView loginIcon;
    private TextView title;

    public ProfilePreference(Context context) {
        super(context);
    }

    public ProfilePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfilePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder itemView) {
        super.onBindViewHolder(itemView);
        title = Views.find(itemView.itemView, R.id.text);
        avatar = Views.find(itemView.itemView, R.id.user_avatar);
        loginIcon = Views.find(itemView.itemView, R.id.login_icon);
        refresh();
    }

    /**
     * When the user is not authorized, avatarUrl and userName keep whatever an earlier authorized
     * call stored; only showProfile reads them, and refresh skips it in that case.
     */
    public void setAuthData(AuthManager authManager) {
        userAuthorized = authManager.isUserAuthorized();

        if (userAuthorized) {
            String name = authManager.getName();
            avatarUrl = authManager.getAvatar();
            // An empty name falls back to the login, e.g. name "" and login "fan42" give the title
            // "fan42".
            userName = StringUtils.notEmpty(authManager.getName()) ? name : authManager.getLogin();
        }
    }

    public void refresh() {
        if (userAuthorized) {
            showProfile();
        } else {
            showLogin();
        }
    }

    public void showProfile() {
        // The argument order decides which view is visible; showLogin passes the same two views
        // swapped.
        ViewUtils.showHide(avatar, loginIcon);
        title.setText(userName);
        Glide.with(getContext())
                .load(avatarUrl)
                .centerCrop()
                .placeholder(R.drawable.ic_avatar_default)
                .into(avatar);
    }

    public void showLogin() {
        ViewUtils.showHide(loginIcon, avatar);
        title.setText(R.string.prefs_login_or_signin);
    }

}
