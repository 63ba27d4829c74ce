/*
 * Dagger factory for ImageLoader: each get call reads one bitmap pool and one request manager from
 * the providers and constructs a fresh loader, leaving any reuse to the component that holds this
 * factory.
 */
package ru.pelrorex.modules.match.ui.util;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageLoader_Factory implements Factory<ImageLoader> {
	private final Provider<BitmapPool> bitmapPoolProvider;

	private final Provider<RequestManager> requestManagerProvider;

	public ImageLoader_Factory(Provider<BitmapPool> bitmapPoolProvider,
			Provider<RequestManager> requestManagerProvider) {
		this.bitmapPoolProvider = bitmapPoolProvider;
		this.requestManagerProvider = requestManagerProvider;
	}

	@Override
	public ImageLoader get() {
		return provideInstance(bitmapPoolProvider, requestManagerProvider);
	}

	/**
	 * Performs the same construction as get without needing a factory instance.
	 */
	public static ImageLoader provideInstance(
			Provider<BitmapPool> bitmapPoolProvider,
			Provider<RequestManager> requestManagerProvider) {
		return new ImageLoader(
				bitmapPoolProvider.get(), requestManagerProvider.get());
	}

	public static ImageLoader_Factory create(
			Provider<BitmapPool> bitmapPoolProvider,
			Provider<RequestManager> requestManagerProvider) {
		return new ImageLoader_Factory(bitmapPoolProvider, requestManagerProvider);
	}
}
