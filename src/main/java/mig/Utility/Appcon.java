/*
 * Holds a single process-wide static flag, isappstart, that starts false.
 */
package mig.Utility;

public class Appcon {

	public static boolean isappstart = false;
}
