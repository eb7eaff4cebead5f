/*
 * Plain holder for one doctor's profile: name, two phone numbers, email, address, start and off
 * times and working days as strings, plus the integer record id.
 */
package migi.app.diabetes;

public class DrProfileProperties {
	private String Dr_name,Dr_phoneNo,Emaild,Dr_address,Dr_startTime,Dr_OffTime,Dr_working_day,Dr_phoneNo2;
	private int Dr_Id;

	/**
	 * DrListAdopter treats an empty second number as none and calls length() on it, so it should
	 * be an empty string rather than null.
	 */
	public String getDr_phoneNo2() {
		return Dr_phoneNo2;
	}

	public void setDr_phoneNo2(String dr_phoneNo2) {
		Dr_phoneNo2 = dr_phoneNo2;
	}

	public String getDr_address() {
		return Dr_address;
	}

	public void setDr_address(String dr_address) {
		Dr_address = dr_address;
	}

	public String getDr_startTime() {
		return Dr_startTime;
	}

	public void setDr_startTime(String dr_startTime) {
		Dr_startTime = dr_startTime;
	}

	public String getDr_OffTime() {
		return Dr_OffTime;
	}

	public void setDr_OffTime(String dr_OffTime) {
		Dr_OffTime = dr_OffTime;
	}

	public String getDr_working_day() {
		return Dr_working_day;
	}

	public void setDr_working_day(String dr_working_day) {
		Dr_working_day = dr_working_day;
	}

	public int getDr_Id() {
		return Dr_Id;
	}

	public void setDr_Id(int dr_Id) {
		Dr_Id = dr_Id;
	}

	/**
	 * The email setter and getter use different casing from each other; both work on the Emaild
	 * field.
	 */
	public void setDr_EmailID(String Emailid){
		Emaild=Emailid;
	}
	
	public String getDr_emailid(){
		return Emaild;
	}
	
	public String getDr_name() {
		return Dr_name;
	}

	public void setDr_name(String dr_name) {
		Dr_name = dr_name;
	}

	public String getDr_phoneNo() {
		return Dr_phoneNo;
	}

	public void setDr_phoneNo(String dr_phoneNo) {
		Dr_phoneNo = dr_phoneNo;
	}
	
	
}
