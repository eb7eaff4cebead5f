/*
 * Holds shared static constants: integer limits named for blood pressure, pulse, weight and height
 * units, and two message strings.
 */
package migi.app.diabetes;

public class AppResources {
	
	public final static int systolicLimit = 201;
	public final static int diastolicLimit = 201;
	public final static int pulseLimit = 121;
	
//	Unit Wise LIMIT
	
	public final  static int kgLimit = 301;
	public final  static int poundLimit = 662;
	
	public final  static int CMLimit = 250;
	public final static int feetLimit = 8;
	
	public final static String NoSDcard = "Please insert SD card";
	public final static String NoTestcard = "Add Test Result first";
	
}
