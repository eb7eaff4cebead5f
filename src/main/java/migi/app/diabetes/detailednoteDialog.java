/*
 * Shows a read-only summary of one test result in a title-less dialog: the caller passes the
 * record with setDataListItem, and onCreate then fills the date, time, meal, sugar and note views
 * from it. The note field is disabled, the cancel and delete buttons are hidden, and OK only
 * dismisses the dialog.
 */
package migi.app.diabetes;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class detailednoteDialog extends Dialog {
	Context context;
	Button ok, cancel, delete;
	TextView date,time,sugar,meal;
	EditText note;
	
	/**
	 * Must be set through setDataListItem before the dialog is first shown, because onCreate reads
	 * it.
	 */
	private TestResultProperties list;
	
	public detailednoteDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.noteprompt_new);
		ok = (Button) findViewById(R.id.OkNoteButton);
		cancel = (Button) findViewById(R.id.Cancelnotebutton);
		delete = (Button) findViewById(R.id.deletenotebutton);
	
		delete.setVisibility(View.INVISIBLE);
		cancel.setVisibility(View.GONE);
		date = (TextView) findViewById(R.id.datetextnotedialog);
		time = (TextView) findViewById(R.id.timetextnotedialog);
		sugar = (TextView) findViewById(R.id.textsugatnotedialog);
		meal = (TextView) findViewById(R.id.textmealnotedialog);
		note = (EditText) findViewById(R.id.textnotedialog);
		
		// Adds one so that a zero-based month such as 0 shows as 1, giving day/month/year.
		date.setText(list.getTstresult_day() + "/" + (list.getTstresult_month()+1) + 
                "/" + list.getTstresult_year());
		meal.setText(""+ list.getTstresult_meal());
		time.setText(Utility.setTimeFormat(list.getTstresult_hour(), list.getTstresult_minut()));
		note.setText(""+ list.getTstresult_note());
		note.setEnabled(false);
		sugar.setText(list.getTstresult_sugar() + "mg/DL");

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void setDataListItem(TestResultProperties list) {
		this.list =  list;
	}

	interface MyDialogResult {
		void finish(String result);
	}
}
