/*
 * Plain holder for one user profile, filled and read only through its getters and setters, with no
 * checks or derived values. Height and weight are kept as strings, while blood group, gender and
 * the two unit fields are int codes. The user_bmi string can carry a second value after a "/";
 * UpdateTestresult parses that value as the diabetes type, which decides whether its weight
 * section is shown.
 */
package migi.app.diabetes;

public class UserProfileProperties {


	private String user_mailid;
	private int user_Id;
	private String user_name;
	private String user_dob;
	private int blood_group;
	private int user_gender;
	private String user_height;
	private String user_weight;
	/**
	 * Expected in a "value/number" form when a type is present; text after the first "/" is parsed
	 * with Integer.parseInt by UpdateTestresult.
	 */
	private String user_bmi;
	/**
	 * Unit codes for the weight and height strings, stored apart from the values themselves.
	 */
	private int weigthunit;
	private int heigthunit;

	public String getUser_mailid() {
		return user_mailid;

	}
	public void setUser_mailid(String userMailid) {
		user_mailid = userMailid;

	}
	public int getUser_Id() {
		return user_Id;

	}
	public void setUser_Id(int userId) {
		user_Id = userId;

	}
	public String getUser_name() {
		return user_name;

	}
	public void setUser_name(String userName) {
		user_name = userName;

	}
	public String getUser_dob() {
		return user_dob;

	}
	public void setUser_dob(String userDob) {
		user_dob = userDob;

	}
	public int getBlood_group() {
		return blood_group;

	}
	public void setBlood_group(int bloodGroup) {
		blood_group = bloodGroup;

	}
	public int getUser_gender() {
		return user_gender;

	}
	public void setUser_gender(int userGender) {
		user_gender = userGender;

	}
	public String getUser_height() {
		return user_height;

	}
	public void setUser_height(String userHeight) {
		user_height = userHeight;

	}
	public String getUser_weight() {
		return user_weight;

	}
	public void setUser_weight(String userWeight) {
		user_weight = userWeight;

	}
	public String getUser_bmi() {
		return user_bmi;

	}
	public void setUser_bmi(String userBmi) {
		user_bmi = userBmi;

	}
	public int getWeigthunit() {
		return weigthunit;
	}
	public void setWeigthunit(int weigthunit) {
		this.weigthunit = weigthunit;
	}

	public int getHeigthunit() {
		return heigthunit;
	}
	public void setHeigthunit(int heigthunit) {
		this.heigthunit = heigthunit;
	}

}
