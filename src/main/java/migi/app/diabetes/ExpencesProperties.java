/*
 * Plain holder for one expense record plus week and month labels and averages. The record part has
 * an id, date and time as ints, and title, item, quantity, amount, place, note and snapshot as
 * strings. It also has int total, mode and currency. The rest are weekday, week number and month
 * labels and daily, weekly and monthly float averages. Nothing in the class links the two parts;
 * each field is only stored and returned.
 */
package migi.app.diabetes;

public class ExpencesProperties {
     /**
      * month is a text label, separate from the int exp_month, and has the plain accessor pair
      * getMonth and setMonth.
      */
     private String weekday,weekno,month,exp_place;
	private int exp_Id,exp_date,exp_month,exp_year,exp_hour,exp_minut,exp_total,exp_mode,exp_currency;
	/**
	 * Quantity and amount are strings, so any sum or average built from them must parse them
	 * first, while exp_total is already an int.
	 */
	private String exp_title,exp_itm,exp_qty,exp_amt,exp_note;
	private String exp_snapshot;

    /**
     * These fields start with a capital letter but their accessors follow the getExp_ pattern;
     * unset averages read as 0.0.
     */
    private float Exp_dailyavg,Exp_weeklyavg,Exp_monthlyavg;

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

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public float getExp_dailyavg() {
        return Exp_dailyavg;
    }

    public void setExp_dailyavg(float exp_dailyavg) {
        Exp_dailyavg = exp_dailyavg;
    }

    public float getExp_weeklyavg() {
        return Exp_weeklyavg;
    }


    public void setExp_weeklyavg(float exp_weeklyavg) {
        Exp_weeklyavg = exp_weeklyavg;
    }

    public float getExp_monthlyavg() {
        return Exp_monthlyavg;
    }

    public void setExp_monthlyavg(float exp_monthlyavg) {
        Exp_monthlyavg = exp_monthlyavg;
    }

    /**
     * exp_Id is the record's integer id and reads as 0 until set.
     */
    public int getExp_Id() {
		return exp_Id;
	}
	public void setExp_Id(int exp_Id) {
		this.exp_Id = exp_Id;
	}
	public int getExp_date() {
		return exp_date;
	}
	public void setExp_date(int exp_date) {
		this.exp_date = exp_date;
	}
	public int getExp_month() {
		return exp_month;
	}
	public void setExp_month(int exp_month) {
		this.exp_month = exp_month;
	}
	public int getExp_year() {
		return exp_year;
	}
	public void setExp_year(int exp_year) {
		this.exp_year = exp_year;
	}
	public int getExp_hour() {
		return exp_hour;
	}
	public void setExp_hour(int exp_hour) {
		this.exp_hour = exp_hour;
	}
	public int getExp_minut() {
		return exp_minut;
	}
	public void setExp_minut(int exp_minut) {
		this.exp_minut = exp_minut;
	}
	public int getExp_total() {
		return exp_total;
	}
	public void setExp_total(int exp_total) {
		this.exp_total = exp_total;
	}
	public int getExp_mode() {
		return exp_mode;
	}
	public void setExp_mode(int exp_mode) {
		this.exp_mode = exp_mode;
	}
	public int getExp_currency() {
		return exp_currency;
	}
	public void setExp_currency(int exp_currency) {
		this.exp_currency = exp_currency;
	}
	public String getExp_title() {
		return exp_title;
	}
	public void setExp_title(String exp_title) {
		this.exp_title = exp_title;
	}
	public String getExp_itm() {
		return exp_itm;
	}
	public void setExp_itm(String exp_itm) {
		this.exp_itm = exp_itm;
	}
	public String getExp_qty() {
		return exp_qty;
	}
	public void setExp_qty(String exp_qty) {
		this.exp_qty = exp_qty;
	}
	public String getExp_amt() {
		return exp_amt;
	}
	public void setExp_amt(String exp_amt) {
		this.exp_amt = exp_amt;
	}
	public String getExp_place() {
		return exp_place;
	}
	public void setExp_place(String exp_place) {
		this.exp_place = exp_place;
	}
	public String getExp_note() {
		return exp_note;
	}
	public void setExp_note(String exp_note) {
		this.exp_note = exp_note;
	}
	public String getExp_snapshot() {
		return exp_snapshot;
	}
	public void setExp_snapshot(String exp_snapshot) {
		this.exp_snapshot = exp_snapshot;
	}
	
	
}
