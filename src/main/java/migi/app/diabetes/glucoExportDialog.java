/*
 * Builds a title-less dialog from the glucoexportdialog layout, looks up five text labels and
 * their matching images, and puts the header string given to the constructor into the header view.
 * No click listeners are attached here.
 */
package migi.app.diabetes;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class glucoExportDialog extends Dialog {
	
	TextView today,thisweek, thismonth, thisyear,header, detailed;
	ImageView todayimg, thisweekimg,
	thismonthimg, thisyearimg , detailedimg;
	/**
	 * Holds the header text from the constructor until onCreate can set it on the inflated header
	 * view.
	 */
	String name;
	
	public glucoExportDialog(Context context, int theme,String header) {
		super(context, theme);
		this.name = header;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
         // Called before setContentView, because Android requires window features to be requested
         // before content is added.
         requestWindowFeature(Window.FEATURE_NO_TITLE);
         
         setContentView(R.layout.glucoexportdialog);
         today = (TextView)findViewById(R.id.todayTextView);
         thisweek = (TextView)findViewById(R.id.weekTextView);
         thismonth  = (TextView)findViewById(R.id.monthTextView);
         thisyear = (TextView)findViewById(R.id.yearTextView);
         header = (TextView)findViewById(R.id.headertextView);
         detailed = (TextView)findViewById(R.id.dETAILEDTextView);
         todayimg = (ImageView)findViewById(R.id.Imageviewtoday);
         thisweekimg = (ImageView)findViewById(R.id.Imageviewweek);
         thismonthimg = (ImageView)findViewById(R.id.Imageviewmonth);
         thisyearimg = (ImageView)findViewById(R.id.Imageviewyear);
         detailedimg = (ImageView)findViewById(R.id.Imageviewdetailed);
         header.setText(name);
	}

}
