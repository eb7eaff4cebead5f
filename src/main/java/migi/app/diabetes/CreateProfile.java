package migi.app.diabetes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Creates or edits a user profile.
 * <p>
 * Started without extras at app start: with a current user it goes straight on to MainMenu;
 * otherwise it shows the welcome pages once (WelcomeScreen comes back here after clearing the
 * flag) and then the form, whose first save makes the new profile current and opens MainMenu.
 * <p>
 * Started with {@code status=false} from the "open profile" handlers: it edits the current
 * profile (or adds another one, or switches through ChangeProfile) and then finishes, so the
 * caller reloads the user in onResume.
 * <p>
 * Stored encodings, as the readers (SendReport, Glucometer, Testresult, WeightAdd) expect them:
 * gender 0 male, 1 female; blood group 0 AB+, 1 AB-, 2 O+, 3 O-, 4 A+, 5 A-, 6 B+, 7 B-; height
 * unit 0 cm, 1 ft.in written as "5.8" (5 ft 8 in); weight unit 0 kg, 1 lb; bmiscore
 * "&lt;bmi&gt;/&lt;diabetes type&gt;" with type 0 Type 1, 1 Type 2, 2 gestational. All are the
 * spinner positions of the arrays gender, bldgroup, hunit, wunit and Dt_type.
 */
public class CreateProfile extends Activity {

	private DiabetesDB db;
	private TextView headerText, dobText, bmiText;
	private EditText nameText, heightText, weightText, mailText;
	private Spinner bloodSpinner, genderSpinner, hUnitSpinner, wUnitSpinner, dtSpinner;
	private Button saveButton, addButton, changeButton;
	/** true at app start (no "status" extra), false when opened to edit the profile. */
	private boolean startup;
	/** Id of the profile shown in the form; 0 while a new profile is being made. */
	private int userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		db = new DiabetesDB(this);
		startup = getIntent().getBooleanExtra("status", true);

		if (startup) {
			if (db.getCurrentUser(this) > 0) {
				startMainMenu();
				return;
			}
			if (DiabetesDB.get_Is_Show_Welcome_Screen(this)) {
				// WelcomeScreen clears the flag and starts this screen again after its last page.
				startActivity(new Intent(this, WelcomeScreen.class));
				finish();
				return;
			}
		}

		setContentView(R.layout.createprofile_new);
		headerText = (TextView) findViewById(R.id.profileheader);
		nameText = (EditText) findViewById(R.id.user_name);
		dobText = (TextView) findViewById(R.id.user_dob);
		bloodSpinner = (Spinner) findViewById(R.id.user_bloodgroup);
		genderSpinner = (Spinner) findViewById(R.id.user_gender);
		heightText = (EditText) findViewById(R.id.user_height);
		hUnitSpinner = (Spinner) findViewById(R.id.user_heightunit);
		weightText = (EditText) findViewById(R.id.user_weight);
		wUnitSpinner = (Spinner) findViewById(R.id.user_weightunit);
		dtSpinner = (Spinner) findViewById(R.id.SpinnerDt_Type);
		bmiText = (TextView) findViewById(R.id.user_bmiscore);
		mailText = (EditText) findViewById(R.id.user_mail_id);
		saveButton = (Button) findViewById(R.id.profilesavebutton);
		addButton = (Button) findViewById(R.id.profileaddbutton);
		changeButton = (Button) findViewById(R.id.profilechangebutton);

		setEntries(bloodSpinner, R.array.bldgroup);
		setEntries(genderSpinner, R.array.gender);
		setEntries(hUnitSpinner, R.array.hunit);
		setEntries(wUnitSpinner, R.array.wunit);
		setEntries(dtSpinner, R.array.Dt_type);

		dobText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDatePicker();
			}
		});

		findViewById(R.id.profilebmibutton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (checkValidation(false)) {
					bmiText.setText(getBmi());
				}
			}
		});

		findViewById(R.id.profilebmicalculator).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new BmiCalculator(CreateProfile.this, R.style.Transparent).show();
			}
		});

		saveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (checkValidation(true)) {
					saveProfile();
				}
			}
		});

		addButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clearForm();
			}
		});

		changeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// ChangeProfile finishes this activity when a profile is picked.
				ChangeProfile dialog = new ChangeProfile(CreateProfile.this, R.style.Transparent);
				dialog.setDb(db);
				dialog.show();
			}
		});

		UserProfileProperties profile = null;
		if (!startup) {
			profile = db.getProfileDetails(db.getCurrentUser(this));
		}
		if (profile != null) {
			showProfile(profile);
		} else {
			clearForm();
		}
	}

	private void setEntries(Spinner spinner, int arrayId) {
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, arrayId,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	private void select(Spinner spinner, int position) {
		if (position >= 0 && position < spinner.getCount()) {
			spinner.setSelection(position);
		}
	}

	/** Fills the form with a stored profile, which Save then updates. */
	private void showProfile(UserProfileProperties p) {
		userId = p.getUser_Id();
		headerText.setText(R.string.prfile_header_update);
		saveButton.setText(R.string.button_update);
		addButton.setVisibility(View.VISIBLE);
		changeButton.setVisibility(View.VISIBLE);

		nameText.setText(p.getUser_name());
		dobText.setText(p.getUser_dob());
		select(bloodSpinner, p.getBlood_group());
		select(genderSpinner, p.getUser_gender());
		heightText.setText(p.getUser_height());
		select(hUnitSpinner, p.getHeigthunit());
		weightText.setText(p.getUser_weight());
		select(wUnitSpinner, p.getWeigthunit());
		mailText.setText(p.getUser_mailid());

		String bmi = p.getUser_bmi();
		int type = 0;
		if (bmi != null && bmi.contains("/")) {
			String[] parts = bmi.split("/");
			bmi = parts[0];
			try {
				type = Integer.parseInt(parts[1]);
			} catch (Exception e) {
				type = 0;
			}
		}
		bmiText.setText(bmi);
		select(dtSpinner, type);
	}

	/** Empties the form for a new profile, which Save then inserts. */
	private void clearForm() {
		userId = 0;
		headerText.setText(R.string.prfile_header);
		saveButton.setText(R.string.button_save);
		// Adding another profile or switching is offered only once a profile exists.
		int shown = db.getCurrentUser(this) > 0 ? View.VISIBLE : View.GONE;
		addButton.setVisibility(shown);
		changeButton.setVisibility(shown);
		nameText.setText("");
		dobText.setText("");
		heightText.setText("");
		weightText.setText("");
		mailText.setText("");
		bmiText.setText("");
		select(bloodSpinner, 0);
		select(genderSpinner, 0);
		select(hUnitSpinner, 0);
		select(wUnitSpinner, 0);
		select(dtSpinner, 0);
	}

	private void showDatePicker() {
		Calendar c = Calendar.getInstance();
		String dob = dobText.getText().toString();
		// The stored form is dd/MM/yyyy; anything else starts the picker at today.
		String[] parts = dob.split("/");
		if (parts.length == 3) {
			try {
				c.set(Integer.parseInt(parts[2]), Integer.parseInt(parts[1]) - 1,
						Integer.parseInt(parts[0]));
			} catch (NumberFormatException e) {
				c = Calendar.getInstance();
			}
		}
		DatePickerDialog dialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int year, int month, int day) {
						dobText.setText(String.format(Locale.US, "%02d/%02d/%04d", day,
								month + 1, year));
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}

	/** BMI of the form's height and weight, rounded to two decimals, as text such as "22.86". */
	private String getBmi() {
		double bmi = bmiCalculation(heightText.getText().toString(),
				weightText.getText().toString(), hUnitSpinner.getSelectedItemPosition(),
				wUnitSpinner.getSelectedItemPosition());
		return String.valueOf(Math.round(bmi * 100.0) / 100.0);
	}

	/**
	 * Checks the fields in order and prompts for the first bad one. Name and e-mail are checked
	 * only when saving; weight and height always, since the BMI needs them.
	 */
	private boolean checkValidation(boolean saving) {
		if (saving && nameText.getText().toString().trim().length() == 0) {
			showPrompt(getString(R.string.name_validation));
			return false;
		}
		String w = weightText.getText().toString().trim();
		if (!isPositive(w)) {
			showPrompt(getString(R.string.WT_validation));
			return false;
		}
		if (!CheckValidWeigth(w, wUnitSpinner.getSelectedItemPosition())) {
			showPrompt(getString(R.string.WT1_validation));
			return false;
		}
		String h = heightText.getText().toString().trim();
		if (!isPositive(h)) {
			showPrompt(getString(R.string.HT_validation));
			return false;
		}
		if (!CheckValidHeigth(h, hUnitSpinner.getSelectedItemPosition())) {
			showPrompt(getString(R.string.HT1_validation));
			return false;
		}
		String mail = mailText.getText().toString().trim();
		if (saving && mail.length() > 0 && !Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
			showPrompt(getString(R.string.invalid_mail_id));
			return false;
		}
		return true;
	}

	private static boolean isPositive(String value) {
		try {
			return Double.parseDouble(value) > 0.0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private void saveProfile() {
		String name = nameText.getText().toString().trim();
		String dob = dobText.getText().toString();
		String height = heightText.getText().toString().trim();
		String weight = weightText.getText().toString().trim();
		String mail = mailText.getText().toString().trim();
		String bmi = getBmi();
		bmiText.setText(bmi);
		String bmiscore = bmi + "/" + dtSpinner.getSelectedItemPosition();
		int blood = bloodSpinner.getSelectedItemPosition();
		int gender = genderSpinner.getSelectedItemPosition();
		int hUnit = hUnitSpinner.getSelectedItemPosition();
		int wUnit = wUnitSpinner.getSelectedItemPosition();

		if (userId > 0) {
			db.updatetProfile(userId, name, dob, blood, gender, height, weight, bmiscore, hUnit,
					wUnit, mail);
			if (userId == db.getCurrentUser(this)) {
				db.setCurrentUserName(this, name);
				MainMenu.CurrentUser_Name = name;
			}
			finish();
			return;
		}

		long id = db.insertProfile(name, dob, blood, gender, height, weight, bmiscore, hUnit,
				wUnit, mail);
		if (id <= 0) {
			showPrompt(getString(R.string.tryagain));
			return;
		}
		// The new profile becomes the current one.
		db.setCurrentUser(this, (int) id);
		db.setCurrentUserName(this, name);
		MainMenu.CurrentUser_Id = (int) id;
		MainMenu.CurrentUser_Name = name;
		if (startup) {
			startMainMenu();
		} else {
			finish();
		}
	}

	private void startMainMenu() {
		startActivity(new Intent(this, MainMenu.class));
		finish();
	}

	private void showPrompt(String msg) {
		AlertDialog prompt = new AlertDialog.Builder(this).create();
		prompt.setTitle(getString(R.string.delete_dailognote));
		prompt.setMessage(msg);
		prompt.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dia, int which) {
						dia.dismiss();
					}
				});
		prompt.show();
	}

	/**
	 * Body-mass index (kg/m²) of a height and weight typed in the units at the given spinner
	 * positions: height 0 cm, 1 feet.inches ("5.8" is 5 ft 8 in, as Glucometer.getIdealWeight
	 * reads it); weight 0 kg, 1 lb. The values must have passed CheckValidHeigth and
	 * CheckValidWeigth.
	 */
	public static double bmiCalculation(String h, String w, int hUnitPos, int wUnitPos) {
		double kg = Double.parseDouble(w.trim());
		if (wUnitPos == 1) {
			kg = kg * 0.45359237;
		}
		double m = heightInCm(h, hUnitPos) / 100.0;
		return kg / (m * m);
	}

	private static double heightInCm(String h, int hUnitPos) {
		if (hUnitPos == 1) {
			int[] ftIn = feetAndInches(h);
			return ftIn[0] * 12 * 2.54 + ftIn[1] * 2.54;
		}
		return Double.parseDouble(h.trim());
	}

	/** Splits "5.8" into 5 feet and 8 inches; "5" is 5 feet. */
	private static int[] feetAndInches(String h) {
		String[] parts = h.trim().split("[.]");
		int feet = 0, inches = 0;
		if (parts.length > 0 && parts[0].length() > 0) {
			feet = Integer.parseInt(parts[0]);
		}
		if (parts.length > 1 && parts[1].length() > 0) {
			inches = Integer.parseInt(parts[1]);
		}
		return new int[] { feet, inches };
	}

	/**
	 * True when the weight is a number above 0 and below the limit of its unit (position 0 kg:
	 * AppResources.kgLimit, 1 lb: AppResources.poundLimit).
	 */
	public static boolean CheckValidWeigth(String w, int unitPos) {
		try {
			double value = Double.parseDouble(w.trim());
			int limit = unitPos == 1 ? AppResources.poundLimit : AppResources.kgLimit;
			return value > 0 && value < limit;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * True when the height is above 0 and below the limit of its unit (position 0 cm:
	 * AppResources.CMLimit; 1 feet.inches: feet below AppResources.feetLimit, inches below 12).
	 */
	public static boolean CheckValidHeigth(String h, int unitPos) {
		try {
			if (unitPos == 1) {
				int[] ftIn = feetAndInches(h);
				return ftIn[0] >= 0 && ftIn[0] < AppResources.feetLimit && ftIn[1] >= 0
						&& ftIn[1] < 12 && ftIn[0] * 12 + ftIn[1] > 0;
			}
			double cm = Double.parseDouble(h.trim());
			return cm > 0 && cm < AppResources.CMLimit;
		} catch (Exception e) {
			return false;
		}
	}
}
