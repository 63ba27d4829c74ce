/*
 * Fills the five @Inject fields of TournamentCalendarNestedFragment from Dagger providers.
 * injectMembers calls get() on each provider and writes the result through the static setters. The
 * setters assign package-private fields directly, which works only because this class is in the
 * fragment's package. Each provider is asked once per injectMembers call, so each injected
 * fragment gets whatever its binding yields at that time.
 */
package ru.pelrorex.modules.match.ui.fragments.tournament;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.calendar.CalendarDelegate;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.match.sources.TournamentCalendarSource;
import ru.pelrorex.modules.match.ui.items.tournament.calendar.builders.TournamentCalendarItemsBuilder;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class TournamentCalendarNestedFragment_MembersInjector
		implements MembersInjector<TournamentCalendarNestedFragment> {

	/**
	 * These fields keep providers, not instances, so values are taken only when a fragment is
	 * injected.
	 */
	private final Provider<ImageLoader> imageLoader;
	private final Provider<TournamentCalendarSource> source;
	private final Provider<FavoritesManager> favoritesManager;
	private final Provider<CalendarDelegate> calendarDelegate;
	private final Provider<TournamentCalendarItemsBuilder> itemsBuilder;

	public TournamentCalendarNestedFragment_MembersInjector(Provider<ImageLoader> imageLoader,
			Provider<TournamentCalendarSource> source,
			Provider<FavoritesManager> favoritesManager,
			Provider<CalendarDelegate> calendarDelegate,
			Provider<TournamentCalendarItemsBuilder> itemsBuilder) {
		this.imageLoader = imageLoader;
		this.source = source;
		this.favoritesManager = favoritesManager;
		this.calendarDelegate = calendarDelegate;
		this.itemsBuilder = itemsBuilder;
	}

	@Override
	public void injectMembers(TournamentCalendarNestedFragment instance) {
		// Each setter writes its own field, so the order of these calls has no effect on the
		// result.
		injectImageLoader(instance, imageLoader.get());
		injectSource(instance, source.get());
		injectFavoritesManager(instance, favoritesManager.get());
		injectCalendarDelegate(instance, calendarDelegate.get());
		injectItemsBuilder(instance, itemsBuilder.get());
	}

	/**
	 * The static setters let a field be injected on its own, without a provider-backed instance of
	 * this class.
	 */
	public static void injectImageLoader(TournamentCalendarNestedFragment instance, ImageLoader imageLoader) {
		instance.imageLoader = imageLoader;
	}

	public static void injectSource(TournamentCalendarNestedFragment instance, TournamentCalendarSource source) {
		instance.source = source;
	}

	public static void injectFavoritesManager(TournamentCalendarNestedFragment instance,
			FavoritesManager favoritesManager) {
		instance.favoritesManager = favoritesManager;
	}

	public static void injectCalendarDelegate(TournamentCalendarNestedFragment instance,
			CalendarDelegate calendarDelegate) {
		instance.calendarDelegate = calendarDelegate;
	}

	public static void injectItemsBuilder(TournamentCalendarNestedFragment instance,
			TournamentCalendarItemsBuilder itemsBuilder) {
		instance.itemsBuilder = itemsBuilder;
	}

}
