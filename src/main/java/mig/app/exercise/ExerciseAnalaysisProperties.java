/*
 * Carries exercise values as plain fields: every getter returns exactly what its setter last
 * stored, with no checks or conversions between them.
 */
package mig.app.exercise;

/**
 * Data holder for one exercise row or one week's or month's exercise total, as DiabetesDB fills it.
 */
public class ExerciseAnalaysisProperties {
	/**
	 * Until set, these ints read 0, so an unset duration or total looks the same as a recorded
	 * zero.
	 */
	private int day, month, year, duration, weeklyanalysis, monthlyanalysis;
	/**
	 * Until set, these strings read null, so callers must check them before use.
	 */
	private String note, weekdate, weekday, monthname;

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getDuration() {
		return duration;
	}

	/**
	 * Any int is stored as given, negative values included.
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getWeeklyanalysis() {
		return weeklyanalysis;
	}

	public void setWeeklyanalysis(int weeklyanalysis) {
		this.weeklyanalysis = weeklyanalysis;
	}

	public int getMonthlyanalysis() {
		return monthlyanalysis;
	}

	public void setMonthlyanalysis(int monthlyanalysis) {
		this.monthlyanalysis = monthlyanalysis;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getWeekdate() {
		return weekdate;
	}

	/**
	 * The text is stored as given, and nothing here checks its format.
	 */
	public void setWeekdate(String weekdate) {
		this.weekdate = weekdate;
	}

	public String getWeekday() {
		return weekday;
	}

	public void setWeekday(String weekday) {
		this.weekday = weekday;
	}

	public String getMonthname() {
		return monthname;
	}

	public void setMonthname(String monthname) {
		this.monthname = monthname;
	}
}
