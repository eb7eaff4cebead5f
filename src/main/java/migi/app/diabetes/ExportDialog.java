package migi.app.diabetes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * The export period dialog of the blood pressure, medicine, appointment, expense and backup
 * screens: glucoExportDialog's today, week, month and year, without the "Detailed" choice that
 * only the blood sugar export offers. The screens set the listeners on the four period views after
 * show().
 */
public class ExportDialog extends glucoExportDialog {

	public ExportDialog(Context context, int theme, String header) {
		super(context, theme, header);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((View) detailed.getParent()).setVisibility(View.GONE);
	}

}
