/*
 * Shows a short card for one player: photo, name, teamAndAmplua text, parameters, current game
 * stats and season stats. The tag id and sport id come from the arguments that newInstance sets;
 * the tag id is used to fetch PlayerInfo from the short-info source once a view exists and no info
 * is held. The loaded info goes into the saved state, so a recreated view binds it at once without
 * a request. ButterKnife fills the view fields in onCreateView and clears them in onDestroyView,
 * and a tap on the photo or name opens the full player screen.
 */
package ru.pelrorex.modules.match.ui.fragments.matchonline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.di.components.MatchComponent;
import ru.pelrorex.modules.match.entities.matchonline.lineup.PlayerInfo;
import ru.pelrorex.modules.match.sources.matchonline.PlayerShortInfoDataSource;
import ru.pelrorex.modules.match.ui.activities.PlayerActivity;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.match.ui.views.match.PlayerSeasonStatView;
import ru.pelrorex.modules.utils.text.StringUtils;

import timber.log.Timber;

/**
 * Фрагмент отображения информации об игроке
 */
public class PlayerShortInfoFragment extends BaseFragment {

    @Inject ImageLoader imageLoader;
    @Inject DataSourceProvider dataSourceProvider;
    /**
     * Package-visible so the generated binding class can assign these views.
     */
    ImageView photo;
    TextView name;
    TextView teamAndAmplua;
    TextView parameters;
    View currentGameStatsLayout;
    TextView currentGameStats;
    PlayerSeasonStatView playerSeasonStatView;
    View mProgressView;

    private long tagId;
	private long sportId;
    private PlayerInfo playerInfo;

    private Unbinder unbinder;

    private PlayerShortInfoDataSource dataSource;

    /**
     * Fragments should be made here, because onCreate reads both ids from these arguments.
     */
    public static PlayerShortInfoFragment newInstance(long tagId, long sportId) {
        Bundle args = new Bundle();
        args.putLong("tag_id_key", tagId);
		args.putLong("sport_id_key", sportId);

        PlayerShortInfoFragment fragment = new PlayerShortInfoFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tagId = getArguments().getLong("tag_id_key");
		sportId = getArguments().getLong("sport_id_key");
        dataSource = (PlayerShortInfoDataSource) dataSourceProvider.getDataSource("player_short_info_source_key");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_short_info, container, false);

        unbinder = ButterKnife.bind(this, view);

        // Restored info is bound right away, and onViewCreated then sees it and sends no request.
        if (savedInstanceState != null) {
            playerInfo = savedInstanceState.getParcelable("player_short_info_key");
            if (playerInfo != null) {
                bindData();
            }
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request runs only while no info is held, whether restored from state or kept from an
        // earlier load by this instance.
        if (playerInfo == null) {
            loadPlayerData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references. After this a late load callback is ignored, since there is
        // no view to bind.
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // May store null if no load has finished yet; the restored view then loads again.
        outState.putParcelable("player_short_info_key", playerInfo);
    }

    private void loadPlayerData() {
        showProgress();
        dataSource.getPlayerShorInfo(tagId).subscribe(
		        this::handleGetPlayerInfoSuccess, this::handleGetPlayerInfoError);
    }

    private void handleGetPlayerInfoSuccess(PlayerInfo info) {
        // After the view is destroyed the result is dropped without being stored, so the next view
        // will request it again.
        if (getView() == null) {
            return;
        }
        playerInfo = info;
        bindData();
        hideProgress();
    }

    private void handleGetPlayerInfoError(Throwable error) {
        // Only logs; playerInfo stays null, so a later view of this fragment requests again.
        Timber.e("Failed to load player info");
    }

    protected void showProgress() {
        // mProgressView is null after unbind, so the checks keep these calls harmless when no view
        // is bound.
        if (mProgressView != null)
            mProgressView.setVisibility(View.VISIBLE);
    }

    protected void hideProgress() {
        if (mProgressView != null)
            mProgressView.setVisibility(View.GONE);
    }

    /**
     * Needs bound view fields and a non-null playerInfo; an empty current-game stats string hides
     * that whole block instead of showing blank text.
     */
    public void bindData() {
        imageLoader.loadBigPlayerLogo(playerInfo.getImageUrl(), photo);
        name.setText(playerInfo.getName());
        teamAndAmplua.setText(playerInfo.getTeamNameAndAmplua());
        parameters.setText(playerInfo.getParameters());

        String statsString = playerInfo.getCurrentGameStats();
        if (StringUtils.notEmpty(statsString)) {
            currentGameStats.setText(statsString);
        } else {
            currentGameStatsLayout.setVisibility(View.GONE);
        }

        playerSeasonStatView.bind(playerInfo);
    }

    void onPlayerClicked() {
        // A tag id of 0, which getLong returns when the key is absent, opens nothing.
        if (tagId != 0) {
            PlayerActivity.start(getContext(), tagId, sportId);
        }
    }

	@Override
	protected void inject(@NonNull Injector injector) {
		((MatchComponent) injector.component()).inject(this);
	}
}
