/*
 * Fetches news from a remote JSON feed and maps the response with Gson onto NewsData or
 * NewsDataList. Each method builds a RestClient for one endpoint, adds only the parameters that
 * are non-null, performs the request and parses the body. Any exception is printed, and the
 * freshly built empty object is returned instead, so callers never see an exception.
 */
package ru.pelrorex.api.news;

import com.google.gson.Gson;

import net.beshkenadze.android.utils.RestClient;

import ru.pelrorex.api.news.object.NewsData;
import ru.pelrorex.api.news.object.NewsDataList;
import ru.pelrorex.api.news.params.NewsItemParams;
import ru.pelrorex.api.news.params.NewsParams;
import ru.pelrorex.common.MyLogger;

public class NewsApi {
	/**
	 * One Gson instance is shared by all NewsApi instances, since Gson keeps no per-call state
	 * between conversions.
	 */
	private static Gson mGson = new Gson();
	
	public NewsData getItem(NewsItemParams params){		
		NewsData gdata = new NewsData();
		try {
			RestClient rest = new RestClient("http://feeds.example/stat/export/iphone/news_item.json");
			if(params.getId()!=null)
				rest.addParam("id", params.getId() );
			MyLogger.i("rest:"+ rest.exportRequestString());
			gdata = mGson.fromJson(rest.getRequest(), NewsData.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gdata;
	}
	
	public NewsDataList getList(NewsParams params){		
		NewsDataList gdata = new NewsDataList();
		String url; 
		// The build-wide template type chooses the feed: SPORT uses the plain news feed, and every
		// other type uses the tag-based one.
		if(ru.pelrorex.api.DEFINED.TEMPLATE_TYPE == ru.pelrorex.api.DEFINED.TemplateType.SPORT){
			url = "http://feeds.example/stat/export/iphone/news.json";
		}
		else{
			url = "http://feeds.example/stat/export/iphonetags/news.json";
		}
		try {
		RestClient rest = new RestClient(url);

		
		if(params.getCategoryId()!=null)
			rest.addParam("category_id", params.getCategoryId() );
		
		if(params.getTags()!=null)
			rest.addParam("tags", params.getTags() );
		if(params.getFrom()!=null){
				rest.addParam("from", params.getFrom() );
		}
		if(params.getCount() != null)
			rest.addParam("count", params.getCount() );
		String data = rest.getRequest();
		MyLogger.i(rest.exportRequestString());
		gdata = mGson.fromJson(data, NewsDataList.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gdata;
	}
}
