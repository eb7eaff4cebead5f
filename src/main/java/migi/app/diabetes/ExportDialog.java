package migi.app.diabetes;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

/**
 * Dialog that lists the export periods (today, week, month, year) under a caller-supplied heading.
 * The screens that export blood pressure, medicines, appointments, expenses and backups set the
 * listeners on the four period views after show().
 */
public class ExportDialog extends Dialog {

	TextView today, thisweek, thismonth, thisyear, header;
	String name;

	/**
	 * The header string is kept and only applied to the view in onCreate, after the layout exists.
	 */
	public ExportDialog(Context context, int theme, String header) {
		super(context, theme);
		this.name = header;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.exportdialog);
		today = (TextView) findViewById(R.id.todayTextView);
		thisweek = (TextView) findViewById(R.id.weekTextView);
		thismonth = (TextView) findViewById(R.id.monthTextView);
		thisyear = (TextView) findViewById(R.id.yearTextView);
		header = (TextView) findViewById(R.id.headertextView);
		header.setText(name);
	}

}
