package migi.app.diabetes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * List view of the main menu tiles, declared in mainmenu_newui inside listviewfragmentlayout.
 * Each row calls a MainMenu handler through android:onClick; MainMenu.onClickMenuViewType
 * switches between this and GridViewFragment.
 */
public class ListViewFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.list_fragment_newui, container, false);
	}
}
