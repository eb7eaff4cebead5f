/*
 * Holds one list of test results, read and replaced through a getter and setter.
 */
package migi.app.diabetes;

import java.util.List;

public class GlucoEntity {

	List<TestResultProperties> avgdata;

	public List<TestResultProperties> getAvgdata() {
		return avgdata;
	}

	public void setAvgdata(List<TestResultProperties> avgdata) {
		this.avgdata = avgdata;
	}

}
