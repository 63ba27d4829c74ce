/*
 * Shows a team's squad as a list. newInstance puts a tag id, a category id and a flag into the
 * arguments; onCreate turns them into TeamParams, wires a TeamLineUpAdapter into a ListDelegate
 * and starts loading from TeamLineUpSource. The results reach the delegate on the main thread.
 * With ads on, banner items go at both ends of the list and the adapter callback fills them from a
 * banner loader; the same callback loads player logos and keeps their Glide targets so
 * onDestroyView can clear them. Tapping a player opens PlayerActivity.
 */
package ru.pelrorex.modules.match.ui.fragments.team;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.activities.MainActivity;
import ru.pelrorex.modules.core.ui.delegates.list.ListDelegate;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.analytics.Screen;
import ru.pelrorex.modules.match.di.components.MatchComponent;
import ru.pelrorex.modules.match.legacy.ads.MoPubBannerLoader;
import ru.pelrorex.modules.match.legacy.ui.items.MoPubBannerItem;
import ru.pelrorex.modules.match.sources.TeamLineUpSource;
import ru.pelrorex.modules.match.sources.params.TeamParams;
import ru.pelrorex.modules.match.ui.activities.PlayerActivity;
import ru.pelrorex.modules.match.ui.adapters.TeamLineUpAdapter;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.text.TextUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class TeamLineUpFragment extends BaseFragment {

  @Inject TeamLineUpSource dataSource;
  @Inject ImageLoader imageLoader;

  /**
   * These are static, so every instance shares them and the last onCreate wins; onPlayerClick
   * reads the category from params, which keeps this instance's own values.
   */
  private static long categoryId;
  private static long teamTagId;

  private TeamLineUpAdapter adapter;
  private ListDelegate<Item> delegate;

  private Subscription teamLineUpSubscription;
  private MoPubBannerLoader bannerLoader;
  /**
   * Made on the first logo load and given one target per loadPlayerLogo call; onDestroyView clears
   * each of them in Glide.
   */
  private List<Target> glideTargets;

  // team activity (for sidebar = false by default)
  private boolean isTeamActivity;
  private TeamParams params;

  /**
   * Stores the values under the keys onCreate reads back, e.g. newInstance(15, 3, true) leads to
   * TeamParams(15, 3) and the team-screen analytics names.
   */
  public static TeamLineUpFragment newInstance(long tagId, long categoryId, boolean isTeamActivity) {
    TeamLineUpFragment fragment = new TeamLineUpFragment();

    final Bundle args = new Bundle();
    args.putLong("tag_id", tagId);
    args.putLong("category_id", categoryId);
    args.putBoolean("is_team_activity", isTeamActivity);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void inject(Injector injector) {
    ((MatchComponent) injector.component()).inject(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Runs before the arguments check, so the font cap applies even when onCreate then throws.
    adjustFontScale(getResources().getConfiguration());

    // Only a missing bundle throws; a bundle without these keys gives ids of -1 and a false flag.
    if (getArguments() != null) {
      categoryId = getArguments().getLong("category_id", -1);
      teamTagId = getArguments().getLong("tag_id", -1);
      isTeamActivity = getArguments().getBoolean("is_team_activity", false);

      params = new TeamParams(teamTagId, categoryId);

      adapter = new TeamLineUpAdapter(getActivity(), adapterCallback);
      delegate = new ListDelegate<>(adapter, this::load, this::onPlayerClick);
      delegate.onCreate(getCompatActivity());
      delegate.refreshProgressIndicator(categoryId);

      // Loading starts before any view exists; onCreateView later needs delegate and params, which
      // only this branch sets.
      load();

      // bannerLoader stays null unless ads are on and a 300x250 ad id is set, and bindAd then does
      // nothing.
      if (showAd.get()) {
        if (TextUtils.notEmpty(preferences.getFormat300x250AdId())) {
          bannerLoader = new MoPubBannerLoader();
          bannerLoader.init(getContext(), preferences.getFormat300x250AdId());
        }
      }
    } else {
      abortDueWrongParams();
    }
  }

  /**
   * Ignored when no activity is attached; opens the player by the tapped item's id.
   */
  public void onPlayerClick(Item item) {
    if (getActivity() != null) {
      PlayerActivity.start(getActivity(), item.getId(), params.getCategoryId());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_list_no_refresh, container, false);
    delegate.onCreateView(view);
    delegate.refreshProgressIndicator(params.getCategoryId());
    setToolbarElevation();
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    delegate.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();

    // Both names follow the flag: team screen when true, sidebar screen otherwise. The team GA
    // name takes no argument; the other three take the team tag id, and the team AppMetrica name
    // also gets "squad".
    String ga = isTeamActivity ? Screen.TEAM_LINEUP.getGaScreenName() : Screen.TEAM_LINEUP_SIDEBAR.getGaScreenName(String.valueOf(params.getTeamTagId()));
    String appmetrica = isTeamActivity ? Screen.TEAM_LINEUP.getAppmetricaScreenName(String.valueOf(params.getTeamTagId()), "squad") : Screen.TEAM_LINEUP_SIDEBAR.getAppmetricaScreenName(String.valueOf(params.getTeamTagId()));

    analytics.trackScreen(ga, appmetrica);
  }

  private void load() {
    // Cancels any earlier request first, so an older, slower result cannot overwrite a newer one.
    RxUtils.safeUnsubscribe(teamLineUpSubscription);

    teamLineUpSubscription = dataSource.getList(params, false)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(this::finishLoading, delegate::handleError);
  }

  /**
   * Changes the source's list in place, so it must be mutable. With ads on, 20 players become 22
   * items: a banner at 0, players at 1 to 20, a banner at 21.
   */
  private void finishLoading(List<Item> items) {
    if (showAd.get()) {
      items.add(0, new MoPubBannerItem());
      items.add(items.size(), new MoPubBannerItem());
    }
    delegate.finishLoading(items);
  }

  private TeamLineUpAdapter.TeamLineUpCallback adapterCallback = new TeamLineUpAdapter.TeamLineUpCallback() {
    @Override
    public void bindAd(LinearLayout adContainer) {
      if (bannerLoader != null) {
        bannerLoader.displayBanner(adContainer);
      }
    }

    @Override
    public void loadPlayerLogo(String url, ImageView logo) {
      // Creates the list on first use; an empty list is replaced, which loses nothing.
      if (CollectionUtils.emptyOrNull(glideTargets)) glideTargets = new ArrayList<>();

      Target<GlideDrawable> target = imageLoader.loadSmallPlayerLogo(url, logo);
      glideTargets.add(target);
    }
  };

  private void setToolbarElevation() {
    if (getActivity() instanceof MainActivity) {
      getToolbarActivity().allowElevation();
    }
  }

  @Override
  public int getTitleRes() {
    return R.string.sidebar_team_lineup;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    delegate.onDestroyView();

    if (CollectionUtils.notEmpty(glideTargets)) {
      CollectionUtils.perform(glideTargets, Glide::clear);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    delegate.onDestroy();
  }

  /**
   * Setup the font scalling for current {@code Fragment}
   */
  public void adjustFontScale(final Configuration configuration) {
    // Only scales above 1.0 change: 1.3 becomes 1.0 and scaledDensity is set to density times 1.0,
    // so text draws at normal size; 1.0 or less is left as is. The result is written into the
    // activity's resources, so this needs an attached activity.
    if (configuration.fontScale > 1.0f) {
      configuration.fontScale = 1.0f;
      DisplayMetrics metrics = getResources().getDisplayMetrics();
      WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
      wm.getDefaultDisplay().getMetrics(metrics);
      metrics.scaledDensity = configuration.fontScale * metrics.density;
      getActivity().getResources().updateConfiguration(configuration, metrics);
    }
  }

  /**
   * Always throws, so onCreate cannot go on without params.
   */
  private void abortDueWrongParams() {
    throw new IllegalStateException("Not provided team tag id or/and category id.");
  }
}
