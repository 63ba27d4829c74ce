/*
 * Converts tournament matches grouped by stage between API stages and flat cache rows. A caller
 * first sets the request parameters with withParams. mapStages then flattens every stage's matches
 * into rows that carry the tournament id, season id and month from those parameters, plus the
 * stage name. splitIntoStages does the reverse: it regroups runs of rows that share a stage name
 * and orders the stages by matchType. The parameters are instance state, so every write uses
 * whatever parameters were set last.
 */
package ru.pelrorex.modules.match.db;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.match.api.model.tournament.TournamentStage;
import ru.pelrorex.modules.match.sources.params.TournamentStatsParams;
import ru.pelrorex.modules.storage.model.tournament.TournamentMatchCache;

public class TournamentMatchesCacheMapper {

    /**
     * Set by withParams and read for every row in mapMatchesToCache, so it must be set before
     * mapStages is called.
     */
    private TournamentStatsParams params;
    private SimpleDateFormat sdf = new SimpleDateFormat("M", Locale.getDefault());

    @Inject
    public TournamentMatchesCacheMapper() {
    }

    public void withParams(TournamentStatsParams params) {
        this.params = params;
    }

    /**
     * Rows are added stage by stage in input order, with each stage's matches in their own order.
     * splitIntoStages relies on this run structure to regroup them.
     */
    public List<TournamentMatchCache> mapStages(List<TournamentStage> stages) {
        List<TournamentMatchCache> tournamentMatchesCache = new ArrayList<>(stages.size());
        for (TournamentStage stage : stages) {
            tournamentMatchesCache.addAll(mapMatchesToCache(stage.getMatches(), stage.getStageName()));
        }
        return tournamentMatchesCache;
    }

    /**
     * Match time is in seconds, hence the multiplication by 1000L, which the L suffix keeps in
     * long arithmetic. The calendar uses the default time zone, and one is added to whatever
     * DateTimeUtils.getMonth returns.
     */
    private int calculateMonth(TournamentStage.Match match) {
        Calendar matchTime = Calendar.getInstance();
        matchTime.setTimeInMillis(match.getTime() * 1000L);
        return DateTimeUtils.getMonth(matchTime) + 1;
    }

    private List<TournamentMatchCache> mapMatchesToCache(List<TournamentStage.Match> matches, String stageName) {
        List<TournamentMatchCache> tournamentMatchesCache = new ArrayList<>(matches.size());
        for (TournamentStage.Match match : matches) {
            TournamentMatchCache tournamentMatchCache = new TournamentMatchCache();
            tournamentMatchCache.setTournamentId(params.getTournamentId());
            tournamentMatchCache.setSeasonId(params.getSeasonId());
            tournamentMatchCache.setStageName(stageName);
            // A month parameter of 0 makes each row take its month from its own match time; any
            // other value is written to every row unchanged.
            tournamentMatchCache.setMonth(params.getMonth() == 0 ? calculateMonth(match) : params.getMonth());
            tournamentMatchCache.setId(match.getId());
            tournamentMatchCache.setAttendance(match.getAttendance());
            tournamentMatchCache.setTime(match.getTime());
            tournamentMatchCache.setTournamentName(match.getTournamentName());
            tournamentMatchCache.setOnlyDate(match.isOnlyDate());
            tournamentMatchCache.setStateId(match.getStateId());
            tournamentMatchCache.setState(match.getState());
            tournamentMatchCache.setStatusId(match.getStatusId());
            tournamentMatchCache.setStatusName(match.getStatusName());
            TournamentStage.Command command1 = match.getCommand1();
            tournamentMatchCache.setTeam1Name(command1.getName());
            tournamentMatchCache.setTeam1Logo(command1.getLogo());
            tournamentMatchCache.setTeam1Score(command1.getScore());
            tournamentMatchCache.setTeam1TagId(command1.getTagId());
            tournamentMatchCache.setTeam1OtWin(command1.isOtWin());
            tournamentMatchCache.setTeam1PenaltyWin(command1.isPenaltyWin());
            tournamentMatchCache.setTeam1SeriesWin(command1.isSeriesWin());
            TournamentStage.Command command2 = match.getCommand2();
            tournamentMatchCache.setTeam2Name(command2.getName());
            tournamentMatchCache.setTeam2Logo(command2.getLogo());
            tournamentMatchCache.setTeam2Score(command2.getScore());
            tournamentMatchCache.setTeam2TagId(command2.getTagId());
            tournamentMatchCache.setTeam2OtWin(command2.isOtWin());
            tournamentMatchCache.setTeam2PenaltyWin(command2.isPenaltyWin());
            tournamentMatchCache.setTeam2SeriesWin(command2.isSeriesWin());
            tournamentMatchesCache.add(tournamentMatchCache);
        }
        return tournamentMatchesCache;
    }

    /**
     * The inverse of one row in mapMatchesToCache. The parameter fields, stage name and month stay
     * on the cache row.
     */
    private TournamentStage.Match mapMatchFromCache(TournamentMatchCache tournamentMatchCache) {
        TournamentStage.Match match = new TournamentStage.Match();
        match.setId(tournamentMatchCache.getId());
        match.setAttendance(tournamentMatchCache.getAttendance());
        match.setTime(tournamentMatchCache.getTime());
        match.setTournamentName(tournamentMatchCache.getTournamentName());
        match.setOnlyDate(tournamentMatchCache.isOnlyDate());
        match.setStateId(tournamentMatchCache.getStateId());
        match.setState(tournamentMatchCache.getState());
        match.setStatusId(tournamentMatchCache.getStatusId());
        match.setStatusName(tournamentMatchCache.getStatusName());
        TournamentStage.Command command1 = new TournamentStage.Command();
        command1.setName(tournamentMatchCache.getTeam1Name());
        command1.setLogo(tournamentMatchCache.getTeam1Logo());
        command1.setScore(tournamentMatchCache.getTeam1Score());
        command1.setTagId(tournamentMatchCache.getTeam1TagId());
        command1.setOtWin(tournamentMatchCache.isTeam1OtWin());
        command1.setPenaltyWin(tournamentMatchCache.isTeam1PenaltyWin());
        command1.setSeriesWin(tournamentMatchCache.isTeam1SeriesWin());
        match.setCommand1(command1);
        TournamentStage.Command command2 = new TournamentStage.Command();
        command2.setName(tournamentMatchCache.getTeam2Name());
        command2.setLogo(tournamentMatchCache.getTeam2Logo());
        command2.setScore(tournamentMatchCache.getTeam2Score());
        command2.setTagId(tournamentMatchCache.getTeam2TagId());
        command2.setOtWin(tournamentMatchCache.isTeam2OtWin());
        command2.setPenaltyWin(tournamentMatchCache.isTeam2PenaltyWin());
        command2.setSeriesWin(tournamentMatchCache.isTeam2SeriesWin());
        match.setCommand2(command2);
        return match;
    }

    /**
     * Requires a non-empty list, since the first stage name comes from element 0, and non-null
     * stage names for the equals check. Rows are grouped by consecutive runs, so two rows with the
     * same stage name but separated by another stage end up in separate stages.
     */
    public List<TournamentStage> splitIntoStages(List<TournamentMatchCache> cachedMatches, String matchType) {
        String currentStage = cachedMatches.get(0).getStageName();
        List<TournamentStage> tournamentStages = new ArrayList<>();
        TournamentStage tournamentStage = new TournamentStage();
        List<TournamentStage.Match> matches = new ArrayList<>();
        tournamentStage.setStageName(currentStage);
        tournamentStage.setMatches(matches);
        for (TournamentMatchCache cachedMatch : cachedMatches) {
            String nextStage = cachedMatch.getStageName();
            // A new stage name closes the current stage. For rows with stages A, A, B, C,
            // "results" returns C, B, A, while "fixtures" or "single_tag" return A, B, C.
            if (!nextStage.equals(currentStage)) {
                if (tournamentStage.getMatches().size() > 0) {
                    tournamentStage.setMatches(matches);
                    // For a matchType outside these three cases, a closed stage is not added, so
                    // only the last stage is returned.
                    switch (matchType) {
                        case "results":
                            // finished stages are put in front of the earlier ones
                            tournamentStages.add(0, tournamentStage);
                            break;
                        case "single_tag":
                            tournamentStages.add(tournamentStage);
                            break;
                        case "fixtures":
                            tournamentStages.add(tournamentStage);
                            break;
                    }
                }
                // A fresh list is made for the next stage, so the matches already attached to the
                // closed stage are not shared with it.
                tournamentStage = new TournamentStage();
                tournamentStage.setStageName(nextStage);
                matches = new ArrayList<>();
                tournamentStage.setMatches(matches);
                currentStage = nextStage;
            }
            // Runs for every row, including the one that opened a new stage, so that row becomes
            // the first match of the new stage.
            matches.add(mapMatchFromCache(cachedMatch));
        }
        // The last stage goes to the front under "results", like the earlier stages, and is
        // appended at the end for every other mode.
        if (tournamentStage.getMatches().size() > 0) {
            if ("results".equals(matchType)) {
                tournamentStages.add(0, tournamentStage);
            } else {
                tournamentStages.add(tournamentStage);
            }
        }
        return tournamentStages;
    }
}
