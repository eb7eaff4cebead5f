package migi.app.diabetes;

import java.util.ArrayList;

/**
 * One group of the blood sugar reminder list ("Current" or "Previous") with its reminders.
 */
public class GlucometerContinent {
	private String name;
	private ArrayList<DiabetesDB.GlucometerReminder> countryList;

	public GlucometerContinent(String name, ArrayList<DiabetesDB.GlucometerReminder> countryList) {
		this.name = name;
		this.countryList = countryList;
	}

	public String getName() {
		return name;
	}

	public ArrayList<DiabetesDB.GlucometerReminder> getCountryList() {
		return countryList;
	}

	public void setCountryList(ArrayList<DiabetesDB.GlucometerReminder> countryList) {
		this.countryList = countryList;
	}
}
