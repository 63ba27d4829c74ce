/*
 * Fixed list of promoted apps, each pairing a numeric id with a string resource for its name, a
 * drawable for its icon and a redirect link to open. The id is stored but has no getter, so only
 * the name, icon and link can be read from outside.
 */
package ru.pelrorex.runners.sidebar.items;

import ru.pelrorex.shakhtar.R;

public enum AppsAd {
	SV(0, R.string.app_ad_sv, R.drawable.ic_app_ad_sv, "https://redirect.appmetrica.yandex.com/serve/601982130842601029"),
	BETTING_INSIDER(1, R.string.app_ad_betting_insider, R.drawable.ic_app_ad_betting_insider, "https://redirect.appmetrica.yandex.com/serve/1178442871083111108"),
	SPORTSRU(2, R.string.app_ad_sports_ru, R.drawable.ic_app_ad_sports_ru, "https://redirect.appmetrica.yandex.com/serve/25521370754528445");

	private int id;
	private int nameRes;
	private int iconRes;
	private String link;

	AppsAd(int id, int nameRes, int iconRes, String link) {
		this.id = id;
		this.nameRes = nameRes;
		this.iconRes = iconRes;
		this.link = link;
	}

	public int getNameRes() {
		return nameRes;
	}

	public int getIconRes() {
		return iconRes;
	}

	public String getLink() {
		return link;
	}
}
