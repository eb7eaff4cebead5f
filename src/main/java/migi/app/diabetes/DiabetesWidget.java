/*
 * Draws the home-screen widget with today's date, the weekday name and the current profile's daily
 * average blood sugar, plus three buttons that open the glucometer, test result and reminder
 * screens. onUpdate reads the date-format setting and the database, builds one RemoteViews and
 * pushes it to every placed widget, and refresh runs that same onUpdate on a fresh instance.
 * onEnabled starts WidgetService when the first widget is placed, and onDisabled stops it when the
 * last one is removed.
 */
package migi.app.diabetes;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import java.text.DecimalFormat;
import java.util.Calendar;

public class DiabetesWidget extends AppWidgetProvider {

    public static final String URI_SCHEME = "wordwidget";

    /**
     * A single static RemoteViews holds the views of the latest update. It is created anew on every
     * update.
     */
    private static RemoteViews remoteViews;
    /**
     * day1 and mon1 hold the day and month padded to two digits, so day 5 of month index 2 gives
     * "05" and "03".
     */
    String day1, mon1;
    String avgdata = "0";
    String datemsg = "";
    String dayname = "";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        System.out.println("<<<<<<<<<<<onUpdate");
        Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        if (day < 10)
            day1 = "0" + day;
        else
            day1 = day + "";

        // Calendar.MONTH counts from 0, so one is added: March is 2 and shows as "03".
        if (month + 1 < 10)
            mon1 = "0" + (month + 1);
        else
            mon1 = "" + (month + 1);

        SharedPreferences preferences = context.getSharedPreferences(
                Setting.SETTINGPREFRENCE, Context.MODE_PRIVATE);
        int format = preferences.getInt(Setting.DATEFORMAT,
                Setting.FORMAT_DDMMYY);
        // Any stored format other than FORMAT_DDMMYY puts the month first, so 5 March reads
        // "05/03" in day-first order and "03/05" otherwise.
        if (format == Setting.FORMAT_DDMMYY) {
            datemsg = day1 + "/" + mon1;

        } else {
            datemsg = mon1 + "/" + day1;
        }

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each case maps one value to
        // its English name.
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case 1:
                dayname = "Sunday";
                break;
            case 2:
                dayname = "Monday";
                break;
            case 3:
                dayname = "Tuesday";
                break;
            case 4:
                dayname = "Wednesday";
                break;
            case 5:
                dayname = "Thursday";
                break;
            case 6:
                dayname = "Friday";
                break;
            case 7:
                dayname = "Saturday";
                break;

        }

        // Today's average of the current profile, in the unit chosen on the blood sugar screens,
        // with at most two decimals as they show it.
        DiabetesDB db = new DiabetesDB(context);
        float avg = db.getAVGdailyForwidget(db.getCurrentUser(context), day, month,
                c.get(Calendar.YEAR));
        DecimalFormat decimals = new DecimalFormat();
        decimals.setMaximumFractionDigits(2);
        // Unit 1 shows the stored value as is. Any other unit multiplies it by 0.0555, so an
        // average of 180 shows as "9.99mmol/L".
        if (db.getGlucometerUnit(context) == 1) {
            avgdata = decimals.format(avg) + "mg/DL";
        } else {
            avgdata = decimals.format(avg * 0.0555) + "mmol/L";
        }

        remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.diabeteswidget);
        ComponentName thisWidget = new ComponentName(context,
                DiabetesWidget.class);
        // The ids passed in are not read here; the ids for this provider are fetched again, so
        // every placed widget gets the update.
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        for (int i = 0; i < allWidgetIds.length; i++) {

            Intent avgSugar = new Intent(context.getApplicationContext(),
                    Glucometer.class);
            PendingIntent pending_avgSugar = PendingIntent.getActivity(
                    context.getApplicationContext(), 100, avgSugar,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Intent bloodsuagr = new Intent(context.getApplicationContext(),
                    Testresult.class);
            // Request code 200 is also used for the reminder intent below, but the two
            // PendingIntents stay distinct because their intents name different target classes.
            PendingIntent pending_bloodsuagr = PendingIntent.getActivity(
                    context.getApplicationContext(), 200, bloodsuagr,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Intent reminder = new Intent(context.getApplicationContext(),
                    Reminders.class);
            PendingIntent pending_reminder = PendingIntent.getActivity(context
                            .getApplicationContext(), 200, reminder,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            remoteViews.setOnClickPendingIntent(R.id.widgetavgbg,
                    pending_avgSugar);
            remoteViews.setOnClickPendingIntent(R.id.widgetbloodsugar,
                    pending_bloodsuagr);
            remoteViews.setOnClickPendingIntent(R.id.widgetreminder,
                    pending_reminder);

            remoteViews.setTextViewText(R.id.textView1datetime, datemsg);

            remoteViews.setTextViewText(R.id.widgetday, dayname);
            remoteViews.setTextViewText(R.id.textView3, avgdata);

            // The same shared RemoteViews goes to each widget id, so all placed widgets show
            // identical content.
            appWidgetManager.updateAppWidget(allWidgetIds[i], remoteViews);

        }
    }

    /**
     * Redraws every placed widget whole (date, weekday, average and buttons): the one path by
     * which the screens that change readings, and WidgetService, refresh it.
     */
    public static void refresh(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // A new provider instance is enough because onUpdate works only from the context and
        // manager it is given and sets its own fields before reading them.
        new DiabetesWidget().onUpdate(context, manager,
                manager.getAppWidgetIds(new ComponentName(context, DiabetesWidget.class)));
    }

    private RemoteViews getRemoteViewObject(Context context) {

        // Builds the shared views from the layout when no update has created them yet. Otherwise
        // it returns the views from the latest update.
        if (remoteViews == null) {
            remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.diabeteswidget);
        }

        return remoteViews;
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

        Intent intent1=new Intent(context.getApplicationContext(),WidgetService.class);
        context.startService(intent1);

        System.out.println("<<<<<<<<<<<onEnabled");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling super lets the base class route the update, enable, disable and delete
        // broadcasts to the methods here. Without it, system updates would never reach onUpdate.
        super.onReceive(context, intent);
        System.out.println("<<<<<<<<<<<onreceive");

    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // The intent names the same WidgetService class that onEnabled started, so this stops that
        // service.
        Intent intent1=new Intent(context.getApplicationContext(),WidgetService.class);
        context.stopService(intent1);
        System.out.println("<<<<<<<<<<<onDisabled");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);


    }

}
