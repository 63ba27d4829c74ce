/*
 * Turns a live message's HTML into one typed content object. build parses it with Jsoup and
 * chooses by priority: the first iframe gives a video, else the first img gives a GIF or image,
 * else the whole HTML becomes linked text. The locale holder's base URL resolves video addresses.
 */
package ru.pelrorex.modules.match.entities.matchonline.livemessage;

import android.content.Context;
import android.text.SpannableString;
import android.text.util.Linkify;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.feed.util.FeedHelper;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnlineDTO;
import ru.pelrorex.modules.utils.text.TextUtils;
import ru.pelrorex.modules.utils.text.UrlNormalizer;
import ru.pelrorex.modules.utils.ui.span.SafeUrlSpan;

public class LiveMessageContentBuilder {
	private Context ctx;
	private ILocaleHolder localeHolder;

	@Inject
	public LiveMessageContentBuilder(Context ctx, ILocaleHolder localeHolder) {
		this.ctx = ctx;
		this.localeHolder = localeHolder;
	}

	@Nullable
	public LiveMessageContent build(MatchOnlineDTO.Message message) {
		String content = message.getContent();
		if (content == null) {
			return null;
		}
		Document document = Jsoup.parse(content);

		Element imgEl = document.select("img").first();
		Element iframeEl = document.select("iframe").first();

		LiveMessageContent liveMessageContent;

		if (iframeEl != null) {
			liveMessageContent = buildVideo(iframeEl);
		} else if (imgEl != null) {
			liveMessageContent = buildImage(imgEl);
		} else {
			// Renders the raw HTML, links URL-like text, then replaces those link spans with ones
			// using the normal and pressed link colours.
			CharSequence body = TextUtils.fromHtml(message.getContent());
			SpannableString spannableBody = new SpannableString(body);
			Linkify.addLinks(spannableBody, TextUtils.URL_PATTERN(), "");
			CharSequence linked = SafeUrlSpan.Companion.replaceURLSpans(spannableBody, ContextCompat.getColor(ctx, R.color.text_link), ContextCompat.getColor(ctx, R.color.text_link_press));
			liveMessageContent = new LiveMessageText(linked);
		}

		return liveMessageContent;
	}

	private VideoLiveMessageContent buildVideo(final Element iframeEl) {
		String attr = iframeEl.attr("src");
		if (attr == null) return null;

		String normUrl = UrlNormalizer.INSTANCE.normalize(attr, localeHolder.getBaseUrl());

		return new VideoLiveMessageContent(normUrl, normUrl, FeedHelper.isOwnVideo(normUrl));
	}

	private LiveMessageContent buildImage(final Element imgEl) {
		String attr = imgEl.attr("src");
		if (attr == null) return null;

		// Any ".gif" substring selects the GIF type, e.g. "x.gif?w=1"; other URLs become plain
		// images.
		return attr.contains(".gif") ? new LiveMessageGif(attr) : new ImageLiveMessageContent(attr);
	}
}
