package mig.smartstore;

/**
 * Data holder for one lab report row: title, note, the picture paths as "p1;p2;p3;" and the date
 * as "d,m,y,h,min".
 */
public class LabReportproperties {
	private int id;
	private String title, picInfo, note, datetime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicInfo() {
		return picInfo;
	}

	public void setPicInfo(String picInfo) {
		this.picInfo = picInfo;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}
}
