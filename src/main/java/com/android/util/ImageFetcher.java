package com.android.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.fenririx.Engine.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An ImageResizer that downloads its images over HTTP.
 */
public class ImageFetcher extends ImageResizer {

	/** Connect and read timeout in milliseconds, as for the guide's XML. */
	private static final int TIMEOUT = 10000;

	/**
	 * imageSize is the width and height, in pixels, that the images are shown at.
	 */
	public ImageFetcher(Context context, int imageSize) {
		super(context, imageSize);
	}

	@Override
	protected Bitmap processBitmap(String url) {
		byte[] data = downloadUrl(url);
		if (data == null) {
			return null;
		}
		return decodeSampledBitmap(data, mImageSize);
	}

	/**
	 * Returns the body of a GET of url, or null on any failure.
	 */
	private byte[] downloadUrl(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(AppConstants.serverUrl(url)).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (Exception e) {
			System.out.println("image download failed " + url + " : " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
