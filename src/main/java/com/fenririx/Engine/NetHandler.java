/*
 * Keeps a context and a Config built from it at construction; DownloadFromUrl as shown returns
 * false for any URL and file name.
 */
package com.fenririx.Engine;

import android.content.Context;
import android.graphics.Bitmap;

public class NetHandler {

	Bitmap myBitmap;

	Context mContext;
	Config config;


	private static final int CONNECTION_TIME = 3000;
	private static final int CONNECTION_DATA_READTIME = 5000;

	int status = 0;

	public NetHandler(Context context) {
		this.mContext = context;
		config = new Config(mContext);
	}

	public boolean DownloadFromUrl(String imageURL, String fileName) {

		
		return false;

	}

}
