/*
 * Wraps the stats service's HTTP export endpoints behind one method per endpoint. Each method
 * builds a RestClient for a fixed URL, adds a parameter only for each non-null field of its params
 * object, logs the request string, fetches the body and parses it with the shared Gson instance.
 * Every request catches any exception, prints its stack trace and returns the value set before the
 * request, so callers get empty objects, empty lists, false or null rather than an exception.
 * sendChatMessage is the only POST; it sends a session cookie and judges success by the HTTP
 * status code.
 */
package ru.pelrorex.api.tournament;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.beshkenadze.android.utils.RestClient;

import org.apache.http.HttpResponse;

import ru.pelrorex.api.tournament.object.MatchChatData;
import ru.pelrorex.api.tournament.object.MatchData;
import ru.pelrorex.api.tournament.object.MatchOnlineData;
import ru.pelrorex.api.tournament.object.MatchStatisticData;
import ru.pelrorex.api.tournament.object.SeasonData;
import ru.pelrorex.api.tournament.object.TournamentCalendarData;
import ru.pelrorex.api.tournament.object.TournamentProfileData;
import ru.pelrorex.api.tournament.object.TournamentShortData;
import ru.pelrorex.api.tournament.object.TournamentStatisticsData;
import ru.pelrorex.api.tournament.object.TournamentsData;
import ru.pelrorex.api.tournament.params.BaseTournamentParams;
import ru.pelrorex.api.tournament.params.CenterTournamentsParams;
import ru.pelrorex.api.tournament.params.MatchChatParams;
import ru.pelrorex.api.tournament.params.MatchStatParams;
import ru.pelrorex.api.tournament.params.MatchesParams;
import ru.pelrorex.api.tournament.params.SendMatchChatParams;
import ru.pelrorex.api.tournament.params.TournamentParams;
import ru.pelrorex.common.MyLogger;

public class TournamentApi {
	/**
	 * One Gson instance, created in the constructor, is reused by every method to parse responses.
	 */
	private Gson mGson;

	public TournamentApi() {
		super();
		mGson = new Gson();
	}

	public TournamentsData getCenterTournaments(
			CenterTournamentsParams centerTournamentsParams) {
		// This empty object is returned only when the request or parsing throws; if the body is
		// empty, Gson returns null and null is passed back to the caller.
		TournamentsData gdata = new TournamentsData();
		try {
			RestClient rest = new RestClient(
					"http://ua.stats.example/stat/export/iphone/center_tournaments.json");
			// category_id and date are each sent only when set; with neither set, the endpoint is
			// called with no parameters.
			if (centerTournamentsParams.getCategoryId() != null)
				rest.addParam("category_id",
						centerTournamentsParams.getCategoryId());
			if (centerTournamentsParams.getDate() != null)
				rest.addParam("date", centerTournamentsParams.getDate());
			MyLogger.i("rest:" + rest.exportRequestString());
			String data = rest.getRequest();
			gdata = mGson.fromJson(data, TournamentsData.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gdata;
	}

	public MatchData[] getMatches(MatchesParams matchesParams) {
		// The fallback is a zero-length array rather than null, so callers can loop over the
		// result without checking.
		MatchData[] gdata = new MatchData[0];
		try {
			RestClient rest = new RestClient(
					"http://ua.stats.example/stat/export/iphone/matches.json");
			if (matchesParams.getCategoryId() != null)
				rest.addParam("category_id", matchesParams.getCategoryId());
			if (matchesParams.getDate() != null)
				rest.addParam("date", matchesParams.getDate());
			if (matchesParams.getTournamentId() != null)
				rest.addParam("tournament_id", matchesParams.getTournamentId());
			MyLogger.i("url:" + rest.exportRequestString());
			String res = rest.getRequest();
			// The body is expected to be a JSON array; an object or a malformed body throws, and
			// the empty array is returned.
			gdata = mGson.fromJson(res, MatchData[].class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gdata;
	}

	public TournamentProfileData getStatTable(
			BaseTournamentParams tournamentParams) {
		TournamentProfileData statTable = new TournamentProfileData();
		try {
			RestClient rest = new RestClient(
					"http://ua.stats.example/stat/export/iphone/stat_table.json");
			// Only the tournament id is sent; when it is null, the request goes out with no
			// parameters.
			if (tournamentParams.getId() != null)
				rest.addParam("id", tournamentParams.getId());
			MyLogger.i("rest:" + rest.exportRequestString());
			String data = rest.getRequest();
			statTable = mGson.fromJson(data, TournamentProfileData.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return statTable;
	}

	public MatchOnlineData getMatchOnline(MatchStatParams statParams) {
		MatchOnlineData gdata = new MatchOnlineData();
		try {
			RestClient rest = new RestClient(
					"http://ua.stats.example/stat/export/iphone/match_online.json");
			// The null check uses getMatchId, but the value sent is getMatchIdString, so the id
			// goes out in its string form.
			if (statParams.getMatchId() != null)
				rest.addParam("id", statParams.getMatchIdString());
			MyLogger.i("rest:" + rest.exportRequestString());
			String data = rest.getRequest();
			gdata = mGson.fromJson(data, MatchOnlineData.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gdata;
	}

	public MatchStatisticData getMatchStatistic(MatchStatParams statParams) {
		MatchStatisticData gdata = new MatchStatisticData();
		try {
			RestClient rest = new RestClient(
					"http://ua.stats.example/stat/export/iphone/match_stat.json");
			if (statParams.getMatchId() != null)
				rest.addParam("id", statParams.getMatchIdString());
			MyLogger.i("rest:" + rest.exportRequestString());
			String data = rest.getRequest();
			gdata = mGson.fromJson(data, MatchStatisticData.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gdata;
	}

	public MatchChatData getMatchChatMessages(MatchChatParams matchChatParams) {
		MatchChatData gdata = new MatchChatData();
		try {
			RestClient rest = new RestClient(
					"http://ua.stats.example/stat/export/iphone/match_chat.json");

			// id, count and from are each added only when non-null, so any combination of them can
			// be left out.
			if (matchChatParams.getId() != null)
				rest.addParam("id", matchChatParams.getId());
			if (matchChatParams.getCount() != null)
				rest.addParam("count", matchChatParams.getCount());
			if (matchChatParams.getFrom() != null)
				rest.addParam("from", matchChatParams.getFrom());

			MyLogger.i("rest:" + rest.exportRequestString());
			String data = rest.getRequest();
			gdata = mGson.fromJson(data, MatchChatData.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gdata;
	}

	public boolean sendChatMessage(SendMatchChatParams messageParams) {
		// Stays false unless a session id is present and the server answers with status 200.
		boolean res = false;
		try {
			RestClient rest = new RestClient(
					"https://ua.stats.example/stat/export/iphonechat/add");
			// Without a session id nothing is sent and the method returns false.
			if (messageParams.getSid() != null) {
				// The session id is sent as the rm_sid cookie rather than as a parameter.
				rest.addHeader("Cookie", "rm_sid=" + messageParams.getSid());

				if (messageParams.getMatchId() != null)
					rest.addParam("match_id", messageParams.getMatchId()
							.toString());
				if (messageParams.getChatType() != null)
					rest.addParam("chat_type", messageParams.getChatType()
							.toString());
				if (messageParams.getLastId() != null)
					rest.addParam("last_id", messageParams.getLastId()
							.toString());
				if (messageParams.getMessage() != null)
					rest.addParam("message", messageParams.getMessage());

				MyLogger.i("rest:" + rest.exportRequestString());
				// The response body is only logged; success is decided from the status line of the
				// response that the client keeps afterwards.
				String data = rest.postRequest(null);
				MyLogger.i(data);
				HttpResponse response = rest.getHttpResponse();
				// Only an exact 200 counts as success; any other status, including other 2xx
				// codes, returns false.
				if (response.getStatusLine().getStatusCode() == 200) {
					res = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	@SuppressWarnings("unchecked")
	public ArrayList<TournamentShortData> getStatisticsTournaments(
			CenterTournamentsParams statisticsParams,
			String methodApi) {
		ArrayList<TournamentShortData> gdata = new ArrayList<TournamentShortData>();
		try {
			RestClient rest = new RestClient(methodApi);
			if (statisticsParams.getCategoryId() != null)
				rest.addParam("category_id", statisticsParams.getCategoryId());
			MyLogger.i("rest:" + rest.exportRequestString());
			String data = rest.getRequest();
			// The TypeToken keeps List<TournamentShortData> at runtime, so Gson fills the list
			// with TournamentShortData elements rather than generic maps.
			Type list = new TypeToken<List<TournamentShortData>>() {
			}.getType();
			// The cast relies on Gson building an ArrayList for a List type by default; an empty
			// body parses to null, and null is what gets returned here.
			gdata = (ArrayList<TournamentShortData>) mGson.fromJson(data, list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gdata;
	}

	public ArrayList<TournamentShortData> getPopularTournaments(
			CenterTournamentsParams statisticsParams) {
		// Reuses the shared list fetch with the popular-tournaments URL, so only category_id is
		// sent.
		return getStatisticsTournaments(statisticsParams,
				"http://ua.stats.example/stat/export/iphone/popular_tournaments.json");
	}

	public TournamentShortData getTournamentShortInfo(
			BaseTournamentParams shortInfoParams) {
		// Unlike the other methods, the fallback here is null, so callers must check for it after
		// a failed request.
		TournamentShortData gdata = null;
		try {
			RestClient rest = new RestClient(
					"http://ua.stats.example/stat/export/iphone/tournament_info.json");
			if (shortInfoParams.getId() != null)
				rest.addParam("tournament", shortInfoParams.getId());
			if (shortInfoParams.getTag() != null)
				rest.addParam("tag", shortInfoParams.getTag());
			MyLogger.i("rest:" + rest.exportRequestString());
			String data = rest.getRequest();

			gdata = mGson.fromJson(data, TournamentShortData.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gdata;
	}

	@SuppressWarnings("unchecked")
	public ArrayList<SeasonData> getTournamentSeasonsInfo(
			BaseTournamentParams tournamentParams) {
		ArrayList<SeasonData> gdata = new ArrayList<SeasonData>();
		try {
			RestClient rest = new RestClient(
					"http://ua.stats.example/stat/export/iphone/tournament_stat_seasons.json");
			if (tournamentParams.getId() != null)
				rest.addParam("tournament", tournamentParams.getId());
			if (tournamentParams.getTag() != null)
				rest.addParam("tag", tournamentParams.getTag());
			MyLogger.i("rest:" + rest.exportRequestString());
			String data = rest.getRequest();
			Type list = new TypeToken<List<SeasonData>>() {
			}.getType();
			gdata = (ArrayList<SeasonData>) mGson.fromJson(data, list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Turns a null parse of an empty body into an empty list, so this method never returns
		// null.
		return gdata == null ? new ArrayList<SeasonData>() : gdata;
	}

	@SuppressWarnings("unchecked")
	public ArrayList<TournamentCalendarData> getTournamentCalendar(
			TournamentParams params) {
		ArrayList<TournamentCalendarData> gdata = new ArrayList<TournamentCalendarData>();
		try {
			RestClient rest = new RestClient(
					"http://ua.stats.example/stat/export/iphone/tournament_calendar.json");
			if (params.getId() != null)
				rest.addParam("tournament", params.getId());
			if (params.getTag() != null)
				rest.addParam("tag", params.getTag());
			// season_id and month narrow the calendar, and each is added only when set.
			if (params.getSeasonId() != null)
				rest.addParam("season_id", params.getSeasonId());
			if (params.getMonth() != null)
				rest.addParam("month", params.getMonth());
			MyLogger.i("rest:" + rest.exportRequestString());
			String data = rest.getRequest();
			Type list = new TypeToken<List<TournamentCalendarData>>() {
			}.getType();
			gdata = (ArrayList<TournamentCalendarData>) mGson.fromJson(data,
					list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// As with the seasons call, a null from Gson becomes an empty list, so callers never get
		// null.
		return gdata == null ? new ArrayList<TournamentCalendarData>() : gdata;
	}

	public TournamentStatisticsData getTournamentStatistics(
			TournamentParams params) {
		TournamentStatisticsData gdata = new TournamentStatisticsData();
		try {
			RestClient rest = new RestClient(
					"http://ua.stats.example/stat/export/iphone/tournament_stat.json");
			if (params.getId() != null)
				rest.addParam("tournament", params.getId());
			if (params.getTag() != null)
				rest.addParam("tag", params.getTag());
			if (params.getSeasonId() != null)
				rest.addParam("season_id", params.getSeasonId());

			MyLogger.i("rest:" + rest.exportRequestString());
			String data = rest.getRequest();
			gdata = mGson.fromJson(data,
					TournamentStatisticsData.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Replaces a null parse with an empty object, so the caller always gets a non-null result.
		return gdata == null ? new TournamentStatisticsData()
				: gdata;
	}

}
