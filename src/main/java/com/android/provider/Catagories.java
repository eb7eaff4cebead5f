/*
 * Holds one category read from the XML: its name and icon text, plus the ImageLink entries built
 * from its subcategory elements.
 */
package com.android.provider;

import java.util.ArrayList;

public class Catagories {
	private String CatagoryName;
	private String CatagoryIcon;
	/**
	 * The setter stores the caller's list by reference, so later changes to that list show here.
	 * Null until set.
	 */
	ArrayList<ImageLink> subCatagories;
	public String getCatagoryName() {
		return CatagoryName;
	}
	public void setCatagoryName(String catagoryName) {
		CatagoryName = catagoryName;
	}
	public String getCatagoryIcon() {
		return CatagoryIcon;
	}
	public void setCatagoryIcon(String catagoryIcon) {
		CatagoryIcon = catagoryIcon;
	}
	public ArrayList<ImageLink> getSubCatagories() {
		return subCatagories;
	}
	public void setSubCatagories(ArrayList<ImageLink> subCatagories) {
		this.subCatagories = subCatagories;
	}

}
