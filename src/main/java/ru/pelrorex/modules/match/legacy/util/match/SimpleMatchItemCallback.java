/*
 * Implements every match-list callback, including bindBanner from the banner parent, with an empty
 * body, so a subclass or anonymous instance overrides only the events it cares about and the rest
 * do nothing.
 */
package ru.pelrorex.modules.match.legacy.util.match;

import android.view.View;
import android.widget.ImageView;

public class SimpleMatchItemCallback implements MatchItemCallback{
    @Override
    public void onMatchClick(int position) {

    }

    @Override
    public void onTournamentClick(int position) {

    }

    @Override
    public void onExpandButtonClick(int position) {

    }

    @Override
    public void onCalendarIconClick(int position) {

    }

    @Override
    public void onSubscribeButtonClick(int position) {

    }

    @Override
    public void loadTeamLogo(String url, ImageView imageView) {

    }

    @Override
    public void bindBanner(View view) {

    }
}
