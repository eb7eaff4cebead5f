package com.android.provider;

import java.util.ArrayList;

/**
 * One section read from the XML (the food or the exercise part of the guide): its name, its icon
 * link and the categories listed under it.
 */
public class Section {
	private String Name;
	private String Icon;
	private ArrayList<Catagories> catagories;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public ArrayList<Catagories> getCatagories() {
		return catagories;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show here.
	 */
	public void setCatagories(ArrayList<Catagories> catagories) {
		this.catagories = catagories;
	}
}
