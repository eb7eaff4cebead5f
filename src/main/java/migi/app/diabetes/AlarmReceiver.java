/*
 * Restarts the app's background service through Utility, stop then start, whenever a broadcast
 * arrives on API levels above 17.
 */
package migi.app.diabetes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
			if(Build.VERSION.SDK_INT > 17){
			Utility.stopSvc(context);
			Utility.startSvc(context);
		}
	}

}
