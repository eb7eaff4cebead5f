/*
 * An Application that sets up ACRA crash reporting at the start of onCreate. The annotation picks
 * the report fields and silent mode. onCreate initialises ACRA, reads the annotation's formUri
 * back and installs a JsonSender for it as the report sender.
 */
package migi.app.diabetes;

import android.app.Application;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formUri="http://203.0.113.10/maps/error_msg.php?PID=835",customReportContent={ ReportField.APP_VERSION_CODE, ReportField.ANDROID_VERSION,
        ReportField.PHONE_MODEL, ReportField.STACK_TRACE, ReportField.BRAND, ReportField.AVAILABLE_MEM_SIZE},formKey="",mode = ReportingInteractionMode.SILENT)
public class MyApplication extends Application {
	ReportsCrashes mReportsCrashes;	
	@Override
	public void onCreate() {
		System.out.println("exception");
		// ACRA is initialised before the sender on its ErrorReporter is replaced.
		ACRA.init(this);
		mReportsCrashes=getClass().getAnnotation(ReportsCrashes.class);
		JsonSender jsonSender = new JsonSender(mReportsCrashes.formUri(), null, getApplicationContext());
		ErrorReporter.getInstance().setReportSender(jsonSender);  
	    super.onCreate();
	}
}
