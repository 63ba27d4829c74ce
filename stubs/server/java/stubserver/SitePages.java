// Part of the stand-in for the club app's content and stats API (see StubServer): the club site's
// own pages as the app reads them, a news item's web page (its app link in the al:android:url
// meta) and the pictures that the stored pages' texts show (a plain placeholder of one colour).
package stubserver;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

final class SitePages {
    private SitePages() {}

    static void register(StubServer s) {
        s.route("/news/*", r -> {
            long id = Long.parseLong(r.rest.replace(".html", ""));
            JsonObject news = s.content.found(s.store.where("docs", d -> J.l(d, "id") == id && J.s(d, "type").equals("news"))
                    .stream().findFirst().orElse(null), "news");
            return "<html><head><meta property=\"al:android:url\" content=\"" + J.s(s.content.feed(news, r, false), "applink") + "\"></head></html>";
        });
        s.route("/storage/img/news/*", r -> {
            s.content.found(s.store.where("docs", d -> J.s(d, "content").contains("\"" + r.path + "\"")).isEmpty() ? null : r.path, "picture");
            BufferedImage picture = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
            Graphics g = picture.getGraphics();
            g.setColor(new Color(0xF2, 0x7B, 0x1A));
            g.fillRect(0, 0, 320, 180);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(picture, "jpg", out);
            return out.toByteArray();
        });
    }
}
