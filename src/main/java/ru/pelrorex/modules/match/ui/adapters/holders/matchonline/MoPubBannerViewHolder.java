/*
 * Hands the holder's banner container to a callback that fills it from outside. The bound item is
 * never read, and the container is handed over again on every rebind.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline;

import android.view.View;

import butterknife.ButterKnife;

import ru.pelrorex.modules.match.legacy.ui.items.MoPubBannerItem;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.SingleItemViewHolder;

public class MoPubBannerViewHolder extends SingleItemViewHolder<MoPubBannerItem> {

	private final MoPubBannerCallback callback;
	
	View bannerLayout;

	public MoPubBannerViewHolder(View itemView, MoPubBannerCallback callback) {
		super(itemView);
		this.callback = callback;
		// This must run before the first bindBanner call, because it is what assigns bannerLayout.
		ButterKnife.bind(this, itemView);

		callback.bindBanner(bannerLayout);
	}
	
	@Override
	public void bind(MoPubBannerItem item) {
		callback.bindBanner(bannerLayout);
	}

	public interface MoPubBannerCallback {
		void bindBanner(View view);
	}
}
