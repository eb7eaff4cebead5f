/*
 * Stand-in for the outside tile-ads library that MainMenu shows when tile ads are switched on.
 * The ad service is not available; this view keeps what it is given and shows no ads.
 */
package com.tilesview;

import android.content.Context;
import android.view.View;

public class TilesView extends View {

	private String pid, duc, type, imei, boxId;

	public TilesView(Context context) {
		super(context);
	}

	public void startTiles(String pid, String duc, String type, String imei, String boxId) {
		this.pid = pid;
		this.duc = duc;
		this.type = type;
		this.imei = imei;
		this.boxId = boxId;
	}

	public void getAds(boolean refresh) {
		// No ad service: nothing to fetch.
	}
}
