package migi.app.diabetes;

import java.util.ArrayList;

/**
 * One month of the medicine tracker list with the doses of that month.
 */
public class MedicinetrackerGroup {
	private String name;
	private ArrayList<DiabetesDB.MedicineTracker> medicinetrackerList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<DiabetesDB.MedicineTracker> getMedicinetrackerList() {
		return medicinetrackerList;
	}

	public void setCountryList(ArrayList<DiabetesDB.MedicineTracker> medicinetrackerList) {
		this.medicinetrackerList = medicinetrackerList;
	}
}
