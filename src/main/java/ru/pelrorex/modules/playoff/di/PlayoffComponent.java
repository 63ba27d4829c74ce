/*
 * Declares the member-injection entry points for the play-off screens: one inject overload each
 * for the match series activity and the two play-off fragments.
 */
package ru.pelrorex.modules.playoff.di;

import ru.pelrorex.modules.playoff.ui.activities.MatchSeriesActivity;
import ru.pelrorex.modules.playoff.ui.fragments.PlayoffFragment;
import ru.pelrorex.modules.playoff.ui.fragments.PlayoffStageFragment;

/**
 * Injection of the play-off screens.
 */
public interface PlayoffComponent {
    void inject(MatchSeriesActivity activity);

    void inject(PlayoffFragment fragment);

    void inject(PlayoffStageFragment fragment);
}
