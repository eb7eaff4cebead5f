/*
 * Lets the current user edit exercise reminders as a vertical list of rows. CreateLayouts loads
 * the user's saved reminders from DiabetesDB and inflates one editable row per reminder, then one
 * blank row for a new entry. Row index k links the parts: it indexes exerciseReminders and the
 * Reminder_Hour and Reminder_Minute arrays, and it is set as the view id of each row's time field
 * and its delete or add button, so the touch listeners find their row from the view id. Validate
 * reads a row's widgets into the shared Title and Days fields, and the save code reads them
 * straight after, so Validate must run before each insert or update. Deleting or adding writes to
 * the database and then rebuilds every row through CreateLayouts.
 */
package mig.app.exercise;

import static migi.app.diabetes.MainMenu.CurrentUser_Id;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.List;

import migi.app.diabetes.DiabetesDB;
import migi.app.diabetes.R;
import migi.app.diabetes.Utility;

public class ExerciseReminder extends Activity{

	Button Ok,cancel;

	LinearLayout ParentLayout  ;
	/**
	 * Seven-character weekday mask built by the latest Validate call and read by the insert or
	 * update that follows it.
	 */
	String Days;
	/**
	 * Title of the last row that passed Validate; a failed Validate leaves the previous value in
	 * place.
	 */
	String Title;
	/**
	 * Saved reminders in row order, so entry k backs row k; every CreateLayouts call fetches it
	 * again.
	 */
	List<DiabetesDB.ExerciseReminder> exerciseReminders;
	/**
	 * Chosen start time per row. The arrays are one longer than exerciseReminders so that the last
	 * slot belongs to the blank row.
	 */
	private int Reminder_Hour[],Reminder_Minute[];

	DiabetesDB db;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exercisereminder_new);

		Ok =(Button)findViewById(R.id.erok);
		cancel = (Button)findViewById(R.id.exer_cancelbtn);
		cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Saving runs when the touch is released; returning true consumes every event of the
		// gesture.
		Ok.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) 
				{ 
				case MotionEvent.ACTION_UP: 
					// Set when a row fails validation; Validate has already shown that row's
					// prompt.
					boolean BreakOccred = false;
					// every row but the last holds a saved reminder; the last row is the new entry
					for(int k=0;k<ParentLayout.getChildCount();k++)
					{
						if(k<(ParentLayout.getChildCount()-1))
						{
							// Stops at the first invalid saved row. Rows before it have already
							// been written, and rows after it are not saved.
							if(!Validate(k))
							{
								BreakOccred = true;
								break;
							}
							int id =  exerciseReminders.get(k).id;
							// Validate has just filled Title and Days for row k, so these calls
							// write that row into both the exercise table and the global reminder
							// table under the same id.
							db.UpdateExerciseReminder(id, CurrentUser_Id, Reminder_Hour[k], Reminder_Minute[k], Title, Days);
							db.UpdateGlobalReminderDetail(id, 0, Reminder_Hour[k], Reminder_Minute[k], 0, 1, CurrentUser_Id);
						}
						else
						{
							// the blank new row, left empty, adds no reminder
							View blank = ParentLayout.getChildAt(k);
							// The blank row's time field gets no text until a time is picked. If
							// neither title nor time was entered, the loop ends here with
							// BreakOccred still false, and the activity closes without adding
							// anything.
							if(((EditText)blank.findViewById(R.id.ertitleedittext)).length()==0 && ((EditText)blank.findViewById(k)).length()==0)
								break;
							if(Validate(k))
							{
								// The new row id, narrowed to int, links the global reminder
								// detail to this exercise reminder.
								long id = db.insertExerciseReminder(CurrentUser_Id, Reminder_Hour[k], Reminder_Minute[k], Title, Days);
								long idd = db.insertGlobalReminderDetail((int)id, 0, Reminder_Hour[k], Reminder_Minute[k], 0, 1, CurrentUser_Id);
								System.out.println("<<<<insert status is "+idd);
								System.out.println("<<<<insert status is "+Reminder_Hour[k]);
								System.out.println("<<<<insert status is "+Reminder_Minute[k]);

							}
							else
							{
								BreakOccred = true;
							}
						}
					}
					System.out.println("break occred id "+BreakOccred);
					// The activity closes only when every row passed (the blank row may stay
					// empty). Otherwise the validation prompt stays on screen.
					if(!BreakOccred)
						finish();
					break; 
				} 
				return true;
			}
		});

		// CreateLayouts reads both db and ParentLayout, so they must be set before it runs; the
		// listeners above use them only later, on touch.
		db = new DiabetesDB(this);
		ParentLayout = (LinearLayout)findViewById(R.id.parentlayout);
		CreateLayouts();
	}

	@Override
	protected void onStart() 
	{	
		super.onStart();
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
	}

	/**
	 * Returns true only when days has a character at index and that character is '1'; a short or
	 * empty string counts as not selected. Example: for "0100000", index 1 gives true and index 9
	 * gives false.
	 */
	public boolean GetDayStatus(String days,int index)
	{
		boolean status = false;
		if(days.length()>index)
		{
			if(days.charAt(index) == '1')
				status = true;	
		}
		return status;
	}

	public void CreateLayouts()
	{
		// Rebuilds all rows from the database. Old reminders and views are dropped first so that
		// row indexes restart at 0 and match the new list.
		if(exerciseReminders != null && exerciseReminders.size()>0)
			exerciseReminders.clear();
		
		if(ParentLayout != null && ParentLayout.getChildCount()>0)
			ParentLayout.removeAllViews();
		
		// If the fetch returns null, no rows are added and the hour and minute arrays keep their
		// old contents.
		exerciseReminders = db.fetchExerciseReminderDetail(CurrentUser_Id);
		LayoutInflater inflater = getLayoutInflater(); 
		if(exerciseReminders != null)
		{
			
			Reminder_Hour  = new int[exerciseReminders.size()+1];
			Reminder_Minute = new int[exerciseReminders.size()+1];
			// The loop runs size+1 times, and the extra pass at k == size builds the blank entry
			// row. With two saved reminders, rows 0 and 1 show them and row 2 is blank.
			for(int k=0;k<=exerciseReminders.size() ;k++)
			{
				View view;
				if(k<exerciseReminders.size())
				{
					view = inflater.inflate(R.layout.exercisechildlayout, null);
					Reminder_Hour[k] = exerciseReminders.get(k).start_Hour;
					Reminder_Minute[k] = exerciseReminders.get(k).Start_Minute;

					ImageButton Delete =  (ImageButton) view.findViewById(R.id.erdelete);
					ImageButton Add =  (ImageButton) view.findViewById(R.id.eradd);
					// Saved rows can only be deleted, so their add button is hidden.
					Add.setVisibility(View.GONE);
					// The delete button's id holds the row index that DeleteListener uses to find
					// the reminder.
					Delete.setId(k);
					Delete.setOnTouchListener(DeleteListener);
					EditText title = (EditText) view.findViewById(R.id.ertitleedittext);
					EditText time = (EditText) view.findViewById(R.id.ertimeedittext);
					title.setText(""+exerciseReminders.get(k).ReminderTitle);
					// This local hides the Days field. Each mask position from 0 to 6 (Sunday to
					// Saturday) sets its button to 'yes' with the header colour or to 'no' with
					// grey.
					String Days = exerciseReminders.get(k).ReminderDays;
					Button Sun = (Button) view.findViewById(R.id.esun);
					if(GetDayStatus(Days,0))
					{
						Sun.setTag("yes");
						Sun.setBackgroundColor(getResources().getColor(R.color.header_color));
					}
					else
					{
						Sun.setTag("no");
						Sun.setBackgroundColor(getResources().getColor(R.color.light_grey_days));
					}
					Button Mon = (Button) view.findViewById(R.id.emon);
					if(GetDayStatus(Days,1))
					{
						Mon.setTag("yes");
						Mon.setBackgroundColor(getResources().getColor(R.color.header_color));
					}
					else
					{
						Mon.setTag("no");
						Mon.setBackgroundColor(getResources().getColor(R.color.light_grey_days));
					}
					Button Tue = (Button) view.findViewById(R.id.etue);
					if(GetDayStatus(Days,2))
					{
						Tue.setTag("yes");
						Tue.setBackgroundColor(getResources().getColor(R.color.header_color));
						
					}
					else
					{
						Tue.setTag("no");
						Tue.setBackgroundColor(getResources().getColor(R.color.light_grey_days));
					}

					Button Wed = (Button) view.findViewById(R.id.ewed);
					if(GetDayStatus(Days,3))
					{
						Wed.setTag("yes");
						Wed.setBackgroundColor(getResources().getColor(R.color.header_color));
					}
					else
					{
						Wed.setTag("no");
						Wed.setBackgroundColor(getResources().getColor(R.color.light_grey_days));
					}

					Button Thur = (Button) view.findViewById(R.id.ethur);
					if(GetDayStatus(Days,4))
					{
						Thur.setTag("yes");
						Thur.setBackgroundColor(getResources().getColor(R.color.header_color));
					}
					else
					{
						Thur.setTag("no");
						Thur.setBackgroundColor(getResources().getColor(R.color.light_grey_days));
					}

					Button Fri = (Button) view.findViewById(R.id.efri);
					if(GetDayStatus(Days,5))
					{
						Fri.setTag("yes");
						Fri.setBackgroundColor(getResources().getColor(R.color.header_color));
					}
					else
					{
						Fri.setTag("no");
						Fri.setBackgroundColor(getResources().getColor(R.color.light_grey_days));
					}

					Button Sat = (Button) view.findViewById(R.id.esat);
					if(GetDayStatus(Days,6))
					{
						Sat.setTag("yes");
						Sat.setBackgroundColor(getResources().getColor(R.color.header_color));
					}
					else
					{
						Sat.setTag("no");
						Sat.setBackgroundColor(getResources().getColor(R.color.light_grey_days));
					}

					// The tags hold the selection state that ToggleClick flips and Validate reads,
					// so they must be set before either runs.
					Sun.setOnClickListener(ToggleClick);
					Mon.setOnClickListener(ToggleClick);
					Tue.setOnClickListener(ToggleClick);
					Wed.setOnClickListener(ToggleClick);
					Thur.setOnClickListener(ToggleClick);
					Fri.setOnClickListener(ToggleClick);
					Sat.setOnClickListener(ToggleClick);

					// The time field's id is the row index; touchlistener passes it to
					// showStartTimeDialog, and Validate looks the field up by it.
					time.setId(k);
					time.setText(Utility.setTimeFormat(Reminder_Hour[k], Reminder_Minute[k]));
					time.setOnTouchListener(touchlistener);
					ParentLayout.addView(view);
				}
				else
				{
					view = inflater.inflate(R.layout.exercisechildlayout, null);
					Calendar calendar = Calendar.getInstance();
					// The new entry defaults to the current time, but its field stays empty until
					// a time is picked.
					Reminder_Hour[k] = calendar.get(Calendar.HOUR_OF_DAY);
					Reminder_Minute[k] = calendar.get(Calendar.MINUTE);

					ImageButton Delete =  (ImageButton) view.findViewById(R.id.erdelete);
					Delete.setId(k);
					// The blank row has nothing to delete, so only its add button shows; both
					// buttons carry the row index as their id.
					Delete.setVisibility(View.GONE);

					ImageButton Add =  (ImageButton) view.findViewById(R.id.eradd);
					Add.setId(k);
					Button Sun = (Button) view.findViewById(R.id.esun); 
					Button Mon = (Button) view.findViewById(R.id.emon);
					Button Tue = (Button) view.findViewById(R.id.etue);
					Button Wed = (Button) view.findViewById(R.id.ewed);
					Button Thur = (Button) view.findViewById(R.id.ethur);
					Button Fri = (Button) view.findViewById(R.id.efri);
					Button Sat = (Button) view.findViewById(R.id.esat);							
					Sun.setBackgroundColor(getResources().getColor(R.color.light_grey_days));
					Mon.setBackgroundColor(getResources().getColor(R.color.light_grey_days));
					Tue.setBackgroundColor(getResources().getColor(R.color.light_grey_days));
					Wed.setBackgroundColor(getResources().getColor(R.color.light_grey_days));
					Thur.setBackgroundColor(getResources().getColor(R.color.light_grey_days));
					Fri.setBackgroundColor(getResources().getColor(R.color.light_grey_days));
					Sat.setBackgroundColor(getResources().getColor(R.color.light_grey_days));

					// Every day starts unselected, so Validate rejects this row until at least one
					// day is chosen.
					Sun.setTag("no");
					Mon.setTag("no");
					Tue.setTag("no");
					Wed.setTag("no");
					Thur.setTag("no");
					Fri.setTag("no");
					Sat.setTag("no");

					Sun.setOnClickListener(ToggleClick);
					Mon.setOnClickListener(ToggleClick);
					Tue.setOnClickListener(ToggleClick);
					Wed.setOnClickListener(ToggleClick);
					Thur.setOnClickListener(ToggleClick);
					Fri.setOnClickListener(ToggleClick);
					Sat.setOnClickListener(ToggleClick);


					EditText time = (EditText) view.findViewById(R.id.ertimeedittext);
					time.setId(k);
					Add.setOnTouchListener(AddListener);
					time.setOnTouchListener(touchlistener);
					ParentLayout.addView(view);
				}
			}
		}


	}

	OnClickListener ToggleClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Flips a day button between 'yes' (header colour) and 'no' (grey). Validate reads the
			// tag, not the colour.
			if(((String) v.getTag()).equalsIgnoreCase("yes")){
				v.setBackgroundColor(getResources().getColor(R.color.light_grey_days));
				v.setTag("no");
			}else{
				v.setBackgroundColor(getResources().getColor(R.color.header_color));
				v.setTag("yes");
			}

		}
	};

	OnTouchListener DeleteListener =  new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			int action = event.getAction();
			int ID = v.getId();
			switch (action) 
			{ 
			case MotionEvent.ACTION_UP: 
				// The view id is the row index set in CreateLayouts, mapped back to the database
				// id of that saved reminder.
				int id = exerciseReminders.get(ID).id;
				showDeletePrompt(getResources().getString(R.string.delete_dailogMsg),id);
				break; 
			} 
			return true;
		}
	};

	OnTouchListener touchlistener =  new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			int id = v.getId();
			int action = event.getAction();
			switch (action) 
			{ 
			case MotionEvent.ACTION_UP: 
				// The view id picks the row's hour and minute slot.
				EditText editText = (EditText) v;
				showStartTimeDialog(id, editText);
				break; 
			} 
			return true;
		}};

		public void showStartTimeDialog(final int position,final EditText editText)
		{
			// The picker opens at the row's stored time in 12-hour mode. A chosen time replaces
			// the slot and the field's text; it reaches the database only on Ok or add.
			TimePickerDialog timeDialog = new TimePickerDialog(ExerciseReminder.this, new TimePickerDialog.OnTimeSetListener() 
			{
				@Override
				public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) 
				{
					Reminder_Hour[position] = hourOfDay;
					Reminder_Minute[position] = minuteOfHour;
					editText.setText(Utility.setTimeFormat(Reminder_Hour[position], Reminder_Minute[position]));
				} 
			}, Reminder_Hour[position], Reminder_Minute[position], false);
			timeDialog.show();
		}


		/**
		 * Checks the title, then the time, then the days, and shows a prompt only for the first
		 * failure. Days is rebuilt on every call, even when validation fails; Title is set only on
		 * success.
		 */
		public boolean Validate(int position)
		{
			boolean valid = true;

			View  view =  ParentLayout.getChildAt(position);
			EditText title = (EditText) view.findViewById(R.id.ertitleedittext);
			EditText time = (EditText) view.findViewById(position);

			Button Sun = (Button) view.findViewById(R.id.esun);
			Button Mon = (Button) view.findViewById(R.id.emon);
			Button Tue = (Button) view.findViewById(R.id.etue);
			Button Wed = (Button) view.findViewById(R.id.ewed);
			Button Thur = (Button) view.findViewById(R.id.ethur);
			Button Fri = (Button) view.findViewById(R.id.efri);
			Button Sat = (Button) view.findViewById(R.id.esat);

			// one '1'/'0' flag per weekday, Sunday first
			Days = ""; 
			if(Sun.getTag().equals("yes")){
				Days += "1"; 
			}else{
				Days += "0"; 
			}
			if(Mon.getTag().equals("yes")){
				Days += "1"; 
			}else{
				Days += "0"; 
			}
			if(Tue.getTag().equals("yes")){
				Days += "1"; 
			}else{
				Days += "0"; 
			}
			if(Wed.getTag().equals("yes")){
				Days += "1"; 
			}else{
				Days += "0"; 
			}
			if(Thur.getTag().equals("yes")){
				Days += "1"; 
			}else{
				Days += "0"; 
			}
			if(Fri.getTag().equals("yes")){
				Days += "1"; 
			}else{
				Days += "0"; 
			}
			if(Sat.getTag().equals("yes")){
				Days += "1"; 
			}else{
				Days += "0"; 
			}

			System.out.println("Titme is " + time);
			System.out.println("Titme is " + time.length());



			if(title ==null || title.length() <=0)
			{
				valid = false;
				showPrompt(getResources().getString(R.string.Exercise_rem_valid1),1);
			}
			else
			{
				if(time ==null || time.length() <=0)
				{
					valid = false;
					showPrompt(getResources().getString(R.string.Exercise_rem_valid2),1);
				}
				else
				{
					// A row with no day selected yields "0000000", which contains no '1'.
					if(!Days.contains("1"))
					{
						valid = false;
						showPrompt(getResources().getString(R.string.Exercise_rem_valid3),1);
					}
					else
					{
						Title = title.getText().toString();
					}

				}

			}
			return valid;
		}

		/**
		 * A negative ID would also close the activity when OK is pressed; every call here passes
		 * 1, so the prompt only dismisses.
		 */
		private void showPrompt(String msg,final int ID)
		{
			AlertDialog prompt = new AlertDialog.Builder(ExerciseReminder.this).create();
			prompt.setMessage(msg);
			prompt.setButton(getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dia, int which) 
				{
					if(ID<0)
					{
						finish();
					}
					dia.dismiss();
				}
			});
			prompt.show();
		}

		/**
		 * On yes, removes the reminder from both the exercise table and the global reminder table,
		 * then rebuilds the rows so the indexes match the shorter list. On no, the dialog just
		 * closes.
		 */
		private void showDeletePrompt(String msg,final int ID) 
		{
			AlertDialog prompt = new AlertDialog.Builder(ExerciseReminder.this).create();
			prompt.setMessage(msg);
			prompt.setButton(getResources().getString(R.string.delete_YES), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dia, int which) 
				{
					db.deleteExerciseReminder(ID);
					db.deleteGlobalReminder(ID, 0, CurrentUser_Id);
					CreateLayouts();
				}
			});
			prompt.setButton2(getResources().getString(R.string.delete_NO),new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			prompt.show();
		}

		/**
		 * The blank row's add button uses this listener, and its id is that row's index. A valid
		 * entry is inserted as on Ok, and CreateLayouts then turns it into a saved row with a
		 * fresh blank row below. An invalid entry leaves Validate's prompt on screen.
		 */
		OnTouchListener AddListener =  new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				int id = v.getId();
				int action = event.getAction();
				switch (action) 
				{ 
				case MotionEvent.ACTION_UP: 
					if(Validate(id))
					{
						long idd = db.insertExerciseReminder(CurrentUser_Id, Reminder_Hour[id], Reminder_Minute[id], Title, Days);
						db.insertGlobalReminderDetail((int)idd, 0, Reminder_Hour[id], Reminder_Minute[id], 0, 1, CurrentUser_Id);
						CreateLayouts();
					}
					break; 
				} 
				return true;
			}};
}
