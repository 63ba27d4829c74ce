/*
 * Fetches a player's short profile by id through PlayerApi and turns it into a PlayerInfo ready
 * for display. getPlayerShorInfo runs the request on the io scheduler and does the conversion in
 * build on the computation scheduler. It then delivers the result on the Android main thread.
 * build formats age, height and weight with string resources from res, labels the position from
 * Amplua, and picks the two stats that follow the match count depending on whether the player is a
 * goalkeeper.
 */
package ru.pelrorex.modules.match.sources.matchonline;

import android.content.res.Resources;

import ru.pelrorex.modules.core.api.sources.DataSource;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.api.services.PlayerApi;
import ru.pelrorex.modules.match.entities.matchonline.lineup.PlayerInfo;
import ru.pelrorex.modules.match.legacy.api.model.ShortPlayerInfo;
import ru.pelrorex.modules.match.entities.Amplua;
import ru.pelrorex.modules.match.legacy.util.PlayerHelper;
import ru.pelrorex.modules.utils.text.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayerShortInfoDataSource extends DataSource{

    private final Resources res;
    private final PlayerApi api;

    public PlayerShortInfoDataSource(PlayerApi api, Resources res){
        this.api = api;
        this.res = res;
    }

    /**
     * The first observeOn moves the map off the io thread, so formatting work never runs on the
     * network thread. The last observeOn hands the PlayerInfo to subscribers on the main thread,
     * so they can update views directly.
     */
    public Observable<PlayerInfo> getPlayerShorInfo(long playerId){
        return api.getShortInfo(playerId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(info -> build(info))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private PlayerInfo build(ShortPlayerInfo input){
        PlayerInfo output = new PlayerInfo();

        output.setId(input.getId());
        output.setName(input.getName());
        output.setImageUrl(input.getAvatar());

        // set parameters (age, height, weight)
        String age = StringUtils.notEmpty(input.getBirthDate()) ? PlayerHelper.getAgeString(res, input.getBirthDate()) : "";
        // Height and weight are put into their resource patterns only when non-empty; otherwise
        // the value from input goes to the divider join unchanged. Age works the same way: it is
        // an empty string when there is no birth date.
        String height = input.getHeight();
        if (StringUtils.notEmpty(height)) {
            height = res.getString(R.string.pattern_player_height, String.valueOf(input.getHeight()));
        }
        String weight = input.getWeight();
        if (StringUtils.notEmpty(weight)) {
            weight = res.getString(R.string.pattern_player_weight, String.valueOf(input.getWeight()));
        }
        output.setParameters(StringUtils.formatStringsWithDivider(" — ", age, height, weight));

        // set teamNameAndAmplua
        Amplua amplua = Amplua.get(input.getSportId(), input.getAmplua());
        // An empty string fills the team-name slot, so only the position name from the Amplua
        // resource is supplied here.
        output.setTeamNameAndAmplua(StringUtils.formatStringsWithDivider(" — ", "", res.getString(amplua.getNameResId())));

        // set stats
        output.setFirstStat(String.valueOf(input.getStat().getMatches()));

        // The first stat is the match count for every player. Goalkeepers then show whitewashMatch
        // and average conceded goals as the second and third stats; all other players show goals
        // and goal passes.
        if(amplua == Amplua.GOALKEEPER){
            output.setGoalKeeper(true);
            output.setSecondStat(String.valueOf(input.getStat().getWhitewashMatch()));
            output.setThirdStat(String.valueOf(input.getStat().getAverageConcededGoals()));
        } else {
            output.setSecondStat(String.valueOf(input.getStat().getGoals()));
            output.setThirdStat(String.valueOf(input.getStat().getGoalPasses()));
        }
        return output;
    }
}
