/*
 * Fetches team and player data from the stats export. Each method builds a RestClient for one JSON
 * endpoint, adds only the non-null parameters, logs the request string, sends a GET and maps the
 * reply with Gson. Three season-list endpoints share getTeamSeasonsInfo and differ only in URL.
 * Player info is parsed by a separate Gson whose PlayerTeams handling tolerates non-object values.
 * Most methods print failures and return an empty object or list. getTeamInfo, getPlayerInfo and
 * getTeamSeasonData may return null instead.
 */
package ru.pelrorex.api.team;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.beshkenadze.android.utils.RestClient;

import ru.pelrorex.api.BaseParams;
import ru.pelrorex.api.team.object.LineupPlayerData;
import ru.pelrorex.api.team.object.PlayerCareerData;
import ru.pelrorex.api.team.object.PlayerInfoData;
import ru.pelrorex.api.team.object.PlayerStatisticsData;
import ru.pelrorex.api.team.object.PlayerTeams;
import ru.pelrorex.api.team.object.TeamInfoData;
import ru.pelrorex.api.team.object.TeamProfileMatch;
import ru.pelrorex.api.team.object.TeamStatisticsData;
import ru.pelrorex.api.team.params.TeamAndPlayerParams;
import ru.pelrorex.api.team.params.TeamAndPlayerStatisticsParams;
import ru.pelrorex.api.tournament.object.SeasonData;
import ru.pelrorex.common.MyLogger;

public class TeamAndPlayerApi {

	/**
	 * One static Gson is shared by every instance. Gson instances are thread-safe, so concurrent
	 * calls can parse with it.
	 */
	private static Gson mGson = new Gson();
	
	public TeamInfoData getTeamInfo(TeamAndPlayerParams params){
		
		TeamInfoData gdata = null;
		try{
			RestClient rest = new RestClient("http://stats.example/stat/export/iphone/" + "teaminfo_matches.json");
			// Tag takes precedence over team id. With both a tag and team 42 set, only tag is
			// sent.
			if(params.getTag()!= null){
				rest.addParam("tag", params.getTag());
			}
			else if(params.getTeamId() != null){
				rest.addParam("team", params.getTeamId());			
			}
			MyLogger.i("rest:" + rest.exportRequestString());
			String data = rest.getRequest();
		    gdata = mGson.fromJson(data, TeamInfoData.class);			
		}
		catch(Exception e){			
			e.printStackTrace();
		}
		
		return gdata;
	}

	public ArrayList<LineupPlayerData> getLineup(TeamAndPlayerParams params){
		
		// The anonymous TypeToken subclass keeps the generic element type. A plain class literal
		// would make Gson fill the list with maps instead of LineupPlayerData.
		Type itemsListType = new TypeToken<ArrayList<LineupPlayerData>>(){}.getType();
		ArrayList<LineupPlayerData> gdata = new ArrayList<LineupPlayerData>();
		try{
			RestClient rest = new RestClient("http://stats.example/stat/export/iphone/" + "teamplayers.json");
			if(params.getTag()!= null) {
				rest.addParam("tag", params.getTag());
			}
			else if(params.getTeamId() != null) {
				rest.addParam("team", params.getTeamId());
			}				
			MyLogger.i("rest:" + rest.exportRequestString());
			String data = rest.getRequest();
			gdata = mGson.fromJson(data, itemsListType);
		}
		catch(Exception e){	
			e.printStackTrace();
		}
		
		// fromJson yields null on an empty body. Replacing it here means callers always get a
		// list, possibly empty.
		if(gdata == null) return new ArrayList<LineupPlayerData>();
		else return gdata;
	}
	
	
	/**
	 * The endpoint comes from the caller. Unlike getTeamInfo, tag and team are both sent when both
	 * are set. Only these two parameters are ever added.
	 */
	public ArrayList<SeasonData> getTeamSeasonsInfo(TeamAndPlayerParams params, String url){
		ArrayList<SeasonData> gdata = new ArrayList<SeasonData>();
		try{
			RestClient rest = new RestClient(url);
			if(params.getTag() != null){
				rest.addParam("tag", params.getTag());
			}
			if(params.getTeamId() != null){
				rest.addParam("team", params.getTeamId());
			}
			MyLogger.i("rest:" + rest.exportRequestString());
			String data = rest.getRequest();
			
			// The target type is List<SeasonData>, and Gson builds an ArrayList for List types, so
			// assigning the result to an ArrayList works.
			gdata = mGson.fromJson(data, new TypeToken<List<SeasonData>>(){}.getType());		
			
		}
		catch(Exception e){
			e.printStackTrace();
		}
		if(gdata == null) return new ArrayList<SeasonData>();

		return gdata;
	}
	
	
	public ArrayList<SeasonData> getTeamStatisticsSeasons(TeamAndPlayerParams params) {
		return getTeamSeasonsInfo(params,"http://stats.example/stat/export/iphone/" + "team_stat_seasons.json");
	}

	
	/**
	 * The four filters are independent, so any combination of tag, team, season and tournament may
	 * be sent.
	 */
	public TeamStatisticsData getTeamStatisticsInfo(TeamAndPlayerStatisticsParams params){
		TeamStatisticsData gdata = new TeamStatisticsData();
		try{
			RestClient rest = new RestClient("http://stats.example/stat/export/iphone/" + "team_stat.json");
			if(params.getTag() != null){
				rest.addParam("tag", params.getTag());
			}
			if(params.getTeam() != null) {
				rest.addParam("team", params.getTeam());
			}
			if(params.getSeasonId() != null) {
				rest.addParam("season_id", params.getSeasonId());
			}
			if(params.getTournamentId() != null) {
				rest.addParam("tournament_id", params.getTournamentId());
			}
			MyLogger.i("rest:" + rest.exportRequestString());
			String data = rest.getRequest();
			gdata = mGson.fromJson(data, TeamStatisticsData.class);			
	
		}
		catch(Exception e){
			e.printStackTrace();
		}
		// A null parse result from an empty body is replaced by a fresh TeamStatisticsData, so
		// callers never see null.
		if(gdata == null) return new TeamStatisticsData();
		return gdata;
	}

	public ArrayList<SeasonData> getTeamCalendarSeasons(TeamAndPlayerParams params) {
		return getTeamSeasonsInfo(params, "http://stats.example/stat/export/iphone/" + "team_full_calendar_seasons.json");
	}

	/**
	 * Same filters as the team statistics request, plus an optional year. The result is always a
	 * non-null list.
	 */
	public ArrayList<TeamProfileMatch> getTeamCalendarMatches(TeamAndPlayerStatisticsParams params) {
		ArrayList<TeamProfileMatch> gdata = new ArrayList<TeamProfileMatch>();
		try{
			RestClient rest = new RestClient("http://stats.example/stat/export/iphone/" + "team_full_calendar.json");
			if(params.getTag() != null){
				rest.addParam("tag", params.getTag());
			}
			if(params.getTeam() != null) {
				rest.addParam("team", params.getTeam());
			}
			if(params.getSeasonId() != null) {
				rest.addParam("season_id", params.getSeasonId());
			}
			if(params.getTournamentId() != null) {
				rest.addParam("tournament_id", params.getTournamentId());
			}
			if(params.getYear() != null) {
				rest.addParam("year", params.getYear());
			}

			MyLogger.i("rest:" + rest.exportRequestString());
			
			String data = rest.getRequest();
			gdata = mGson.fromJson(data, new TypeToken<ArrayList<TeamProfileMatch>>(){}.getType());

		}
		catch(Exception e){
			e.printStackTrace();
		}
		if(gdata == null) return new ArrayList<TeamProfileMatch>();
		return gdata;
	}

    /**
     * Takes BaseParams rather than the team parameter types, and creates its own Gson on every
     * call. Request and parse failures are ignored silently and leave the result null.
     */
    public List<SeasonData> getTeamSeasonData(BaseParams params) {
        RestClient rest = new RestClient("http://stats.example/stat/export/iphone/" + "team_full_calendar_seasons.json");
        if(params.getTag() != null){
            rest.addParam("tag", params.getTag());
        }
        if(params.getTeam() != null) {
            rest.addParam("team", params.getTeam());
        }
        if(params.getSeasonId() != null) {
            rest.addParam("season_id", params.getSeasonId());
        }
        if(params.getTournamentId() != null) {
            rest.addParam("tournament_id", params.getTournamentId());
        }
        if(params.getYear() != null) {
            rest.addParam("year", params.getYear());
        }

        Gson gson = new Gson();
        MyLogger.i("rest: " + rest.exportRequestString());

        List<SeasonData> seasonDataList = null;
        try {
            // The network call runs inside the try, so connection errors and malformed JSON both
            // end in a null return.
            seasonDataList = gson.fromJson(rest.getRequest(), new TypeToken<ArrayList<SeasonData>>(){}.getType());
        } catch (Exception ignored) {
        }

        return seasonDataList;
    }

	public PlayerInfoData getPlayerInfo(TeamAndPlayerParams params){
		
		PlayerInfoData gdata = null;
		try{
			RestClient rest = new RestClient("http://stats.example/stat/export/iphone/" + "playerinfo_short.json");
			// As with team info, a tag wins: the player id is sent only when no tag is set.
			if(params.getTag()!= null){
				rest.addParam("tag", params.getTag());
			}
			else if(params.getPlayer() != null){
				rest.addParam("player", params.getPlayer());
			}						
			MyLogger.i("rest:" + rest.exportRequestString());
			String data = rest.getRequest();
			// Player info is parsed through a custom deserializer rather than the shared Gson, so
			// a malformed teams value does not abort the whole parse.
			gdata = deserializePlayerInfoData(data);			
		}
		catch(Exception e){	
			e.printStackTrace();
		}
		
		return gdata;
	}
	
	
	/**
	 * The shared helper sends only tag and team, so the player here is identified through one of
	 * those two values.
	 */
	public ArrayList<SeasonData> getPlayerStatisticsSeasons(TeamAndPlayerParams params) {
		return getTeamSeasonsInfo(params,"http://stats.example/stat/export/iphone/" + "player_stat_seasons.json");
	}
	
	public PlayerStatisticsData getPlayerStatisticsInfo(TeamAndPlayerStatisticsParams params){
		PlayerStatisticsData gdata = new PlayerStatisticsData();
		try{
			RestClient rest = new RestClient("http://stats.example/stat/export/iphone/" + "player_stat.json");
			if(params.getTag() != null){
				rest.addParam("tag", params.getTag());
			}
			if(params.getTeam() != null) {
				rest.addParam("player", params.getTeam());
			}
			if(params.getSeasonId() != null) {
				rest.addParam("season_id", params.getSeasonId());
			}
			if(params.getTournamentId() != null) {
				rest.addParam("tournament_id", params.getTournamentId());
			}
			MyLogger.i("rest:" + rest.exportRequestString());
			String data = rest.getRequest();
			gdata = mGson.fromJson(data, PlayerStatisticsData.class);			
	
		}
		catch(Exception e){
			e.printStackTrace();
		}
		if(gdata == null) return new PlayerStatisticsData();
		return gdata;
	}
	
	/**
	 * Tag, player and career type are each sent independently when set. A null or failed parse
	 * yields an empty PlayerCareerData.
	 */
	public PlayerCareerData getPlayerCareer(TeamAndPlayerParams params) {
		PlayerCareerData gdata = new PlayerCareerData();
		try{
			RestClient rest = new RestClient("http://stats.example/stat/export/iphone/" + "player_career.json");
			if(params.getTag() != null){
				rest.addParam("tag", params.getTag());
			}
			if(params.getPlayer() != null) {
				rest.addParam("player", params.getPlayer());
			}
			if(params.getType() != null) {
				rest.addParam("type", params.getType());
			}
			
			MyLogger.i("rest:" + rest.exportRequestString());
			String data = rest.getRequest();
				
	
			gdata = mGson.fromJson(data, PlayerCareerData.class);			
	
		}
		catch(Exception e){
			e.printStackTrace();
		}
		if(gdata == null) return new PlayerCareerData();
		return gdata;
	}
	
	/**
	 * The adapter comes from the plain shared Gson, which has no custom PlayerTeams handling. The
	 * deserializer can therefore delegate to it without calling itself again.
	 */
	private PlayerInfoData deserializePlayerInfoData(String strJson) {
        PlayerTeamsJsonDeserializer playerTeamsDeserializer = new PlayerTeamsJsonDeserializer(mGson.getAdapter(PlayerTeams.class));
        // A new Gson is built on each call with the deserializer registered only for PlayerTeams.
        // Every other type in PlayerInfoData uses default reflective mapping.
        Gson mGson2 = new GsonBuilder().registerTypeAdapter(PlayerTeams.class, playerTeamsDeserializer).create();
        return mGson2.fromJson(strJson, PlayerInfoData.class);
    }
	
	// Reads PlayerTeams only when the JSON value is an object; anything else becomes null
	private static class PlayerTeamsJsonDeserializer implements JsonDeserializer<PlayerTeams> {
        /**
         * The default reflective adapter, used to convert an object-valued tree into PlayerTeams.
         */
        private final TypeAdapter<PlayerTeams> adapter;

        public PlayerTeamsJsonDeserializer(TypeAdapter<PlayerTeams> adapter) {
            this.adapter = adapter;
        }

        @Override
        public PlayerTeams deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // If the server sends an array or a string where an object is expected, this returns
            // null. Without it the mismatch would throw and the whole PlayerInfoData would be
            // lost.
            return json.isJsonObject() ? adapter.fromJsonTree(json) : null;
        }
    }
	
}
