/*
 * Mutable holder for one test result record and the averages shown with it, with no logic beyond
 * get and set pairs. Date and time are kept as separate int parts, and the month is also kept as a
 * name, while the weekday and week number are strings. The reading is an int whose unit is given
 * by the sugar unit string, while the three averages are floats. Fields hold zero or null until a
 * setter is called.
 */
package migi.app.diabetes;

public class TestResultProperties {

	/**
	 * Record id; setTstresult_Id fills it from a parameter named tstresult_userId, and
	 * getTstresult_Id returns that value.
	 */
	private int tstresult_Id;
	private int tstresult_day;
	private int tstresult_month;
	private String tstresult_monthname;
	private int tstresult_year;
	private int tstresult_hour;
	private int tstresult_minut;
	private String tstresult_meal;
	private int tstresult_sugar;
	private String tstresult_sugarUnit;
	private String tstresult_note;
	private String tstresult_Weekday;
	/**
	 * The three averages are filled in by callers; this class computes nothing from the reading or
	 * the date fields.
	 */
	private float tstresult_avg;
	private float tstresult_weekavg;
	/**
	 * Week number is kept as a String, not an int, so callers compare and sort it as text.
	 */
	private String tstresult_weekNo;
	private float tstresult_monthlyavg;

	public float getTstresult_monthlyavg() {
		return tstresult_monthlyavg;
	}

	public void setTstresult_monthlyavg(float tstresult_monthlyavg) {
		this.tstresult_monthlyavg = tstresult_monthlyavg;
	}

	public String getTstresult_monthname() {
		return tstresult_monthname;
	}

	public void setTstresult_monthname(String tstresult_monthname) {
		this.tstresult_monthname = tstresult_monthname;
	}

	public String getTstresult_weekNo() {
		return tstresult_weekNo;
	}

	public void setTstresult_weekNo(String tstresult_weekNo) {
		this.tstresult_weekNo = tstresult_weekNo;
	}

	public float getTstresult_weekavg() {
		return tstresult_weekavg;
	}

	public void setTstresult_weekavg(float tstresult_weekavg) {
		this.tstresult_weekavg = tstresult_weekavg;
	}

	public float getTstresult_avg() {
		return tstresult_avg;
	}

	public void setTstresult_avg(float tstresult_avg) {
		this.tstresult_avg = tstresult_avg;
	}

	public String getTstresult_Weekday() {
		return tstresult_Weekday;
	}

	public void setTstresult_Weekday(String tstresult_Weekday) {
		this.tstresult_Weekday = tstresult_Weekday;
	}

	public int getTstresult_Id() {
		return tstresult_Id;
	}

	/**
	 * Stores its argument as the record id, whatever the parameter name suggests.
	 */
	public void setTstresult_Id(int tstresult_userId) {
		this.tstresult_Id = tstresult_userId;
	}

	public int getTstresult_day() {
		return tstresult_day;
	}

	public void setTstresult_day(int tstresult_day) {
		this.tstresult_day = tstresult_day;
	}

	public int getTstresult_month() {
		return tstresult_month;
	}

	public void setTstresult_month(int tstresult_month) {
		this.tstresult_month = tstresult_month;
	}

	public int getTstresult_year() {
		return tstresult_year;
	}

	public void setTstresult_year(int tstresult_year) {
		this.tstresult_year = tstresult_year;
	}

	public int getTstresult_hour() {
		return tstresult_hour;
	}

	public void setTstresult_hour(int tstresult_hour) {
		this.tstresult_hour = tstresult_hour;
	}

	public int getTstresult_minut() {
		return tstresult_minut;
	}

	public void setTstresult_minut(int tstresult_minut) {
		this.tstresult_minut = tstresult_minut;
	}

	public String getTstresult_meal() {
		return tstresult_meal;
	}

	public void setTstresult_meal(String tstresult_meal) {
		this.tstresult_meal = tstresult_meal;
	}

	public int getTstresult_sugar() {
		return tstresult_sugar;
	}

	public void setTstresult_sugar(int tstresult_sugar) {
		this.tstresult_sugar = tstresult_sugar;
	}

	public String getTstresult_sugarUnit() {
		return tstresult_sugarUnit;
	}

	public void setTstresult_sugarUnit(String tstresult_sugarUnit) {
		this.tstresult_sugarUnit = tstresult_sugarUnit;
	}

	public String getTstresult_note() {
		return tstresult_note;
	}

	public void setTstresult_note(String tstresult_note) {
		this.tstresult_note = tstresult_note;
	}

}
