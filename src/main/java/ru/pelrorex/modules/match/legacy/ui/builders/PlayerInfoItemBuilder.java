/*
 * Builds the two styled text lines of a player info item. The first line holds a flag image and a
 * country name for each flag, followed by the position name. The second line holds the birth date
 * or a birth-to-death range, the age in years, then height and weight. Segments are joined by " |
 * " dividers whose bar is tinted with dividerColor, which is resolved once in the constructor.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.Flag;
import ru.pelrorex.modules.match.legacy.api.model.player.PlayerInfo;
import ru.pelrorex.modules.match.entities.Amplua;
import ru.pelrorex.modules.tour.ui.util.Countries;
import ru.pelrorex.modules.tour.ui.util.Country;
import ru.pelrorex.modules.match.legacy.ui.items.player.PlayerInfoItem;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.text.StringUtils;

public class PlayerInfoItemBuilder {
	private final Resources res;
	private final int dividerColor;

	@Inject
	public PlayerInfoItemBuilder(Resources res) {
		this.res = res;
		// The color is resolved once here, and every divider span built by this instance reuses
		// the same int.
		dividerColor = res.getColor(R.color.black20);
	}

	public PlayerInfoItem build(PlayerInfo info) {
		CharSequence line1 = buildFirstLine(info);
		CharSequence line2 = buildSecondLine(info);

		return new PlayerInfoItem(line1, line2);
	}

	private CharSequence buildFirstLine(PlayerInfo info) {
		SpannableStringBuilder buffer = new SpannableStringBuilder();

		Flag[] flags = info.getFlag();
		if (!CollectionUtils.emptyOrNull(flags)) {
			for (int i = 0; i < flags.length; i++) {
				Country country = Countries.get(flags[i].getFlagId());
				// The length is taken before the divider is added and read again after it. This
				// way the image span lands on the first of the two spaces appended next.
				int len = buffer.length();
				if (len > 0) {
					appendDivider(buffer, len);
					len = buffer.length();
				}

				// The first space is covered by the ImageSpan and drawn as the flag, while the
				// second space stays as a visible gap before the name. On an empty buffer the span
				// covers [0, 1).
				buffer.append("  ");

				Drawable flag = res.getDrawable(country.flagResId);
				if (flag != null) {
					//noinspection ConstantConditions
					flag.setBounds(0, 0, flag.getIntrinsicWidth(), flag.getIntrinsicHeight());

					ImageSpan imageSpan = new ImageSpan(flag, ImageSpan.ALIGN_BASELINE);
					buffer.setSpan(imageSpan, len, len + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				buffer.append(res.getString(country.nameResId));
			}
		}

		Amplua amplua = Amplua.get(info.getSportId(), info.getAmplua());
		// When the position is UNKNOWN, no position segment and no divider are added.
		if (amplua != Amplua.UNKNOWN) {
			int len = buffer.length();
			if (len > 0) {
				appendDivider(buffer, len);
			}

			buffer.append(res.getString(amplua.getNameResId()));
		}

		return buffer;
	}

	private CharSequence buildSecondLine(PlayerInfo info) {
		List<String> tokens = new ArrayList<>();

		// If the birth date fails to parse, the whole date and age block is skipped, but height
		// and weight are still shown.
		Date birthDate = parseBirthDate(info.getBirthDate());
		if (birthDate != null) {
			Date deathDate = info.getDdate() != null ? parseDeathDate(info.getDdate()) : null;
			int ageYears;
			if (deathDate != null) {
				ageYears = DateTimeUtils.getYearsPassed(birthDate, deathDate);

				tokens.add(formatBirthDate(birthDate) + " - " + formatBirthDate(deathDate));
			} else {
				ageYears = DateTimeUtils.getYearsPassed(birthDate, new Date(System.currentTimeMillis()));

				tokens.add(formatBirthDate(birthDate));
			}

			tokens.add(" | ");
			// The plural form is chosen by ageYears, and the same number is substituted into the
			// text.
			tokens.add(res.getQuantityString(R.plurals.ages, ageYears, ageYears));
			if (deathDate != null) {
				// For a deceased player, a newline takes the place of the divider, so height and
				// weight move to the next line.
				tokens.add("\n");
			} else {
				tokens.add(" | ");
			}
		}

		if (!StringUtils.emptyOrNull(info.getHeight())) {
			tokens.add(res.getString(R.string.pattern_player_height, info.getHeight()));
			tokens.add(" | ");
		}

		if (!StringUtils.emptyOrNull(info.getWeight())) {
			tokens.add(res.getString(R.string.pattern_player_weight, info.getWeight()));
		}

		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		int len = tokens.size();
		for (int i = 0; i < len; i++) {
			String token = tokens.get(i);

			// A divider that comes last is dropped. With height but no weight, the tokens [height,
			// " | "] render as the height alone. Only " | " tokens become tinted dividers, while
			// "\n" is appended as plain text.
			if (" | ".equals(token) && i < len - 1) {
				appendDivider(stringBuilder, stringBuilder.length());
			} else {
				stringBuilder.append(token);
			}
		}

		return stringBuilder;
	}

	private void appendDivider(SpannableStringBuilder buffer, int len) {
		buffer.append(" | ");
		// Only the bar character at len + 1 is tinted, and the spaces around it are left alone.
		// For example, with len 5, index 6 is colored.
		buffer.setSpan(new ForegroundColorSpan(dividerColor), len + 1, len + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * The birth date must carry a time part. Input that does not match the pattern yields null
	 * instead of an exception.
	 */
	private static Date parseBirthDate(String birthDateStr) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		Date birthDate = null;
		try {
			birthDate = df.parse(birthDateStr);
		} catch (ParseException ignored) {
			// do nothing there
		}
		return birthDate;
	}

	private static Date parseDeathDate(String deathDateStr) {
		// Unlike the birth date, the death date is parsed as a date only.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		Date deathDate = null;
		try {
			deathDate = df.parse(deathDateStr);
		} catch (ParseException ignored) {
			// do nothing there
		}
		return deathDate;
	}

	private static String formatBirthDate(Date date) {
		String language = Locale.getDefault().getLanguage();
		DateFormat format;
		// A Russian locale gets a fixed day, full month name and year pattern. Every other
		// language falls back to the locale's long date format.
		if ("ru".equals(language)) {
			format = new SimpleDateFormat("dd MMMM yyyy");
		} else {
			format = DateFormat.getDateInstance(DateFormat.LONG);
		}
		return format.format(date);
	}
}
