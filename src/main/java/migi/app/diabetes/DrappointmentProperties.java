/*
 * Plain holder for one doctor appointment: its id, day, month, year, hour and minute as ints,
 * title, doctor name and note as strings, and an int reminder value.
 */
package migi.app.diabetes;

public class DrappointmentProperties {
	/**
	 * apt_date is the day of the month and apt_month counts from zero; DrAppointmentListAdopter
	 * adds 1 to the month when it shows it.
	 */
	private int apt_Id,apt_date,apt_month,apt_year,apt_hour,apt_minut;
	private String apt_title,apt_drname,apt_note;
	private int apt_reminder;
	public int getApt_reminder() {
		return apt_reminder;
	}

	public void setApt_reminder(int apt_reminder) {
		this.apt_reminder = apt_reminder;
	}

	public String getApt_note() {
		return apt_note;
	}

	public void setApt_note(String apt_note) {
		this.apt_note = apt_note;
	}

	/**
	 * The id is passed as the "ID" extra to UpdateDrAppointment and used as the key when deleting.
	 */
	public int getApt_Id() {
		return apt_Id;
	}

	public void setApt_Id(int apt_Id) {
		this.apt_Id = apt_Id;
	}

	public int getApt_date() {
		return apt_date;
	}

	public void setApt_date(int apt_date) {
		this.apt_date = apt_date;
	}

	public int getApt_month() {
		return apt_month;
	}

	public void setApt_month(int apt_month) {
		this.apt_month = apt_month;
	}

	public int getApt_year() {
		return apt_year;
	}

	public void setApt_year(int apt_year) {
		this.apt_year = apt_year;
	}

	public int getApt_hour() {
		return apt_hour;
	}

	public void setApt_hour(int apt_hour) {
		this.apt_hour = apt_hour;
	}

	public int getApt_minut() {
		return apt_minut;
	}

	public void setApt_minut(int apt_minut) {
		this.apt_minut = apt_minut;
	}

	public String getApt_title() {
		return apt_title;
	}

	public void setApt_title(String apt_title) {
		this.apt_title = apt_title;
	}

	public String getApt_drname() {
		return apt_drname;
	}

	public void setApt_drname(String apt_drname) {
		this.apt_drname = apt_drname;
	}
}
