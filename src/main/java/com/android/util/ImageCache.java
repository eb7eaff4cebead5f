package com.android.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory cache of decoded bitmaps, keyed by the image URL. When full, the least recently used
 * bitmaps are dropped first.
 */
public class ImageCache {

	/**
	 * Settings of a cache: its name and the most bytes of bitmaps it holds.
	 */
	public static class ImageCacheParams {
		/** The most bytes a cache holds when nothing else is set: 5 MB. */
		private static final int DEFAULT_MEM_CACHE_SIZE = 1024 * 1024 * 5;

		public String uniqueName;
		/** The most bytes of bitmaps the cache holds. */
		public int memCacheSize = DEFAULT_MEM_CACHE_SIZE;

		public ImageCacheParams(String uniqueName) {
			this.uniqueName = uniqueName;
		}
	}

	private final LruCache<String, Bitmap> mMemoryCache;

	public ImageCache(ImageCacheParams cacheParams) {
		mMemoryCache = new LruCache<String, Bitmap>(cacheParams.memCacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	/**
	 * Returns the bitmap stored for the URL, or null when there is none.
	 */
	public Bitmap getBitmapFromMemCache(String url) {
		if (url == null) {
			return null;
		}
		return mMemoryCache.get(url);
	}

	public void addBitmapToCache(String url, Bitmap bitmap) {
		if (url != null && bitmap != null) {
			mMemoryCache.put(url, bitmap);
		}
	}
}
