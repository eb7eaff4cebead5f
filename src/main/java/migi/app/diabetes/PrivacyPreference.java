/*
 * Stores one boolean, "accepted", in private "applockindia" preferences. It reads false until
 * setAccepted stores a value.
 */
package migi.app.diabetes;

import android.content.Context;
import android.content.SharedPreferences;

public class PrivacyPreference {
    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public PrivacyPreference(Context con) {
        this.context = con;
        preferences = con.getSharedPreferences("applockindia", Context.MODE_PRIVATE);
        editor = preferences.edit();

    }

    public void setAccepted(boolean a) {
        editor.putBoolean("accepted", a);
        // commit() writes synchronously, so getAccepted sees the value at once.
        editor.commit();

    }

    public boolean getAccepted() {
        return preferences.getBoolean("accepted", false);
    }

}
