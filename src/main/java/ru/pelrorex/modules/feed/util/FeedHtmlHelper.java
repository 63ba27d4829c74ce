package ru.pelrorex.modules.feed.util;

import android.content.Context;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.text.apache.StringEscapeUtils;

import timber.log.Timber;

public class FeedHtmlHelper {
    /**
     * Local asset that stands in for images offline and serves as the still preview for GIFs.
     */
    private static final String placeholder = "img_placeholder.webp";

    /**
     * Empty or null content gives an empty page. The template gets three format arguments: font
     * size, the sans-serif font family, and the unescaped content.
     */
    public static String createFeedContentHtml(Context context, String content, boolean hasInet, int fontSize) {
        if (StringUtils.emptyOrNull(content)) {
            return "";
        }
        content = StringEscapeUtils.Companion.unescapeHtml4(content);
        String prepared = context.getString(R.string.html_template, fontSize, "sans-serif", content);
        return proxyContent(prepared, hasInet);
    }

    private static String proxyContent(String html, boolean hasInet) {
        Document document = Jsoup.parse(html);
        Elements imgs = document.select("img");
        for (Element img : imgs) {
            String widthStr = img.attr("width");
            String heightStr = img.attr("height");
            int width = 0;
            int height = 0;
            // A non-numeric width leaves both sizes at 0, because height is parsed in the same try
            // after width.
            try {
                width = StringUtils.notEmpty(widthStr) ? Integer.valueOf(widthStr) : 0;
                height = StringUtils.notEmpty(heightStr) ? Integer.valueOf(heightStr) : 0;
            } catch (Exception ignore) {}
            // Images narrower than 250 px keep their own width and lose the left margin; e.g.
            // width 120 gives "width: 120px; margin-left: 0;".
            if (width > 0 && width < 250) {
                img.attr("style", "width: " + widthStr + "px; margin-left: 0;");
            }
            String src = img.attr("src");
            if (StringUtils.notEmpty(src)) {
                // The extension is the text after the last dot, and startsWith lets "gif?x=1"
                // still count as a GIF.
                int lastDotIndex = src.lastIndexOf('.');
                if (lastDotIndex > 0) {
                    String format = src.substring(lastDotIndex + 1);
                    if (StringUtils.notEmpty(format) && format.startsWith("gif")) {
                        // GIFs of at least 100x100, or with a missing size, become tap-to-load
                        // previews. Smaller GIFs stay as they are, and in both cases continue
                        // skips the link wrapping and placeholder steps.
                        if ((width >= 100 && height >= 100) || (width == 0 || height == 0)) {
                            gifToImg(document, img, src);
                        }
                        continue;
                    }
                }
            }
            // Wrap the image into a link so that tapping it opens the picture
            if (!img.parent().tagName().equals("a")) {
                // The original element is renamed to an anchor that keeps its attributes, and a
                // copy holding only src and style goes inside it. From here on img points at the
                // inner copy, so data-src and the placeholder land on the real image.
                Element imgLocal = document.createElement("img");
                imgLocal.attr("src", src);
                imgLocal.attr("style", img.attr("style"));
                img.tagName("a");
                img.appendChild(imgLocal);
                img.appendChild(document.createElement("br"));
                img = imgLocal;
            }
            // data-src keeps the real URL, so the href below still points at the picture after src
            // is swapped for the placeholder offline.
            img.attr("data-src", src);
            if (!hasInet) {
                img.attr("src", getAssetLink(placeholder));
            }
            if (!img.parent().hasAttr("href")) {
                try {
                    img.parent().attr("href", "image://" + URLEncoder.encode(img.attr("data-src"), "utf8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        Elements iframes = document.select("iframe");
        for (Element element : iframes) {
            videoToImg(document, element, element.attr("src"), hasInet);
        }

        // Object elements carry their media URL in data rather than src.
        Elements objects = document.select("object");
        for (Element element : objects) {
            videoToImg(document, element, element.attr("data"), hasInet);
        }

        Elements embeds = document.select("embed");
        for (Element element : embeds) {
            videoToImg(document, element, element.attr("src"), hasInet);
        }

        // Offline, Instagram embed blockquotes are removed from the page.
        if (!hasInet) {
            Elements blockquotes = document.select("blockquote");
            for (Element element : blockquotes) {
                if (element.attr("class").equals("instagram-media")) {
                    element.remove();
                }
            }
        }
        return document.toString();
    }

    private static void videoToImg(Document document, Element target, String link, boolean hasInet) {
        if (link == null) {
            return;
        }
        String hostUrl;
        String imgUrl;
        try {
            Uri targetUri = Uri.parse(link);

            hostUrl = targetUri.getHost();
            imgUrl = getAssetLink(placeholder);

            if (hostUrl != null && hostUrl.contains("youtube.com")) {
                if (hasInet) {
                    String path = targetUri.getPathSegments().get(targetUri.getPathSegments().size() - 1);
                    imgUrl = String.format("https://img.youtube.com/vi/%1$s/0.jpg", path);
                }
                replaceVideo(document, target, link, imgUrl);
            } else if (hostUrl != null && hostUrl.contains("dailymotion.com")) {
                if (hasInet) {
                    String path = targetUri.getPathSegments().get(targetUri.getPathSegments().size() - 1);
                    imgUrl = String.format("https://www.dailymotion.com/thumbnail/video/%s", path);
                }
                replaceVideo(document, target, link, imgUrl);
            } else if (hostUrl != null && !hostUrl.equals("")) {
                replaceVideo(document, target, link, imgUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void replaceVideo(Document document, Element target, String link, String imgUrl) {
        // The element becomes a div.video whose click hands the original link to
        // ContentJS.openVideo, with the thumbnail and a play icon appended as children.
        target.tagName("div");
        target.addClass("video");
        // Escape the link so it stays inside the JS string literal
        String jsLink = link.replace("\\", "\\\\").replace("\"", "\\\"");
        target.attr("onClick", "javascript:window.ContentJS.openVideo(\"" + jsLink + "\");");
        Element img = document.createElement("img");
        img.attr("src", imgUrl);
        Element playIcon = document.createElement("img");
        playIcon.attr("src", getAssetLink("ic_play.webp"));
        playIcon.addClass("play_icon");
        target.appendChild(img);
        target.appendChild(playIcon);
    }

    private static void gifToImg(Document document, Element target, String link) {
        try {
            String imgUrl = getAssetLink(placeholder);
            replaceGif(document, target, link, imgUrl);
        } catch (Exception e) {
            Timber.e(e, "Failed to replace gif by image");
        }
    }

    /**
     * Removing src keeps the GIF from loading until tapped; the click passes the element to
     * loadGif, and data-gif-src keeps the real URL. The placeholder, play icon and GIF badge are
     * appended in that order.
     */
    private static void replaceGif(Document document, Element target, String link, String imgUrl) {
        target.tagName("div");
        target.removeAttr("src");
        target.addClass("video");
        target.attr("onClick", "loadGif(this);");
        target.attr("data-gif-src", link);
        Element img = document.createElement("img");
        img.attr("src", imgUrl);
        Element playIcon = document.createElement("img");
        playIcon.attr("src", getAssetLink("ic_play.webp"));
        playIcon.addClass("play_icon");
        Element gifIcon = document.createElement("img");
        gifIcon.attr("src", getAssetLink("ic_gif.webp"));
        gifIcon.addClass("gif_icon");
        target.appendChild(img);
        target.appendChild(playIcon);
        target.appendChild(gifIcon);
    }

    private static String getAssetLink(String asset) {
        return String.format("file:///android_asset/%s", asset);
    }
}
