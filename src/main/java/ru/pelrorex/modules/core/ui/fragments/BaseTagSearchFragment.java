/*
 * Drives a tag search screen: a query either runs a tag search or falls back to the popular tag
 * list, and the chosen stream goes to the subclass's showData. Tag types come from the arguments,
 * or all TagType values are used. Search and popular streams are cached in fields, so reshowing
 * after a view rebuild reuses them instead of running another request.
 */
package ru.pelrorex.modules.core.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.Unbinder;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.internal.TagManager;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.di.components.CoreComponent;
import ru.pelrorex.modules.core.entities.search.TagInfo;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.storage.model.match.TagType;
import ru.pelrorex.modules.utils.text.StringUtils;

import rx.Observable;

/**
 * Базовый класс для фрагментов, в которых нужно реализовать поиск тегов.
 */
public abstract class BaseTagSearchFragment extends BaseFragment {

    private static final String ARG_TYPES = "types";

    @Inject protected TagManager tagManager;
    @Inject protected FavoritesManager favoritesManager;

    /**
     * Set by subclasses when they bind views; it is released in onDestroyView.
     */
    protected Unbinder unbinder;
    protected TagType[] types;
    protected Observable<List<TagInfo>> popularTagsObservable;
    protected Observable<List<TagInfo>> searchResultObservable;

    /**
     * Stores the types array as a Serializable; enum arrays serialize as a whole.
     */
    public static Bundle createArgs(TagType[] types) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPES, types);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            types = (TagType[]) args.getSerializable(ARG_TYPES);
        }

        // Covers both missing arguments and a missing key, e.g. createArgs was not used, so every
        // tag type is searched.
        if (types == null) {
            types = TagType.values();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getViewLayoutRes(), container, false);
    }

    @LayoutRes
    protected abstract int getViewLayoutRes();

    protected abstract void showData(Observable<List<TagInfo>> tagsObservable, boolean full, boolean showOnlySearchResult);

    /**
     * Empty or null shows popular tags; fewer than 3 characters does nothing, so "ab" keeps the
     * current list while "abc" searches.
     */
    protected void performQuery(String query) {
        if (StringUtils.emptyOrNull(query)) {
            showPopularTags();
            return;
        }

        if (query.length() < 3) {
            return;
        }

        // Caching replays the result to later subscribers, such as showTags after the view is
        // recreated.
        searchResultObservable = tagManager.search(query, 0L, types).cache();
        showData(searchResultObservable, true, true);
    }

    protected void showPopularTags() {
        // The first call fetches and caches; later calls pass the existing stream to
        // refreshFavoritesTagsInfo.
        if (popularTagsObservable == null) {
            popularTagsObservable = tagManager.getPopularTags(types).cache();
        } else {
            popularTagsObservable = tagManager.refreshFavoritesTagsInfo(popularTagsObservable, types);
        }

        showData(popularTagsObservable, false, false);
    }

    /**
     * Просто показать теги.
     *
     * @param savedInstanceState сохранённое состояние с предыдущим запросом
     */
    public void showTags(@Nullable Bundle savedInstanceState) {
        // A cached search result takes priority, then the query saved under "previous_query", then
        // popular tags.
        if (searchResultObservable != null) {
            showData(searchResultObservable, false, true);
        } else if (savedInstanceState != null) {
            performQuery(savedInstanceState.getString("previous_query"));
        } else {
            showPopularTags();
        }
    }

    @Override
    public void onDestroyView() {
        // Null-checked because subclasses that never bind views leave unbinder null.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    protected void inject(Injector injector) {
        ((CoreComponent) injector.component()).inject(this);
    }
}
