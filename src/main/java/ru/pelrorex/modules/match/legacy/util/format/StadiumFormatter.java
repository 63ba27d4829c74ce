/*
 * Formats the stadium line of a match. With no TV entries, the stadium name goes through
 * BaseFormatter.buildSpannable under the match_online_stadium title. When at least one TV entry
 * exists, the line holds the stadium name, a TV icon and the first channel's name, all colored
 * text_primary_sv, and no title is added. Channels after the first are ignored.
 */
package ru.pelrorex.modules.match.legacy.util.format;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnlineDTO;
import ru.pelrorex.modules.utils.CollectionUtils;

public class StadiumFormatter extends BaseFormatter {

    @Inject
    public StadiumFormatter(Context context) {
        super(context);
    }

    public CharSequence format(MatchOnlineDTO matchInfo) {
        CharSequence result;

        List<MatchOnlineDTO.Tv> tvList = matchInfo.getTv();
        // Only the first element of the TV list is used; a null or empty list falls back to the
        // untitled-TV branch.
        if (!CollectionUtils.emptyOrNull(tvList)) {
            String stadiumName = matchInfo.getStadium().getName();
            String tvName = tvList.get(0).getTvName();
            result = format(stadiumName, tvName);
        } else {
            String body = matchInfo.getStadium().getName();
            result = format(body);
        }

        return result;
    }

    private CharSequence format(String stadium) {
        String title = ctx.getString(R.string.match_online_stadium);
        return buildSpannable(title, stadium);
    }

    private CharSequence format(String stadium, String tvName) {
        SpannableStringBuilder sb = new SpannableStringBuilder();

        int spannableFrom = 0;
        int color = ContextCompat.getColor(ctx, R.color.text_primary_sv);

        // body
        ForegroundColorSpan bodyColor = new ForegroundColorSpan(color);

        int stadiumLength = stadium.length();
        // Three spaces separate the stadium and the channel name, and the middle space becomes the
        // icon. For stadium "Arena" (length 5), the text is "Arena   TV1" and imagePos is 6.
        sb.append(stadium).append("   ").append(tvName);
        int imagePos = stadiumLength+1;

        // tv image
        ImageSpan imageSpan = new ImageSpan(ctx, R.drawable.ic_tv, ImageSpan.ALIGN_BASELINE);
        // The ImageSpan covers just one character, the middle space, so one space stays visible on
        // each side of the icon.
        sb.setSpan(imageSpan, imagePos, imagePos+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The color span covers the whole text from 0, including the icon character and the
        // channel name.
        sb.setSpan(bodyColor, spannableFrom, sb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return sb;
    }
}
