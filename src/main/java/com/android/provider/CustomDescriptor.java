/*
 * Holds one header/detail text pair from a descriptor element. The fields are public, so the
 * getters and setters reach the same values as direct access.
 */
package com.android.provider;

public class CustomDescriptor {

	public String DescriptorHeader;
	public String DescriptorDetail;

    public String getDescriptorHeader (){
    	
    	return DescriptorHeader;
    	
    }
    public void setDescriptorHeader (String header){
    	
    	DescriptorHeader = header;
    	
    }
    public String getDescriptorDetail (){
    	return DescriptorDetail;
    }
    
    public void setDescriptorDetail (String detail){
    	
    	DescriptorDetail = detail;
    	
    }
	
	
}
