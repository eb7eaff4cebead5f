/*
 * TextView usable from XML layouts. It only keeps its constructing Context in a field and adds no
 * behaviour.
 */
package migi.app.diabetes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextheader extends TextView 
{
	Context context;
	
	

	public CustomTextheader(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
	}

	
}
