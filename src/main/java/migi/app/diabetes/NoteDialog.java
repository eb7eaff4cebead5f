/*
 * Dialog that shows one saved test result (date, time, meal, sugar in mg/DL) and lets the user
 * edit its note. The caller first passes the record with setDataListItem and may register a
 * callback with setDialogResult; on OK the edited note is written through DiabetesDB and the
 * callback gets "ok".
 */
package migi.app.diabetes;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class NoteDialog extends Dialog{

	TextView date;
	TextView time;
	TextView sugar;
	TextView meal;
	EditText note;
	Button ok;
	Button cancel;
	Button delete;
	private String Am_pm = "AM";
	Context context;
	private MyDialogResult myDialogResult;
	/**
	 * The record shown and edited. setDataListItem must have set it before onCreate runs, because
	 * onCreate reads it right away.
	 */
	private TestResultProperties list;
	private DiabetesDB db=null;
	
	public NoteDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.noteprompt_new);
		ok=(Button)findViewById(R.id.OkNoteButton);
		cancel=(Button)findViewById(R.id.Cancelnotebutton);
		delete=(Button)findViewById(R.id.deletenotebutton);
		date=(TextView)findViewById(R.id.datetextnotedialog);
		time=(TextView)findViewById(R.id.timetextnotedialog);
		sugar=(TextView)findViewById(R.id.textsugatnotedialog);
		meal=(TextView)findViewById(R.id.textmealnotedialog);
		note=(EditText)findViewById(R.id.textnotedialog);
		db = new DiabetesDB(context);

		// The stored month is shown plus one, so a stored 0 displays as 1: day 5, month 0, year
		// 2020 shows as 5/1/2020.
		date.setText(list.getTstresult_day()+"/"+(list.getTstresult_month()+1)+"/"+list.getTstresult_year());
		meal.setText(""+list.getTstresult_meal());
		time.setText(Utility.setTimeFormat(list.getTstresult_hour(),list.getTstresult_minut()));

		note.setText(""+list.getTstresult_note());
		sugar.setText(""+list.getTstresult_sugar()+"mg/DL");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The note is saved only when a callback is registered. Without one, OK just
				// closes the dialog and the edit is lost.
				if(myDialogResult != null){
					String new_notetext = note.getText().toString();
					db.updateTestResultNote(MainMenu.CurrentUser_Id, list.getTstresult_Id(), new_notetext);

					myDialogResult.finish("ok");
				}//end of if myDialogResult != null
				// Dismisses in both cases, after the database write and the callback when they
				// run.
				NoteDialog.this.dismiss();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NoteDialog.this.dismiss();

			}
		});
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only clears the text field. Nothing is stored until OK is pressed.
				note.setText("");
			}
		});
	}

	public void setDataListItem(TestResultProperties list){
		this.list = list;
	}

	public void setDialogResult(MyDialogResult myDialogResult){
		this.myDialogResult = myDialogResult;
	}

	/**
	 * Callback to the caller. OK passes it "ok", and cancel does not call it.
	 */
	interface MyDialogResult{
		void finish(String result);
	}
}
