/*
 * Sends a rating for one rate type as a POST and maps the JSON reply onto RateData. It returns an
 * empty RateData when no session id is given or when any step throws.
 */
package ru.pelrorex.api.rate;

import com.google.gson.Gson;

import net.beshkenadze.android.utils.RestClient;

import ru.pelrorex.api.rate.params.RateParams;

public class RateApi {
	
	private static Gson mGson = new Gson();
	
	public RateData rateRecord(RateParams params){
		RateData gdata = new RateData();
		
		try {
			String url = "https://stats.example/rate/"+ params.getRateType();
			RestClient rest = new RestClient(url);
			// The session id goes in the request as a cookie. Without it no request is sent and
			// the empty default is returned.
			if(params.getSid() == null) return gdata;
			rest.addHeader("Cookie", "rm_sid="+params.getSid());
			if(params.getFormat() != null) rest.addParam("format", params.getFormat().toString());
			if(params.getId() != null) rest.addParam("id", params.getId());
			if(params.getType() != null) rest.addParam("type", params.getType().toString());
			String data = rest.postRequest(null);
			// Gson returns null for an empty reply body, so callers may receive null as well as
			// the empty default.
			gdata = mGson.fromJson(data, RateData.class);
		} catch (Exception e) { }
	
		
		return gdata;
	}
}
