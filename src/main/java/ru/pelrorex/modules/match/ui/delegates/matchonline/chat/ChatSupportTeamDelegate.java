/*
 * Lets the user pick which side of a match they support in the chat: the home team, the guest team
 * or the pirate option. The picker view sits in a ViewStub and is inflated and bound only the
 * first time showChooseSupportTeamView runs; later calls just refresh the team names and logos. A
 * click builds and saves a ChatSupportTeam record at once, then slides the container down, fades
 * the whole picker out, hides it and passes the record to the callback. setMatch and onCreateView
 * must come before showChooseSupportTeamView, and a click needs a match.
 */
package ru.pelrorex.modules.match.ui.delegates.matchonline.chat;

import android.animation.Animator;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.storage.model.match.ChatSupportTeam;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.Views;
import ru.pelrorex.modules.utils.ui.animation.AnimUtils;
import ru.pelrorex.modules.utils.ui.utils.AnimationEndListener;

public class ChatSupportTeamDelegate implements View.OnClickListener {
    public interface Callback {
        void onSupportTeamChosen(ChatSupportTeam supportTeam);
    }

    private Callback callback;
    /**
     * Holds the constructor's callback so onCreateView can restore it after onDestroyView clears
     * the working callback.
     */
    private final Callback viewCallback;
    private ImageLoader imageLoader;
    private long userId;

    private MatchOnline match;

    // bound by ChatSupportTeamDelegate_ViewBinding
    View container;
    TextView homeName;
    TextView guestName;

    ImageView homeLogo;
    ImageView guestLogo;

    View homeLayout;
    View guestLayout;
    View pirateLayout;

    private Unbinder unbinder;
    private View rootView;

    private ViewStub stub;

    public ChatSupportTeamDelegate(Callback callback, ImageLoader imageLoader, long userId) {
        this.callback = callback;
        this.viewCallback = callback;
        this.imageLoader = imageLoader;
        this.userId = userId;
    }

    public void setMatch(MatchOnline match) {
        this.match = match;
    }

    public void onCreateView(View view) {
        stub = Views.find(view, R.id.choose_team_view_stub);
        callback = viewCallback;
    }

    public void onDestroyView() {
        callback = null;
        rootView = null;
        stub = null;

        // The unbinder exists only if the stub was inflated during this view's lifetime.
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
    }

    public void showChooseSupportTeamView() {
        // No stub means onCreateView has not run yet or the view is already destroyed.
        if (stub == null) return;

        // A ViewStub can be inflated only once, so the inflated root is kept and reused.
        if (rootView == null) {
            rootView = stub.inflate();
            unbinder = ButterKnife.bind(this, rootView);
        }

        setData();
    }

    private void setData() {
        // Without a match the picker stays blank and no click listeners are set.
        if (match == null) return;

        imageLoader.loadTeamLogo(match.getHomeTeam().getLogoUrl(), homeLogo);
        imageLoader.loadTeamLogo(match.getGuestTeam().getLogoUrl(), guestLogo);

        homeName.setText(match.getHomeTeam().getName());
        guestName.setText(match.getGuestTeam().getName());

        ViewUtils.setSelectableItemBorderlessBackground(homeLayout);
        ViewUtils.setSelectableItemBorderlessBackground(guestLayout);
        ViewUtils.setSelectableItemBorderlessBackground(pirateLayout);

        homeLayout.setOnClickListener(this);
        guestLayout.setOnClickListener(this);
        pirateLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.home_layout) {
            supportTeamChosen(match.getHomeTeam().getTagId());
        } else if (id == R.id.guest_layout) {
            supportTeamChosen(match.getGuestTeam().getTagId());
        } else if (id == R.id.pirate_layout) {
            // The pirate choice is stored with team tag id 0.
            supportTeamChosen(0);
        }
    }

    private void supportTeamChosen(long teamId) {
        ChatSupportTeam chatSupportTeam = createChatSupportTeam(teamId);
        startSlidingBottomAnimation(chatSupportTeam);
    }

    /**
     * Saved with sentToServer false and the current time before any animation runs, so the choice
     * is kept even if the view is destroyed mid-animation.
     */
    public ChatSupportTeam createChatSupportTeam(long teamId){
        ChatSupportTeam chatSupportTeam = new ChatSupportTeam();
        chatSupportTeam.setMatchId(match.getId());
        chatSupportTeam.setTeamTagId(teamId);
        chatSupportTeam.setUserId(userId);
        chatSupportTeam.setSentToServer(false);
        chatSupportTeam.setTimestamp(System.currentTimeMillis());
        chatSupportTeam.save();
        return chatSupportTeam;
    }

    private void startSlidingBottomAnimation(ChatSupportTeam chatSupportTeam) {
        AnimUtils.slideBottom(container, new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startFadeOutAnimation(chatSupportTeam);
            }
        });
    }

    private void startFadeOutAnimation(ChatSupportTeam chatSupportTeam) {
        rootView.animate().alpha(0).setDuration(400).setInterpolator(new DecelerateInterpolator(2))
                .setListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Both checks matter because onDestroyView may run during the fade; the
                        // callback is then skipped, though the record is already saved.
                        if (rootView != null) rootView.setVisibility(View.GONE);
                        if (callback != null) callback.onSupportTeamChosen(chatSupportTeam);
                    }
                }).start();
    }
}
