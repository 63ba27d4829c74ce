/*
 * Moves bookmarks from three legacy serialized lists (news, blog posts and materials) into the
 * bookmarks database. run first loads the existing bookmarks, then converts each legacy entry with
 * buildBookmark, which also writes the entry's content to a JSON file. Entries whose doc type id
 * and id already exist are skipped, and all new records are saved in a single call at the end.
 */
package ru.pelrorex.update;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.api.news.object.ContentData;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.tasks.update.UpdateRunnable;
import ru.pelrorex.modules.feed.bookmarks.BookmarkContent;
import ru.pelrorex.modules.feed.bookmarks.BookmarksSource;
import ru.pelrorex.modules.storage.model.feed.BookmarkCache;
import ru.pelrorex.modules.utils.IOUtils;
import ru.pelrorex.modules.utils.text.TextUtils;

public class TransferBookmarks implements UpdateRunnable {

	private Context ctx;
	private Gson gson;
	private BookmarksSource manager;
	private List<BookmarkCache> existing;

	@Inject
	public TransferBookmarks(Context ctx, Gson gson, BookmarksSource manager) {
		this.ctx = ctx;
		this.gson = gson;
		this.manager = manager;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		// existing must be loaded before any call to alreadyTransfered, which iterates over it; it
		// is reloaded on each run.
		existing = manager.readFromDB();

		List<BookmarkCache> toSave = new ArrayList<>();

		// A null result skips this section. The unchecked cast assumes the file holds a list of
		// ContentData.
		List<ContentData> news = (List<ContentData>) IOUtils.readFromFile(ctx, "favorite_articles_news.dat");
		if (news != null) {
			for (ContentData data : news) {
				BookmarkCache cache = buildBookmark(DocType.NEWS, data);
				// Duplicates are checked only against the database, so two identical legacy
				// entries would both be added. The content file is written by buildBookmark even
				// for entries that are skipped here.
				if (!alreadyTransfered(cache)) {
					toSave.add(cache);
				}
			}
		}

		List<ContentData> posts = (List<ContentData>) IOUtils.readFromFile(ctx, "favorite_articles_posts.dat");
		if (posts != null) {
			for (ContentData data : posts) {
				BookmarkCache cache = buildBookmark(DocType.BLOG_POST, data);
				if (!alreadyTransfered(cache)) {
					toSave.add(cache);
				}
			}
		}

		List<ContentData> materials = (List<ContentData>) IOUtils.readFromFile(ctx, "favorite_articles_materials.dat");
		if (materials != null) {
			for (ContentData data : materials) {
				BookmarkCache cache = buildBookmark(DocType.MATERIAL, data);
				if (!alreadyTransfered(cache)) {
					toSave.add(cache);
				}
			}
		}

		// The save happens only after all three sections succeed, so an exception in any earlier
		// step saves nothing.
		manager.save(toSave);
	}

	private BookmarkCache buildBookmark(DocType docType, ContentData data) {
		BookmarkCache cache = new BookmarkCache();
		cache.setId(data.getId());
		cache.setType(docType.name);
		cache.setLink(data.getLink());
		cache.setDocTypeId(docType.id);
		cache.setTitle(data.getTitle());
		cache.setImageTop(data.getImage_top());
		cache.setBlogTitle(data.getBlogTitle());
		cache.setCategoryId(data.getCategoryId());

		// The bookmark time keeps the raw value, while postedTime is divided by 1000, so
		// 1500000000000 becomes 1500000000.
		cache.setBookmarkTime(data.getPostedTime());

		long postedTime = data.getPostedTime() / 1000;
		// An empty post id becomes 0. A non-numeric one makes parseLong throw
		// NumberFormatException, which ends the whole run.
		long postId = TextUtils.notEmpty(data.getPostId()) ? Long.parseLong(data.getPostId()) : 0;

		cache.setPostId(postId);
		cache.setPostedTime(postedTime);

		String fileName = BookmarksSource.getFileName(docType.name, data.getId());
		String filePath = BookmarksSource.getFilePath(ctx, docType.name, data.getId());
		File file = new File(filePath);
		File dir = file.getParentFile();
		// mkdirs is tried only when the directory is missing, and a failed creation throws, which
		// stops the run before anything is saved.
		if (!dir.exists() && !dir.mkdirs()) {
			throw new IllegalStateException("Can not create directory for bookmark files, abort bookmark saving.");
		}
		// The article content goes into the JSON file rather than the database record, and the
		// third argument is null.
		BookmarkContent toSave = new BookmarkContent(cache.getId(), data.getContent(), null);
		IOUtils.writeString(file, gson.toJson(toSave, BookmarkContent.class));
		cache.setFileName(fileName);

		return cache;
	}

	private boolean alreadyTransfered(BookmarkCache cache) {
		for (BookmarkCache bookmarkCache : existing) {
			if (bookmarkCache.getDocTypeId() == cache.getDocTypeId() && bookmarkCache.getId() == cache.getId()) {
				return true;
			}
		}
		return false;
	}
}
