/*
 * Holds one image entry built from a subcategory element: title, full-size and thumbnail links,
 * icon, category name and descriptor pairs. Images indexes and filters lists of these for the grid
 * and detail views.
 */
package com.android.provider;

public class ImageLink {
	
	public String Title; 
	public String ImageLink;
	public String ImageIcon;
	public String ThumbnailImageLink;
	public Descriptor descriptors;
	/**
	 * Holds the subcategory's name text. Images compares it case-insensitively against the chosen
	 * filter, so it must be non-null before filtering.
	 */
	private String Catagories;
	
	
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getImageLink() {
		return ImageLink;
	}
	public void setImageLink(String imageLink) {
		ImageLink = imageLink;
	}
	public String getImageIcon() {
		return ImageIcon;
	}
	public void setImageIcon(String imageIcon) {
		ImageIcon = imageIcon;
	}
	public String getThumbnailImageLink() {
		return ThumbnailImageLink;
	}
	public void setThumbnailImageLink(String thumbnailImageLink) {
		ThumbnailImageLink = thumbnailImageLink;
	}
	public Descriptor getDescriptors() {
		return descriptors;
	}
	public void setDescriptors(Descriptor descriptors) {
		// Reads descriptors.arrayList before storing, so the argument must be non-null with its
		// list already assigned.
		System.out.println("7878 descriptor is " + descriptors.arrayList.size());
		this.descriptors = descriptors;
	}
	
	public String getCatagories() {
		return Catagories;
	}
	public void setCatagories(String catagories) {
		Catagories = catagories;
	}
	
}
