/*
 * Wraps the list of header/detail pairs belonging to one image entry.
 */
package com.android.provider;

import java.util.ArrayList;

public class Descriptor {
     
	public ArrayList<CustomDescriptor> arrayList;
	
	public ArrayList<CustomDescriptor> GetCustomDescriptor() {
		
		return  arrayList;
		
	}
	
}
