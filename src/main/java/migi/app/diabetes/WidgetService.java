package migi.app.diabetes;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Runs while a home-screen widget is placed (DiabetesWidget starts it in onEnabled and stops it in
 * onDisabled; BootReceiver starts it after boot) and redraws the widgets when it starts and when
 * the date or time changes, so the date and weekday they show stay current.
 */
public class WidgetService extends Service {

	private final BroadcastReceiver dateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateWidgets();
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_DATE_CHANGED);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		registerReceiver(dateReceiver, filter);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		updateWidgets();
		return START_STICKY;
	}

	private void updateWidgets() {
		DiabetesWidget.refresh(this);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(dateReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
