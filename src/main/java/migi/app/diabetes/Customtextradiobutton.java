package migi.app.diabetes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import mig.Utility.OpenSans;

/**
 * Sets the OpenSans typeface at construction, including when inflated from XML.
 */
public class Customtextradiobutton extends RadioButton 
{
	Context context;
	public Customtextradiobutton(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		this.context = context;
		
		this.setTypeface(OpenSans.getInstance(context).getTypeFace());
	}
		
	

}
