package ru.pelrorex.modules.core.ui.delegates.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * @project ru.pelrorex.modules
 * <p/>
 * Про делегатов:
 * делегаты решают проблему дублирования логики между фрагментами, при этом позволяют избавиться от неконтролируемого наследования и переплетения кода
 * <p/>
 * Делегат для Fragment'а
 */
public abstract class FragmentDelegate extends BaseDelegate {

    protected View contentView;
    /**
     * Starts false so whileViewExist emits nothing until a view exists; a BehaviorSubject replays
     * the latest value to late subscribers.
     */
    private BehaviorSubject<Boolean> viewExistSubject = BehaviorSubject.create(false);
    private BehaviorSubject<Boolean> destroyedSubject = BehaviorSubject.create(false);

    final public void onCreate(AppCompatActivity act) {
        this.act = act;
        // Resets the destroyed flag so a delegate reused after onDestroy stops ending new
        // subscriptions.
        destroyedSubject.onNext(false);
        onCreated();
    }

    protected void onCreated() {

    }

    final public void onResume() {
        onResumed();
    }

    protected void onResumed() {

    }

    final public void onCreateView(View rootView) {
        onCreateView(rootView, null);
    }

    final public void onCreateView(View rootView, Bundle savedInstanceState) {
        contentView = rootView;
        snackView = rootView;
        onViewCreated(rootView, savedInstanceState);
        // Signalled after onViewCreated so subscribers see fully initialised views.
        viewExistSubject.onNext(true);
    }

    protected void onViewCreated(View rootView, Bundle savedInstanceState) {

    }

    /**
     * Subscribes to the source each time the view appears and unsubscribes when the view goes;
     * the whole chain ends when the delegate is destroyed.
     */
    protected final <T> Observable.Transformer<T, T> whileViewExist() {
        return observable -> viewExistSubject
                .filter(exist -> exist)
                .flatMap(exist -> observable.takeUntil(viewExistSubject.filter(exists -> !exists)))
                .takeUntil(destroyedSubject.filter(destroy -> destroy));
    }

    protected final <T> Observable.Transformer<T, T> unsubscribeOnDestroy() {
        return observable -> observable.takeUntil(destroyedSubject.filter(destroy -> destroy));
    }

    final public void onDestroyView() {
        viewExistSubject.onNext(false);
        contentView = null;
        snackView = null;
        onViewDestroyed();
    }

    protected void onViewDestroyed() {

    }

    final public void onDestroy() {
        dissmissRunningProgressDialog();
        // Emitted before act is cleared, so streams are ended while the activity is still
        // reachable.
        destroyedSubject.onNext(true);
        act = null;
        onDestroyed();
    }

    protected void onDestroyed() {

    }
}
