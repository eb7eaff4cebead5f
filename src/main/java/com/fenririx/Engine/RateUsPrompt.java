/*
 * Requests a rating prompt by broadcasting an intent with the action "rate.now" from the given
 * context; a null context sends nothing.
 */
package com.fenririx.Engine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.RatingBar;

public class RateUsPrompt {

   private Dialog dialog;
   private Context contxt;
   private RatingBar ratingBar;

   
   protected void showCustomDialog(Context context) {
	   Intent intent = new Intent();
	   intent.setAction("rate.now");
	   if(context!=null)
	   	context.sendBroadcast(intent);
   }
}
