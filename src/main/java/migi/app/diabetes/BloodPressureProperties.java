/*
 * Holds one blood pressure entry as plain fields, each with a getter and setter and no validation
 * or logic. The reading's date and time and the reminder's date and time are kept as separate
 * ints; the list adapter treats both month fields as 0-based, adding 1 for display and passing
 * them straight to Calendar.set. Systolic, diastolic and pulse are strings that the adapter prints
 * without conversion, and bp_remindstatus equal to 1 marks an entry that has a reminder.
 */
package migi.app.diabetes;

public class BloodPressureProperties {

	/**
	 * Database key of the entry; the adapter passes it to deleteBPEntry and to BloodPressureAdd as
	 * BP_ID.
	 */
	private int bp_Id;
	private int bp_date;
	/**
	 * 0-based month, so 0 is January and 11 is December when Calendar reads it.
	 */
	private int bp_month;
	private int bp_year;
	private int bp_hour;
	private int bp_minut;
	private int bp_remdate;
	/**
	 * Follows the same 0-based rule as bp_month, since it goes into Calendar.set unchanged.
	 */
	private int bp_remmonth;
	private int bp_remyear;
	private int bp_remhour;
	private int bp_remminut;
	private int exp_currency;

	/**
	 * Kept as text, so no numeric or range check happens here.
	 */
	private String bp_systolic;
	private String bp_diastolic;
	private String bp_pulse;
	private int bp_arhythmia;
	private String bp_note;

	/**
	 * Only the value 1 makes the adapter show the reminder block; other values leave it hidden.
	 */
	private int bp_remindstatus;

	private String month;
	private String weekday;
	private String weekno;

	public int getBp_Id() {
		return bp_Id;
	}

	public void setBp_Id(int bp_Id) {
		this.bp_Id = bp_Id;
	}

	public int getBp_date() {
		return bp_date;
	}

	public void setBp_date(int bp_date) {
		this.bp_date = bp_date;
	}

	public int getBp_month() {
		return bp_month;
	}

	public void setBp_month(int bp_month) {
		this.bp_month = bp_month;
	}

	public int getBp_year() {
		return bp_year;
	}

	public void setBp_year(int bp_year) {
		this.bp_year = bp_year;
	}

	public int getBp_hour() {
		return bp_hour;
	}

	public void setBp_hour(int bp_hour) {
		this.bp_hour = bp_hour;
	}

	public int getBp_minut() {
		return bp_minut;
	}

	public void setBp_minut(int bp_minut) {
		this.bp_minut = bp_minut;
	}

	public int getBp_remdate() {
		return bp_remdate;
	}

	public void setBp_remdate(int bp_remdate) {
		this.bp_remdate = bp_remdate;
	}

	public int getBp_remmonth() {
		return bp_remmonth;
	}

	public void setBp_remmonth(int bp_remmonth) {
		this.bp_remmonth = bp_remmonth;
	}

	public int getBp_remyear() {
		return bp_remyear;
	}

	public void setBp_remyear(int bp_remyear) {
		this.bp_remyear = bp_remyear;
	}

	public int getBp_remhour() {
		return bp_remhour;
	}

	public void setBp_remhour(int bp_remhour) {
		this.bp_remhour = bp_remhour;
	}

	public int getBp_remminut() {
		return bp_remminut;
	}

	public void setBp_remminut(int bp_remminut) {
		this.bp_remminut = bp_remminut;
	}

	public int getExp_currency() {
		return exp_currency;
	}

	public void setExp_currency(int exp_currency) {
		this.exp_currency = exp_currency;
	}

	public String getBp_systolic() {
		return bp_systolic;
	}

	public void setBp_systolic(String bp_systolic) {
		this.bp_systolic = bp_systolic;
	}

	public String getBp_diastolic() {
		return bp_diastolic;
	}

	public void setBp_diastolic(String bp_diastolic) {
		this.bp_diastolic = bp_diastolic;
	}

	public String getBp_pulse() {
		return bp_pulse;
	}

	public void setBp_pulse(String bp_pulse) {
		this.bp_pulse = bp_pulse;
	}

	public int getBp_arhythmia() {
		return bp_arhythmia;
	}

	public void setBp_arhythmia(int bp_arhythmia) {
		this.bp_arhythmia = bp_arhythmia;
	}

	public String getBp_note() {
		return bp_note;
	}

	public void setBp_note(String bp_note) {
		this.bp_note = bp_note;
	}

	public int getBp_remindstatus() {
		return bp_remindstatus;
	}

	public void setBp_remindstatus(int bp_remindstatus) {
		this.bp_remindstatus = bp_remindstatus;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getWeekday() {
		return weekday;
	}

	public void setWeekday(String weekday) {
		this.weekday = weekday;
	}

	public String getWeekno() {
		return weekno;
	}

	public void setWeekno(String weekno) {
		this.weekno = weekno;
	}

}
