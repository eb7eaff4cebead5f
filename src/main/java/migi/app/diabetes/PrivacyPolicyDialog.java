/*
 * Asks the user to accept the privacy policy before moving on. Tapping the message opens
 * AppConstants.PRIVACY in a viewer. Finishing the ripple on the "more" view saves acceptance in
 * PrivacyPreference, then opens either profile creation or the password page depending on the lock
 * settings in LoginDb. It then sends the "register.password" broadcast and closes.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talrivik.password.LoginDb;
import com.talrivik.password.V2_Password_Page;
import com.fenririx.Engine.AppConstants;

public class PrivacyPolicyDialog extends Activity {

    TextView msg;
    private RippleView rippleView1, rippleView2;
    private Button button1_accept, button2_decline;
    private PrivacyPreference preference;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.i_understand_prompt);
        preference = new PrivacyPreference(PrivacyPolicyDialog.this);
        msg = (TextView) findViewById(R.id.policy);
        msg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String url = AppConstants.PRIVACY;
                // ACTION_VIEW lets the system pick an app that can open the URL.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);

            }
        });
        rippleView1 = (RippleView) findViewById(R.id.more);
        button1_accept = (Button) findViewById(R.id.accept);
        // The action hangs on the ripple's completion, so it runs after the ripple animation
        // finishes, not on the first touch.
        rippleView1.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete(RippleView rippleView) {
                // Saved before navigating, so the choice persists even if the next screen fails.
                preference.setAccepted(true);
                Intent i = null;
                // No stored default lock ("no data") or protection turned off ("no") leads to
                // CreateProfile. Any other value asks for the password first.
                if (LoginDb.getDefaultLock(PrivacyPolicyDialog.this).equalsIgnoreCase("no data") || LoginDb.getAppProtection(PrivacyPolicyDialog.this).equalsIgnoreCase("no")) {
                    i = new Intent(PrivacyPolicyDialog.this, CreateProfile.class);
                } else {
                    System.out.println("123 invoked password");
                    i = new Intent(PrivacyPolicyDialog.this, V2_Password_Page.class);
                }
                startActivity(i);
                sendBradcast();
                finish();

            }
        });
    }

    /**
     * The intent names only an action, so any receiver registered for "register.password" gets it.
     */
    public void sendBradcast() {
        Intent intent = new Intent();
        intent.setAction("register.password");
        PrivacyPolicyDialog.this.sendBroadcast(intent);
    }
}
