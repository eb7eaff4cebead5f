/*
 * Holds one weight record as plain mutable fields, each with a getter and a setter that store and
 * return values without any checks. The list adapter reads the id, weight text, unit, date and
 * time from it to build a row and to key edit and delete actions.
 */
package migi.app.diabetes;

public class WeightResultProperties {

	/**
	 * Database id; the adapter uses it as the key for edit and delete.
	 */
	private int weightresult_Id;
	private String weightresult_Weekday;
	/**
	 * Day of the month, printed as-is in the list.
	 */
	private int weightresult_day;
	/**
	 * Zero-based month; the adapter adds 1 before display, so 0 appears as 1.
	 */
	private int weightresult_month;
	private int weightresult_year;
	/**
	 * Hour and minute, formatted together with Utility.setTimeFormat in the list row.
	 */
	private int weightresult_hour;
	private int weightresult_minut;
	private float weightresult_avg;
	private float weightresult_weekavg;
	private float weightresult_monthlyavg;
	private String weightresult_monthname;
	private String weightresult_weekNo;
	/**
	 * Weight is kept as text and parsed to a double only when it is shown.
	 */
	private String weightresult_weight;
	/**
	 * The adapter converts unit 1 from pounds to kilograms; any other value is shown as stored.
	 */
	private int weightresult_Unit;
	
	public int getWeightresult_Id() {
		return weightresult_Id;
	}
	public void setWeightresult_Id(int weightresult_Id) {
		this.weightresult_Id = weightresult_Id;
	}
	public int getWeightresult_day() {
		return weightresult_day;
	}
	public void setWeightresult_day(int weightresult_day) {
		this.weightresult_day = weightresult_day;
	}
	public int getWeightresult_month() {
		return weightresult_month;
	}
	public void setWeightresult_month(int weightresult_month) {
		this.weightresult_month = weightresult_month;
	}
	public int getWeightresult_year() {
		return weightresult_year;
	}
	public void setWeightresult_year(int weightresult_year) {
		this.weightresult_year = weightresult_year;
	}
	public int getWeightresult_hour() {
		return weightresult_hour;
	}
	public void setWeightresult_hour(int weightresult_hour) {
		this.weightresult_hour = weightresult_hour;
	}
	public int getWeightresult_minut() {
		return weightresult_minut;
	}
	public void setWeightresult_minut(int weightresult_minut) {
		this.weightresult_minut = weightresult_minut;
	}
	public float getWeightresult_avg() {
		return weightresult_avg;
	}
	public void setWeightresult_avg(float weightresult_avg) {
		this.weightresult_avg = weightresult_avg;
	}
	public float getWeightresult_weekavg() {
		return weightresult_weekavg;
	}
	public void setWeightresult_weekavg(float weightresult_weekavg) {
		this.weightresult_weekavg = weightresult_weekavg;
	}
	public float getWeightresult_monthlyavg() {
		return weightresult_monthlyavg;
	}
	public void setWeightresult_monthlyavg(float weightresult_monthlyavg) {
		this.weightresult_monthlyavg = weightresult_monthlyavg;
	}
	public String getWeightresult_monthname() {
		return weightresult_monthname;
	}
	public void setWeightresult_monthname(String weightresult_monthname) {
		this.weightresult_monthname = weightresult_monthname;
	}
	public String getWeightresult_weekNo() {
		return weightresult_weekNo;
	}
	public void setWeightresult_weekNo(String weightresult_weekNo) {
		this.weightresult_weekNo = weightresult_weekNo;
	}
	public String getWeightresult_weight() {
		return weightresult_weight;
	}
	public void setWeightresult_weight(String weightresult_weight) {
		this.weightresult_weight = weightresult_weight;
	}
	public int getWeightresult_Unit() {
		return weightresult_Unit;
	}
	public void setWeightresult_Unit(int weightresult_Unit) {
		this.weightresult_Unit = weightresult_Unit;
	}
	public String getWeightresult_Weekday() {
		return weightresult_Weekday;
	}
	public void setWeightresult_Weekday(String weightresult_Weekday) {
		this.weightresult_Weekday = weightresult_Weekday;
	}
}
