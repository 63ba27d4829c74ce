/*
 * Turns a parsed SidebarConfig into ready sidebar items. Factories for runners, item adapters and
 * header adapters are registered by name first, setConfig then validates the items and indexes
 * them by id, and init builds the header adapter and each item's runner and adapter classes, and
 * resolves info resource names to ids. Calling init before setConfig only logs a warning; a name
 * with no registered factory throws IllegalStateException. The getters read the stored config and
 * fail with NullPointerException before setConfig.
 */
package ru.pelrorex.modules.core.config.sidebar;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelrorex.modules.core.config.ResourceMapper;
import ru.pelrorex.modules.core.config.sidebar.adapters.SidebarHeaderAdapter;
import ru.pelrorex.modules.core.config.sidebar.factories.ISidebarHeaderAdapterFactory;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarItemAdapterFactory;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.text.StringUtils;

public class SidebarContext {
	private static final String TAG = SidebarContext.class.getSimpleName();

	private ResourceMapper resourceMapper;

	private final Map<String, ISidebarRunnerFactory> itemRunnerFactoryMap;

	private final Map<String, ISidebarItemAdapterFactory> itemAdapterFactoryMap;

	private final Map<String, ISidebarHeaderAdapterFactory> headerAdapterFactoryMap;

	/**
	 * Filled by setConfig and never cleared, so ids from an earlier config remain unless a later
	 * item reuses them; with duplicate ids the later item wins.
	 */
	private final Map<Long, SidebarItemConfig> idItemsMap = new HashMap<>();

	private SidebarConfig config;

	@SuppressLint("UseSparseArrays")
	public SidebarContext(ResourceMapper resourceMapper) {
		this.resourceMapper = resourceMapper;
		itemRunnerFactoryMap = new HashMap<>();
		itemAdapterFactoryMap = new HashMap<>();
		headerAdapterFactoryMap = new HashMap<>();
	}

	/**
	 * Factories are looked up here, so register them and call setConfig first; factories added
	 * later do not affect items already built.
	 */
	public void init() {
		initItems();
	}

	/**
	 * Validation runs before the assignment, so if it throws the previous config stays in place; a
	 * null config throws NullPointerException.
	 */
	public void setConfig(SidebarConfig config) {
		validateConfig(config);
		this.config = config;
		if (!CollectionUtils.emptyOrNull(config.getItems())) {
			for (SidebarItemConfig item : config.getItems()) {
				idItemsMap.put(item.getId(), item);
			}
		}
	}

	/**
	 * A key registered again replaces the earlier factory.
	 */
	public void addRunnerFactories(Map<String, ISidebarRunnerFactory> factories) {
		itemRunnerFactoryMap.putAll(factories);
	}

	public void addHeaderAdapterFactories(Map<String, ISidebarHeaderAdapterFactory> factories) {
		headerAdapterFactoryMap.putAll(factories);
	}

	public void addAdapterFactories(Map<String, ISidebarItemAdapterFactory> factories) {
		for (String key : factories.keySet()) {
			itemAdapterFactoryMap.put(key, factories.get(key));
		}
	}

	/**
	 * Returns the first item flagged default, e.g. items A, B(default), C(default) gives B.
	 */
	public SidebarItemConfig getDefaultItem() {
		List<SidebarItemConfig> items = this.config.getItems();
		if (CollectionUtils.emptyOrNull(items)) {
			throw new IllegalStateException("in sidebar config no items");
		}

		for (SidebarItemConfig item : items) {
			if (item.isDefaultItem()) {
				return item;
			}
		}

		throw new IllegalStateException("no default item in config");
	}

	public List<SidebarItemConfig> getItems() {
		return config.getItems();
	}

	/**
	 * Null when no indexed item has this id.
	 */
	public SidebarItemConfig getItemById(long id) {
		return idItemsMap.get(id);
	}

	public SidebarHeaderConfig getHeaderConfig() {
		return config.getSidebarHeaderConfig();
	}

	/**
	 * Processing stops at the first item whose runner or adapter name lacks a factory, leaving
	 * earlier items already built.
	 */
	private void initItems() {
		if (config == null) {
			Log.w(TAG, "config == null");
			return;
		}

		initHeader();

		Log.d(TAG, "init sidebar with config name = " + config.getConfigName() + " version = " + config.getConfigVersion());
		if (CollectionUtils.emptyOrNull(config.getItems())) {
			Log.w(TAG, "items is empty");
			return;
		}

		for (SidebarItemConfig itemConfig : config.getItems()) {

			if (itemConfig.hasRunner()) {
				String runnerName = itemConfig.getRunnerName();
				ISidebarRunnerFactory factory = itemRunnerFactoryMap.get(runnerName);
				if (factory == null) {
					throw new IllegalStateException("runnerClass factory with " + runnerName + " not found");
				}

				itemConfig.setRunnerClass(factory.build(itemConfig));
			}

			if (itemConfig.hasAdapter()) {
				String adapterName = itemConfig.getAdapterName();
				ISidebarItemAdapterFactory factory = itemAdapterFactoryMap.get(adapterName);
				if (factory == null) {
					throw new IllegalStateException("adapterClass factory with " + adapterName + " not found");
				}

				itemConfig.setAdapterClass(factory.build(itemConfig));
			}

			if (itemConfig.hasInfo()) {
				fillSidebarInfo(itemConfig.getInfo());
			}
		}

	}

	/**
	 * The header is optional, but when present it needs a type and a matching factory; a null
	 * adapter from the factory leaves the header's adapter unchanged.
	 */
	private void initHeader() {
		if (config.getSidebarHeaderConfig() != null) {
			String type = config.getSidebarHeaderConfig().getHeaderType();

			if (StringUtils.emptyOrNull(type)) {
				throw new IllegalStateException("No header type is specified");
			}

			ISidebarHeaderAdapterFactory factory = headerAdapterFactoryMap.get(type);
			if (factory == null) {
				throw new IllegalStateException("No factory specified for header type " + type);
			}

			SidebarHeaderAdapter adapter = factory.build();
			if (adapter != null) {
				config.getSidebarHeaderConfig().setAdapter(adapter);
			}
		}
	}

	/**
	 * What an unknown or null name maps to is decided by resourceMapper.
	 */
	private void fillSidebarInfo(SidebarConfigInfo info) {
		String textName = info.getTextName();
		int textResId = resourceMapper.mapResourceByName(textName);
		info.setTextRes(textResId);

		String iconName = info.getIconName();
		int iconResId = resourceMapper.mapResourceByName(iconName);
		info.setIconRes(iconResId);
	}

	/**
	 * Null or empty item lists skip validation.
	 */
	private void validateConfig(SidebarConfig config) {
		if (!CollectionUtils.emptyOrNull(config.getItems())) {

			for (SidebarItemConfig item : config.getItems()) {
				SidebarItemValidator.validate(item);
			}
		}
	}
}
