package ru.pelrorex.modules.match.ui.fragments.team;

import dagger.MembersInjector;

import ru.pelrorex.modules.match.sources.TeamLineUpSource;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

/**
 * Fields are set directly, so dataSource and imageLoader on the fragment must stay non-private.
 */
public final class TeamLineUpFragment_MembersInjector implements MembersInjector<TeamLineUpFragment> {
  public static void injectImageLoader(TeamLineUpFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectDataSource(TeamLineUpFragment instance, TeamLineUpSource dataSource) {
    instance.dataSource = dataSource;
  }
}
