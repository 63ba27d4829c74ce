/*
 * Holds shared RxJava 1 transformers and a null-tolerant unsubscribe helper. Each transformer is a
 * single static instance that is cast to the caller's element type. The unchecked casts hold only
 * because none of these transformers changes the element type.
 */
package ru.pelrorex.modules.core.util.rx;

import java.util.List;
import java.util.WeakHashMap;

import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Completable;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils {
	private static WeakHashMap<String, Observable> observableCache = new WeakHashMap<>();

	/**
	 * Subscribes on the io scheduler and delivers results on the Android main thread. The
	 * Completable variant below does the same.
	 */
	private static Observable.Transformer<Observable, Observable> schedulersTransformer = o -> o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	private static Completable.Transformer completableSchedulersTransformer = o -> o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	/**
	 * Turns each list that CollectionUtils.notEmpty rejects into an empty Observable, so nothing
	 * is emitted for it while the stream carries on.
	 */
	private static Observable.Transformer<List, List> emptyListTransformer = observable -> observable.flatMap(list -> CollectionUtils.notEmpty(list) ? Observable.just(list) : Observable.<List>empty());
	/**
	 * Null items are skipped instead of being passed downstream.
	 */
	private static Observable.Transformer<Object, Object> emptyObjectTransformer = observable -> observable.flatMap(o -> o == null ? Observable.<Object>empty() : Observable.just(o));


	public static void safeUnsubscribe(Subscription... subscriptions) {
		// Handles a null array, null entries and subscriptions that are already unsubscribed
		// without error.
		if (subscriptions != null) {
			CollectionUtils.perform(subscriptions, subscription -> {
				if (subscription != null && !subscription.isUnsubscribed()) {
					subscription.unsubscribe();
				}
			});
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> Observable.Transformer<T, T> applySchedulers() {

		return (Observable.Transformer<T, T>) schedulersTransformer;
	}

	public static Completable.Transformer applyCompletebleSchedulers() {
		return completableSchedulersTransformer;
	}

	@SuppressWarnings("unchecked")
	public static <T> Observable.Transformer<T, T> transformEmptyList() {
		return (Observable.Transformer<T, T>) emptyListTransformer;
	}

	@SuppressWarnings("unchecked")
	public static <T> Observable.Transformer<T, T> transformNullObject() {
		return (Observable.Transformer<T, T>) emptyObjectTransformer;
	}

	@SuppressWarnings("unchecked")
	public static <T> Observable.Transformer<T, T> doNotTouch() {
		// Identity transformer for call sites that must pass a transformer but want the stream
		// unchanged.
		return o -> o;
	}
}
