/*
 * Fetches one photo gallery by id from the JSON feed and parses the response with Gson into
 * PhotoGalleryData; on any failure the empty default object is returned.
 */
package ru.pelrorex.api.photo;

import com.google.gson.Gson;

import net.beshkenadze.android.utils.RestClient;

import ru.pelrorex.api.photo.object.PhotoGalleryData;
import ru.pelrorex.api.photo.params.PhotoGalleryParams;
import ru.pelrorex.common.MyLogger;

public class GalleryApi {
	private Gson mGson = new Gson();

	public PhotoGalleryData getPhotoGallery(PhotoGalleryParams params) {
		PhotoGalleryData photoGalleryData = new PhotoGalleryData();
		try {
			RestClient rest = new RestClient("http://feeds.example/stat/export/iphone/photogallery.json");
			// A missing id throws here, but the empty handler below catches the exception, so no
			// request is sent and the caller receives the empty default object.
			if (params.getId() == null) {
				throw new IllegalArgumentException("id is required");
			}
			rest.addParam("id", params.getId());

			if (params.getFrom() != null) {
				rest.addParam("from", params.getFrom());
			}
			if (params.getCount() != null) {
				rest.addParam("count", params.getCount());
			}
			MyLogger.i(rest.exportRequestString());
			photoGalleryData = mGson.fromJson(rest.getRequest(),
					PhotoGalleryData.class);
		} catch (Exception e) {
		}
		return photoGalleryData;
	}

}
