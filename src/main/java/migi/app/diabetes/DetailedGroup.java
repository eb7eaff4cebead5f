package migi.app.diabetes;

import java.util.ArrayList;

/**
 * One day of Glucometer's detailed view with the readings of that day.
 */
public class DetailedGroup {
	private String name;
	private ArrayList<TestResultProperties> detailedchild;

	public DetailedGroup(String name, ArrayList<TestResultProperties> detailedchild) {
		this.name = name;
		this.detailedchild = detailedchild;
	}

	public String getName() {
		return name;
	}

	public ArrayList<TestResultProperties> getDetailedchild() {
		return detailedchild;
	}
}
