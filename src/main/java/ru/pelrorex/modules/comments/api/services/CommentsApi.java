/*
 * Declares the Retrofit endpoints for reading comments on an object and for posting a new one.
 * Query parameters carry paging (count and from) and sort order, and for posting they carry the
 * target document and the parent comment. Reads return RxJava Observable or Single streams. The
 * older list call and the post call return a Retrofit Call, which the caller must execute or
 * enqueue itself.
 */
package ru.pelrorex.modules.comments.api.services;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.pelrorex.modules.comments.api.model.Comment;
import ru.pelrorex.modules.comments.api.model.CommentsWrapper;
import ru.pelrorex.modules.comments.api.model.PostedCommentWrapper;

import rx.Observable;
import rx.Single;

public interface CommentsApi {

	@GET("/stat/export/iphone/comment.json")
	Observable<Comment> getCommentInfo(@Query("id") long id);

	@GET("/stat/export/iphone/status/comments.json")
	Observable<CommentsWrapper> getStatusComments(
		@Query("id") long newsId,
		@Query("count") int count,
		@Query("from") int offset,
		@Query("order") String order
	);

	/**
	 * The type fills the path segment, so type "video" requests
	 * /stat/export/iphone/video_comments.json.
	 */
	@GET("/stat/export/iphone/{type}_comments.json")
	Single<CommentsWrapper> getComments(
		@Path("type") String type,
		@Query("id") long objectId,
		@Query("count") int count,
		@Query("from") int offset,
		@Query("order") String order
	);

	@Deprecated
	@GET("/stat/export/iphone/{type}_comments.json")
	Call<CommentsWrapper> getCommentsOld(
		@Path("type") String type,
		@Query("id") long objectId,
		@Query("count") int count,
		@Query("from") int offset,
		@Query("order") String order
	);

	/**
	 * The path has no leading slash, so Retrofit resolves it against the base URL's path rather
	 * than the host root, unlike the read endpoints above.
	 */
	@POST("api/comment/mobile/v2/add.json")
	Call<PostedCommentWrapper> postComment(
		@Query("message") String message,
		@Query("doc_id") long docId,
		@Query("doc_class_id") String docClassId,
		@Query("source_type") long sourceType,
		@Query("p_comment_id") long commentId
	);
}
