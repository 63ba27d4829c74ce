/*
 * Pages through a list of content entries, one page per ItemParams element. Each fragment is built
 * by the injected factory from the shared data source key and that page's params. The list is held
 * by reference, so its size at call time is the page count, and each entry is read only when the
 * pager asks for that page.
 */
package ru.pelrorex.modules.feed.ui.adapter.pager;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import ru.pelrorex.modules.core.api.sources.params.ItemParams;
import ru.pelrorex.modules.core.runners.content.IContentFragmentFactory;
import ru.pelrorex.modules.core.ui.fragments.content.AbstractContentFragment;
import ru.pelrorex.modules.utils.ui.adapter.pager.ControllableFragmentStatePagerAdapter;

public class ContentPagerAdapter extends ControllableFragmentStatePagerAdapter {

	private final List<ItemParams> pagesParams;
	private final IContentFragmentFactory contentFragmentFactory;
	private final String dataSourceKey;

	public ContentPagerAdapter(FragmentManager fragmentManager, IContentFragmentFactory contentFragmentFactory, String dataSourceKey, List<ItemParams> pagesParams) {
		super(fragmentManager);
		this.pagesParams = pagesParams;
		this.dataSourceKey = dataSourceKey;
		this.contentFragmentFactory = contentFragmentFactory;
	}

	@Override
	public AbstractContentFragment getItem(int position) {
		// position must be below pagesParams.size(), or List.get throws IndexOutOfBoundsException.
		ItemParams itemParams = pagesParams.get(position);
		return contentFragmentFactory.build(dataSourceKey, itemParams);
	}

	@Override
	public int getCount() {
		return pagesParams.size();
	}
}
