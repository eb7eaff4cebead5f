/*
 * Stand-in for the ad SDK class VservManager (an outside advertising SDK that is not available).
 * FeedBackForm compares an activity result's request code with REQUEST_CODE, the code the SDK's
 * ad screen would have been started with; nothing here starts that screen.
 */
package com.fenririx.Engine;

public class VservManager {
	public static final int REQUEST_CODE = 1001;
}
