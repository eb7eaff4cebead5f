/*
 * Tracks whether the screen is on. onReceive sets the static IS_SCREEN_ACTIVE to false on a
 * screen-off broadcast and to true on a screen-on broadcast, and leaves it unchanged for any other
 * action.
 */
package migi.app.diabetes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BroadCast_Screen extends BroadcastReceiver {

	/**
	 * Starts true, so the screen reads as active until the first screen-off broadcast arrives.
	 */
	public static boolean IS_SCREEN_ACTIVE  =  true;
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		System.out.println("in to broadcast screen.");
		if(intent.getAction().equalsIgnoreCase(Intent.ACTION_SCREEN_OFF))
		{
			System.out.println("in to broadcast screen. false");
           IS_SCREEN_ACTIVE  =  false;
		}
		if(intent.getAction().equalsIgnoreCase(Intent.ACTION_SCREEN_ON))
		{
			System.out.println("in to broadcast screen. True");
			IS_SCREEN_ACTIVE  =  true;
		}
	}

}
