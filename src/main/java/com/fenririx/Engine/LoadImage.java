/*
 * Offers a static image loader that returns null for any input.
 */
package com.fenririx.Engine;

import android.content.Context;
import android.graphics.Bitmap;

public class LoadImage {

	public static Bitmap loadFromFile1(Context context, String  filename){
		
		 return null;
	}

}
