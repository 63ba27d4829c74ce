/*
 * Queries the stats export for favourite tags and for tag or team search, sending each request as
 * a GET after logging it. getFavouriteTags maps the reply onto FavouriteTagsData and returns null
 * on failure. searchSubscriptions hands back the raw JSON text.
 */
package ru.pelrorex.api.subscriptions;

import com.google.gson.Gson;

import net.beshkenadze.android.utils.RestClient;

import ru.pelrorex.api.subscriptions.object.FavouriteTagsData;
import ru.pelrorex.api.subscriptions.params.FavouriteTagsParams;
import ru.pelrorex.common.MyLogger;

public class SubscriptionsApi {
	public static FavouriteTagsData getFavouriteTags(FavouriteTagsParams params) {
		FavouriteTagsData gdata = null;
		
		try {
			RestClient rest = new RestClient("http://stats.example/stat/export/iphone/"
					+ "fav_tags.json");
			// Each parameter is added only when non-null, so unset filters are left out of the
			// query string entirely.
			if (params.getFrom() != null)
				rest.addParam("from", params.getFrom());
			
			if (params.getCount() != null)
				rest.addParam("count", params.getCount());

			if (params.getLogin() != null)
				rest.addParam("login", params.getLogin());
			MyLogger.i(rest.exportRequestString());
			String data = rest.getRequest();
			Gson os = new Gson();
			gdata = os.fromJson(data, FavouriteTagsData.class);

		} catch (Exception e) {
		}

		return gdata;
	}
	
	public static String searchSubscriptions(int type, String query) {
		String data = null;
		String path = null;
		// Type 1 searches tags and type 2 searches teams. Any other value leaves path null and
		// falls through to the fixed reply below.
		switch(type){
		case 1:
			path = "http://stats.example/stat/export/iphone/" + "search_tags.json";
			break;
		case 2:
			path = "http://stats.example/stat/export/iphone/" + "search_teams.json";
			break;
		}
		if(path != null){
			// There is no try block here, so any exception thrown while building or sending this
			// request reaches the caller.
			RestClient rest = new RestClient(path);
			rest.addParam("query", query);
			MyLogger.i(rest.exportRequestString());
			data = rest.getRequest();
		}
		else {
			// Unknown search type: return a fixed sample result
			data = "[{\"tag_id\":455466,\"tag_name\":\"Germany - Greece\",\"sport_name\":\"Футбол\",\"type\":\"команда\"}]";
		}
		
		
		return data;
	}
}
