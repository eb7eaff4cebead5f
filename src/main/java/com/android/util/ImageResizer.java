package com.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * An ImageWorker that decodes images down to the size they are shown at, so that large pictures
 * take no more memory than needed.
 */
public abstract class ImageResizer extends ImageWorker {

	/** Width and height, in pixels, that the images are shown at. */
	protected int mImageSize;

	protected ImageResizer(Context context, int imageSize) {
		super(context);
		mImageSize = imageSize;
	}

	/**
	 * Decodes image data with the largest power-of-two inSampleSize that still leaves both sides
	 * at least reqSize pixels. Returns null when the data is no image.
	 */
	public static Bitmap decodeSampledBitmap(byte[] data, int reqSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);

		// Worked example: a 1000 x 800 image asked for at 200 px gets inSampleSize 4 and decodes to
		// 250 x 200; 8 would give 125 x 100, smaller than asked.
		int inSampleSize = 1;
		while (reqSize > 0 && options.outWidth / (inSampleSize * 2) >= reqSize
				&& options.outHeight / (inSampleSize * 2) >= reqSize) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}
}
