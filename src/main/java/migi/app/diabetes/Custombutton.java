package migi.app.diabetes;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import mig.Utility.OpenSans;

/**
 * Sets the typeface from OpenSans.getTypeFace at construction, so every button inflated
 * from XML gets it.
 */
public class Custombutton extends Button 
{
	Context context;
	public Custombutton(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		this.context = context;
		
		Typeface tf = OpenSans.getInstance(context).getTypeFace();
		this.setTypeface(tf);
	}

}
