package com.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.android.provider.CustomDescriptor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import migi.app.diabetes.R;

/**
 * Loads images into ImageViews off the UI thread and keeps the decoded bitmaps in a memory cache.
 * Subclasses say how a bitmap is made from a URL. Also holds the adapter types through which the
 * image screens read their list of images.
 */
public abstract class ImageWorker {

	/**
	 * The thumbnails of the image grid. getSize returns the index of the last image rather than the
	 * count; SetCatagories narrows the list to one subcategory name, or "all".
	 */
	public static abstract class ImageGridAdapter {
		public abstract String getImageTitle(int num);

		public abstract String getImagelink(int num);

		public abstract int getSize();

		public abstract void SetCatagories(String CatagoriesName);
	}

	/**
	 * The full-size images with their descriptor texts. getSize returns the count.
	 */
	public static abstract class ImageDetailAdapter {
		public abstract String getImageTitle(int num);

		public abstract String getImagelink(int num);

		public abstract int getSize();

		public abstract ArrayList<CustomDescriptor> getDesciptor(int num);
	}

	private final ImageCache mImageCache;

	/**
	 * The cache of each worker may fill an eighth of the app's memory class.
	 */
	protected ImageWorker(Context context) {
		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams("images");
		cacheParams.memCacheSize = 1024 * 1024 * Utils.getMemoryClass(context) / 8;
		mImageCache = new ImageCache(cacheParams);
	}

	/**
	 * Shows the image at url in imageView: at once when it is cached, otherwise a loading placeholder
	 * until the image has been fetched in the background. A null or empty url leaves the
	 * placeholder. The view's tag is set to the url, so that a view given a new url meanwhile does
	 * not get the older image.
	 */
	public void loadUrlImage(String url, ImageView imageView) {
		imageView.setTag(url);
		Bitmap bitmap = mImageCache.getBitmapFromMemCache(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(R.drawable.image_thumnail_bg);
		if (url != null && url.length() > 0) {
			new BitmapWorkerTask(imageView).execute(url);
		}
	}

	/**
	 * Makes the bitmap for url; runs on a background thread. Returns null on failure.
	 */
	protected abstract Bitmap processBitmap(String url);

	private class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
		private final WeakReference<ImageView> imageViewReference;
		private String url;

		BitmapWorkerTask(ImageView imageView) {
			imageViewReference = new WeakReference<ImageView>(imageView);
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			url = params[0];
			Bitmap bitmap = processBitmap(url);
			mImageCache.addBitmapToCache(url, bitmap);
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			ImageView imageView = imageViewReference.get();
			if (bitmap != null && imageView != null && url.equals(imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
}
