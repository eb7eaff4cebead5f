/*
 * Pairs a group label with a list of medicine reminder details; the constructor and setter keep
 * the given list itself, and the getter hands back that same list.
 */
package migi.app.diabetes;

import java.util.ArrayList;

/**
 * One group of MedicineHistory's reminder list ("Current" or "Previous") with its reminders.
 */
public class Continent {
	private String name;
	private ArrayList<DiabetesDB.MedicineReminderDetails> countryList;

	public Continent(String name, ArrayList<DiabetesDB.MedicineReminderDetails> countryList) {
		this.name = name;
		this.countryList = countryList;
	}

	public String getName() {
		return name;
	}

	public ArrayList<DiabetesDB.MedicineReminderDetails> getCountryList() {
		return countryList;
	}

	/**
	 * Replaces the whole list; the name cannot change after construction.
	 */
	public void setCountryList(ArrayList<DiabetesDB.MedicineReminderDetails> countryList) {
		this.countryList = countryList;
	}
}
