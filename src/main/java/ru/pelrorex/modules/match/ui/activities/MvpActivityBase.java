/*
 * Base screen for lists of MVP players: it reads the match, mode and category from the intent,
 * sets up the list and a zero-data view, and loads players through a task run by the executor.
 * Loading starts in onStart while nothing has been loaded yet, and the result comes back as an
 * event on the main thread. The handler accepts it only when its token matches the last request,
 * then either shows an error, shows the empty view or hands the players to the subclass through
 * onPlayersLoaded. The bus registration lasts from onStart to onStop, so a result that arrives
 * while stopped is not received, and the next onStart loads again.
 */
package ru.pelrorex.modules.match.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;
import javax.inject.Provider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.analytics.Screen;
import ru.pelrorex.modules.match.legacy.api.model.MvpPlayer;
import ru.pelrorex.modules.match.legacy.db.FactManager;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;
import ru.pelrorex.modules.match.legacy.tasks.MvpAllPlayersTask;
import ru.pelrorex.modules.match.legacy.ui.adapters.MvpAdapter;
import ru.pelrorex.modules.match.legacy.ui.delegates.ZeroDataDelegate;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * Базовый класс активити для работы со списокм МВП игроков.
 * Занимается скачиванием списка игроков из API и отображением результатов в
 * списке.
 */
public abstract class MvpActivityBase extends ToolbarActivity implements MvpAdapter.Callback {
  /**
   * These four fields are filled from intent extras in onCreate; subclasses read them through the
   * getters.
   */
  private String match;
  private long matchId;
  private boolean bestMode;
  private long categoryId;

  @Inject protected FactManager factManager;
  @Inject protected ImageLoader imageLoader;

  protected RecyclerView recyclerView;
  protected MvpAdapter adapter;
  protected ZeroDataDelegate zeroDataDelegate;

  protected String gaScreen;
  protected String appmetricaScreen;

  @Inject protected Provider<MvpAllPlayersTask> playersTasks;
  /**
   * Token returned by the executor for the latest load; events carrying any other token are
   * ignored.
   */
  private int playersTaskToken;
  /**
   * Stays false until a load succeeds, so each onStart after a failed or missed load starts a new
   * request.
   */
  private boolean isDataLoaded;
  private boolean useCache;

  /**
   * The keys written here must match the ones onCreate reads.
   */
  protected static Intent buildIntent(Context context, Class<?> cls, String match, long matchId, boolean bestMode, long categoryId) {
    Intent i = new Intent(context, cls);
    i.putExtra("extra_match", match);
    i.putExtra("extra_match_id", matchId);
    i.putExtra("extra_best_mode", bestMode);
    i.putExtra("extra_category_id", categoryId);
    return i;
  }

  public String getMatch() {
    return match;
  }

  public long getMatchId() {
    return matchId;
  }

  public boolean isBestMode() {
    return bestMode;
  }

  public long getCategoryId() {
    return categoryId;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mvp);

    Intent intent = getIntent();
    match = intent.getStringExtra("extra_match");
    // -1 is stored when the caller gave no match id.
    matchId = intent.getLongExtra("extra_match_id", -1);
    bestMode = intent.getBooleanExtra("extra_best_mode", false);
    // When no category is given, the football category id is used.
    categoryId = intent.getLongExtra("extra_category_id", Categories.FOOTBALL.id);

    zeroDataDelegate = new ZeroDataDelegate(factManager);
    zeroDataDelegate.setCallback(zeroCallback);
    setTitle(bestMode ? R.string.best_player : R.string.worse_player);

    recyclerView = Views.find(this, R.id.recycler_view);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    adapter = new MvpAdapter(this, imageLoader);
    recyclerView.setAdapter(adapter);

    zeroDataDelegate.onViewCreated(findViewById(R.id.content));

    // The task is asked to use its cache only when the activity is being recreated, not on its
    // first launch.
    useCache = savedInstanceState != null;
  }

  @Override
  public void onStart() {
    super.onStart();
    eventManager.register(this);

    if (!isDataLoaded) {
      zeroDataDelegate.showProgress();
      loadPlayers();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Screen names are rebuilt on every resume, and subclasses reuse them as the screen for their
    // own analytics events.
    gaScreen = Screen.PICK_MVP.getGaScreenName(String.valueOf(matchId), bestMode ? "best" : "worst");
    appmetricaScreen = Screen.PICK_MVP.getAppmetricaScreenName(String.valueOf(matchId), bestMode ? "best" : "worst");
    analytics.trackScreen(gaScreen, appmetricaScreen);
  }

  @Override
  public void onStop() {
    eventManager.unregister(this);
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    zeroDataDelegate.onDestroyView();
    zeroDataDelegate.setCallback(null);
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MvpAllPlayersTask.Event event) {
    // A result from an earlier or unrelated load is dropped without touching the progress
    // indicator.
    if (playersTaskToken != event.getToken()) {
      return;
    }

    zeroDataDelegate.hideProgress();
    // When handleError reports the error as handled, isDataLoaded stays false, so a later onStart
    // or the zero-view retry loads again.
    if (zeroDataDelegate.handleError(event)) {
      return;
    }
    isDataLoaded = true;

    MvpPlayer[] players = event.getValue();
    // A null or empty array counts as no data: the zero view is shown and onPlayersLoaded is never
    // called, so subclasses receive only non-empty arrays.
    boolean hasData = !CollectionUtils.emptyOrNull(players);
    zeroDataDelegate.updateZeroView(hasData);
    if (hasData) {
      onPlayersLoaded(players);
    }
  }

  protected abstract void onPlayersLoaded(MvpPlayer[] players);

  protected void loadPlayers() {
    // Each call takes a new task from the provider and overwrites the token, so only the most
    // recent load can be delivered.
    playersTaskToken = executor.execute(playersTasks.get().withParams(matchId, useCache));
  }

  /**
   * The zero-data view's retry action starts the same load again.
   */
  private ZeroDataDelegate.Callback zeroCallback = this::loadPlayers;

  @Override
  protected void inject(Injector injector) {
    ((LegacyMatchComponent) injector.component()).inject(this);
  }
}
