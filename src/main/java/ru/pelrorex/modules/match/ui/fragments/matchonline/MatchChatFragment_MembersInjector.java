package ru.pelrorex.modules.match.ui.fragments.matchonline;

import dagger.MembersInjector;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class MatchChatFragment_MembersInjector implements MembersInjector<MatchChatFragment> {

    public static void injectImageLoader(MatchChatFragment matchChatFragment, ImageLoader imageLoader) {
        matchChatFragment.imageLoader = imageLoader;
    }

    public static void injectDataSourceProvider(MatchChatFragment matchChatFragment, DataSourceProvider dataSourceProvider) {
        matchChatFragment.dataSourceProvider = dataSourceProvider;
    }
}
