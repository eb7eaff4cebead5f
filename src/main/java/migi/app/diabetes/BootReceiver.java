/*
 * On any broadcast it receives, loads the stored current user into MainMenu.CurrentUser_Id and
 * starts DiabetesService and WidgetService only when that id is positive.
 */
package migi.app.diabetes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {

	DiabetesDB db;

	@Override
	public void onReceive(Context context, Intent intent) {
		
		db = new DiabetesDB(context);	
		MainMenu.CurrentUser_Id = db.getCurrentUser(context);
		
		if (MainMenu.CurrentUser_Id > 0) {
			Intent i = new Intent(context, DiabetesService.class);
			context.startService(i);

			Intent widgetintent = new Intent(context, WidgetService.class);
			context.startService(widgetintent);			
		}

	}

}
