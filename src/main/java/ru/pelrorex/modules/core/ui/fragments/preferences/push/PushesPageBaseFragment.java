/*
 * Builds a push-settings preference screen, with subclasses supplying the XML and the favorites
 * category. It adds a list of match subscriptions loaded from FavoritesTaskManager. Injection
 * happens in onCreate, and binding starts the favorites load. The matching result event builds one
 * SubscriptionPreference row per favorite. Deleting a row only hides it and shows a snackbar with
 * undo. The deletion is committed through favManager when that snackbar is dismissed any other
 * way, when another delete follows, or when the fragment is destroyed. removedPreference,
 * pendingSnackbar and subscriptionsCategory carry that pending state between the callbacks.
 */
package ru.pelrorex.modules.core.ui.fragments.preferences.push;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.material.snackbar.Snackbar;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.config.app.ApplicationType;
import ru.pelrorex.modules.core.di.InjectorProvider;
import ru.pelrorex.modules.core.di.components.CoreComponent;
import ru.pelrorex.modules.core.events.EventManager;
import ru.pelrorex.modules.core.events.Subscriber;
import ru.pelrorex.modules.core.push.PushManager;
import ru.pelrorex.modules.core.tasks.favorite.LoadFavoritesByTypeTask;
import ru.pelrorex.modules.core.ui.preferences.SubscriptionPreference;
import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.core.util.FavoritesTaskManager;
import ru.pelrorex.modules.storage.model.match.Favorite;

public abstract class PushesPageBaseFragment extends PreferenceFragmentCompat {
	@Inject PushManager pushManager;
	@Inject protected EventManager eventManager;
	@Inject protected FavoritesTaskManager favManager;
	@Inject ApplicationConfig appConfig;

	/**
	 * Token returned by loadByType; events carrying any other token belong to other loads and are
	 * ignored.
	 */
	private int favoritesTaskToken;
	/**
	 * Whether subscriptionsCategory is currently on the screen, so restorePreference re-adds the
	 * category only after the last row's deletion took it off.
	 */
	private boolean subscriptionsCategoryAdded;
	private PreferenceCategory subscriptionsCategory;
	/**
	 * The one deleted-but-uncommitted row, or null when nothing is pending.
	 */
	private SubscriptionPreference removedPreference;
	/**
	 * Snackbar shown for removedPreference; only its dismissal commits that delete.
	 */
	private Snackbar pendingSnackbar;

	protected abstract int getPreferencesXmlResource();

	/**
	 * Passed to loadByType to choose which favorites this screen lists.
	 */
	protected abstract int getFavoritesCategory();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		((CoreComponent) ((InjectorProvider) getActivity().getApplication()).getInjector().component()).inject(this);
		eventManager.register(favoritesSubscriber);

		super.onCreate(savedInstanceState);
	}

	@Override public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		// Must precede inflation so the inflated preferences read and write the "push_preferences"
		// file instead of the default one.
		getPreferenceManager().setSharedPreferencesName("push_preferences");

		addPreferencesFromResource(getPreferencesXmlResource());

		// Only these two application types replace the tip's summary; any other type keeps the
		// summary from the XML.
		if (appConfig.applicationType == ApplicationType.ETALON_TEAM) {
			Preference subscribtionTip = getPreferenceScreen().findPreference("prefs_subscribtion_tip");
			subscribtionTip.setSummary(R.string.etalon_team_prefs_subscriptions_tip);
		} else if (appConfig.applicationType == ApplicationType.ETALON_TOURNAMENT) {
			Preference subscribtionTip = getPreferenceScreen().findPreference("prefs_subscribtion_tip");
			subscribtionTip.setSummary(R.string.etalon_tournament_prefs_subscriptions_tip);
		}
	}

	@Override
	protected final void onBindPreferences() {
		eventManager.register(favoritesSubscriber);
		// Keeping the token lets the subscriber pick out this load's result; the lower bound
		// passed is the start of today in milliseconds.
		favoritesTaskToken = favManager.loadByType(1,
				getFavoritesCategory(),
				DateTimeUtils.startOfCurrentDay().getTimeInMillis());
		setDividerHeight(0);
	}

	private final Subscriber favoritesSubscriber = new Subscriber() {
		@Subscribe(threadMode = ThreadMode.MAIN)
		public void onEvent(LoadFavoritesByTypeTask.Event event) {
			// Errors are dropped silently, leaving the screen without a subscriptions category.
			if (favoritesTaskToken != event.getToken()) return;

			if (event.isError()) return;

			List<Favorite> favoriteMatches = event.getValue();

			// An empty list adds no category, so subscriptionsCategoryAdded stays false.
			if (favoriteMatches.size() > 0) {
				Context context = getPreferenceManager().getContext();
				subscriptionsCategory = buildSubscriptionsCategory(context);
				getPreferenceScreen().addPreference(subscriptionsCategory);
				subscriptionsCategoryAdded = true;

				DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
				int i = 0;
				for (Favorite favoriteMatch : favoriteMatches) {
					SubscriptionPreference preference = new SubscriptionPreference(context, favoriteMatch, callbacks);
					preference.setTitle(favoriteMatch.getName());
					preference.setSummary(dateFormat.format(new Date(favoriteMatch.getTime())));
					preference.setIcon(R.drawable.ic_trash);
					preference.setLayoutResource(R.layout.view_preference_match);
					// An explicit order keeps each row's slot, so a row restored by undo goes back
					// to its old position instead of the end; rows get 0, 1, 2 in list order.
					preference.setOrder(i++);
					subscriptionsCategory.addPreference(preference);
				}
			}
		}
	};

	private SubscriptionPreference.Callbacks callbacks = new SubscriptionPreference.Callbacks() {
		@Override
		public void onDelete(SubscriptionPreference pref) {
			// Skipped when the fragment is detached, since getListView and the preference screen
			// are then unavailable.
			if (!isAdded()) return;

			// An earlier delete still awaiting its snackbar is committed before this one replaces it.
			removeSubscription();
			subscriptionsCategory.removePreference(pref);
			removedPreference = pref;

			// Removing the last row also hides the now-empty category; clearing the flag tells
			// restorePreference to put it back.
			if (subscriptionsCategory.getPreferenceCount() == 0) {
				getPreferenceScreen().removePreference(subscriptionsCategory);
				subscriptionsCategoryAdded = false;
			}

			Snackbar snackbar = Snackbar.make(getListView(), R.string.unsubscribed_from_match, Snackbar.LENGTH_LONG);
			// Pressing the action dismisses with DISMISS_EVENT_ACTION, which snackbarCallback
			// excludes, so undo never reaches removeSubscription.
			snackbar.setAction(R.string.action_cancel, view -> restorePreference());
			snackbar.addCallback(snackbarCallback);
			pendingSnackbar = snackbar;
			snackbar.show();
		}
	};

	private Snackbar.Callback snackbarCallback = new Snackbar.Callback() {
		@Override
		public void onDismissed(Snackbar snackbar, int event) {
			// Every dismissal of the current snackbar except the undo action commits the delete,
			// including timeouts and swipes; a replaced snackbar's delete was already committed.
			if (event != Snackbar.Callback.DISMISS_EVENT_ACTION && snackbar == pendingSnackbar) {
				removeSubscription();
			}
		}
	};

	/**
	 * Nulling removedPreference makes later calls no-ops, so onDelete, onDismissed and onDestroy
	 * can all call this without removing a favorite twice.
	 */
	private void removeSubscription() {
		if (removedPreference != null) {
			favManager.remove(removedPreference.favoriteMatch);
			removedPreference = null;
		}
	}

	/**
	 * The category is reattached before the row is added when the deletion had emptied and
	 * detached it.
	 */
	private void restorePreference() {
		if (removedPreference != null) {
			if (!subscriptionsCategoryAdded) {
				getPreferenceScreen().addPreference(subscriptionsCategory);
			}
			subscriptionsCategory.addPreference(removedPreference);
			removedPreference = null;
		}
	}

	private static PreferenceCategory buildSubscriptionsCategory(Context context) {
		PreferenceCategory subscriptionsCategory = new PreferenceCategory(context);
		subscriptionsCategory.setTitle(R.string.category_match_subscriptions);
		subscriptionsCategory.setLayoutResource(R.layout.view_preference_category);
		return subscriptionsCategory;
	}

	@Override
	public void onStop() {
		// Runs on every stop, not only on destroy, so PushManager is asked to update the push
		// settings each time the screen leaves the foreground.
		pushManager.updatePushSettings(false);
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// A delete whose snackbar is still showing is committed here, so closing the screen inside
		// the undo window keeps the deletion.
		removeSubscription();
		eventManager.unregister(favoritesSubscriber);
		super.onDestroy();
	}
}
