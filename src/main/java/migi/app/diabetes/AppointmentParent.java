package migi.app.diabetes;

import java.util.ArrayList;

/**
 * One group of DoctorAndAppointment's appointment list ("Current" or "Previous") with its
 * appointments, shown by DrAppointmentListAdopter.
 */
public class AppointmentParent {
	private String name;
	private ArrayList<DrappointmentProperties> countryList;

	public AppointmentParent(String name, ArrayList<DrappointmentProperties> countryList) {
		this.name = name;
		this.countryList = countryList;
	}

	public String getName() {
		return name;
	}

	public ArrayList<DrappointmentProperties> getCountryList() {
		return countryList;
	}

	public void setCountryList(ArrayList<DrappointmentProperties> countryList) {
		this.countryList = countryList;
	}
}
