/*
 * Declares the members-injection entry points for six fragments; calling inject(target) on
 * whatever implements this interface fills that fragment's injected fields from its dependency
 * graph.
 */
package ru.pelrorex.modules.feed.extended.di.components;

import ru.pelrorex.modules.feed.extended.ui.fragments.IndexVideoGalleryPageFragment;
import ru.pelrorex.modules.feed.extended.ui.fragments.index.IndexFeedFragment;
import ru.pelrorex.modules.feed.extended.ui.fragments.index.IndexFragment;
import ru.pelrorex.modules.feed.extended.ui.fragments.index.PersonalFeedFragment;
import ru.pelrorex.modules.feed.extended.ui.fragments.index.PersonalFeedTagSearchFragment;
import ru.pelrorex.modules.match.ui.fragments.team.TeamFeedFragment;

/**
 * Компонент внедрения библиотеки
 */
public interface ExtendedFeedComponent {

    /**
     * TeamFeedFragment comes from the match package but is injected through this component,
     * matching the team feed sections that ExtendedFeedModule builds.
     */
    void inject(TeamFeedFragment target);
    void inject(IndexFeedFragment target);
    void inject(IndexVideoGalleryPageFragment target);
    void inject(IndexFragment target);
    void inject(PersonalFeedFragment target);
    void inject(PersonalFeedTagSearchFragment target);
}
