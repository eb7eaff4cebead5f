package migi.app.diabetes;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

/**
 * Asks for the name of the .xls file an export is written to. The exporting screen sets the
 * listeners on sharesave and sharecancel after show() and reads sharename.
 */
public class writeName extends Dialog {

	EditText sharename;
	Button sharesave, sharecancel;

	public writeName(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.share);
		sharename = (EditText) findViewById(R.id.sharename);
		sharesave = (Button) findViewById(R.id.sharesave);
		sharecancel = (Button) findViewById(R.id.sharecancel);
	}

}
