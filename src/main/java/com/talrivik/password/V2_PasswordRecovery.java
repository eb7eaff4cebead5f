/*
 * Setup screen for password recovery: hint question, hint answer, e-mail address and a vibrate
 * option. Fields are prefilled from LoginDb unless a value reads "no data". On OK,
 * check_hint_blank and then validateEmailID must both pass before the four values are stored. Only
 * then is app protection set to "yes", the static Recovermodeset flag set to true, and the screen
 * finished. Recovermodeset is reset to false on every onCreate, so it is true only after a
 * successful save since this screen was last created.
 */
package com.talrivik.password;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fenririx.Engine.UpdateDialog;

import java.util.ArrayList;
import java.util.List;

import migi.app.diabetes.R;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class V2_PasswordRecovery extends Activity {

	EditText hint_question, hint_answer, mail_id;
	Button go_next;
	   public static boolean Recovermodeset=false;
	   CheckBox PasswordViberate;
	   /**
	    * Used only by postFeedBackData here, which posts to it as given, without
	    * AppConstants.serverUrl.
	    */
	   String link="https://mail.example/pwdmailnew.php";
		
  @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.v2_passwordrecovery);
		
		PasswordViberate = (CheckBox) findViewById(R.id.passwordviberate);
		// The checkbox starts from the stored vibrator setting and is written back only on a
		// successful save.
		if(LoginDb.getVibrator(this)) PasswordViberate.setChecked(true);
		else PasswordViberate.setChecked(false);
		
		
		 Recovermodeset=false;
		hint_question = (EditText) findViewById(R.id.v2loginhintqn);
		hint_answer = (EditText) findViewById(R.id.v2loginhintans);
		mail_id = (EditText) findViewById(R.id.v2loginemail);
		
		// "no data" marks an unset value, so those fields stay empty instead of showing the
		// marker.
		if(!LoginDb.getHintAnswer(this).equalsIgnoreCase("no data")){
		hint_answer.setText(""+LoginDb.getHintAnswer(this));}
		if(!LoginDb.getHintQuestion(this).equalsIgnoreCase("no data")){
		hint_question.setText(""+LoginDb.getHintQuestion(this));}
		if(!LoginDb.getMailId(this).equalsIgnoreCase("no data")){
		mail_id.setText(""+LoginDb.getMailId(this));}
		
		go_next = (Button) findViewById(R.id.v2passrecok);
		
		go_next.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// The empty branch is intended: check_hint_blank has already shown its own prompt
				// on failure.
				if (!check_hint_blank(hint_question.getText().toString(), hint_answer.getText().toString())){
				}
				else if (!validateEmailID(mail_id.getText().toString())){
					showPrompt(getResources().getString(R.string.Mail1_validation));
				}
				
				
				else {
					LoginDb.setHintQuestion(V2_PasswordRecovery.this,""+hint_question.getText().toString());
					LoginDb.setHintAnswer(V2_PasswordRecovery.this, ""+hint_answer.getText().toString());
					LoginDb.setMailId(V2_PasswordRecovery.this, ""+mail_id.getText().toString());
					if(PasswordViberate.isChecked())
		 			LoginDb.setVibrator(V2_PasswordRecovery.this, true);
		 			else LoginDb.setVibrator(V2_PasswordRecovery.this, false);
					Recovermodeset=true;
					// Protection is switched on only after all recovery data is stored, and only
					// on this success path.
					LoginDb.setAppProtection(V2_PasswordRecovery.this, "yes");
					finish();}

			}
		});

	}
	/**
	 * Checks run in order and stop at the first failure, each with its own prompt: blank question,
	 * blank answer, question over 30 characters, answer over 10. Blankness uses the trimmed text,
	 * but the length limits count the raw text. So a 12-character answer such as "mysecretpass"
	 * fails on valid4, and "   " fails as blank.
	 */
	public boolean check_hint_blank(String qn_text, String ans_text){
		boolean check = false;
		if (qn_text.trim().equals("") || qn_text == null) {
			showPrompt(getResources().getString(R.string.pswrd_rcv_valid1));
		} else if (ans_text.trim().equals("") || ans_text == null) {
			showPrompt(getResources().getString(R.string.pswrd_rcv_valid2));
		}else if(qn_text.length()>30){
			showPrompt(getResources().getString(R.string.pswrd_rcv_valid3));
		}else if(ans_text.length()>10){
			showPrompt(getResources().getString(R.string.pswrd_rcv_valid4));
			
		}
		
		else check = true;
		return check;
	}
	
	public void showPrompt(String msg)
	{
	    AlertDialog alert = new AlertDialog.Builder(this).create();
	    alert.setMessage(msg);
	    alert.setButton(getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	    alert.show();

	}
	
	 /**
	  * Form-posts pwd, appname and email to link with 60 s timeouts. Returns the reply body, or
	  * null when any exception is thrown, including a non-2xx status rejected by
	  * BasicResponseHandler.
	  */
	 public String postFeedBackData(String link,String pwd, String appname, String email)
     {
		String result = null;
		try
		{
			HttpParams httpParameters = new BasicHttpParams();
		  	int timeoutConnection = 60000;
		  	HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		  	int timeoutSocket = 60000;
		  	HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		  	DefaultHttpClient hc=new DefaultHttpClient(httpParameters);
		  	ResponseHandler <String> res=new BasicResponseHandler();
		  	HttpPost postMethod=new HttpPost(link);
		  	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			
		  	nameValuePairs.add(new BasicNameValuePair("pwd",pwd));
		  	nameValuePairs.add(new BasicNameValuePair("appname",appname));
		  	nameValuePairs.add(new BasicNameValuePair("email",email));
		  	postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		  	Object response=hc.execute(postMethod,res);

		  	result =(String)response;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
		return result;
    }

	private boolean validateEmailID(String input) {
		boolean ok = false;
			
		int atcount = 0;
		int atpos = -1;
		int Dotpos = -1;
		boolean DotFound = false;
		if(input.length()>=6){
			
			for(int i = 0; i < input.length(); i++){
				
				if(((input.charAt(i) == ' ') || (input.charAt(i) == '#') || (input.charAt(i) == '%') || 
				   (input.charAt(i) == '^') || (input.charAt(i) == '&') || (input.charAt(i) == '*') ||
				   (input.charAt(i) == '(') || (input.charAt(i) == ')') || (input.charAt(i) == '+') || 
				   (input.charAt(i) == '=') || (input.charAt(i) == ']') || (input.charAt(i) == '[') ||
				   (input.charAt(i) == '}') || (input.charAt(i) == '{') || (input.charAt(i) == '>') ||
				   (input.charAt(i) == '<') || (input.charAt(i) == '/') || (input.charAt(i) == '|'))){
					break;
				}
				 
				if(input.charAt(i) == '@'){
					atcount++;
					atpos = i;
				}
				
				if(input.charAt(i) == '.'){
					DotFound = true;
					Dotpos = i;
				}
				
				// Both positions start at -1, so this also catches a '.' at index 0, because
				// atpos+1 is then 0.
				if(Dotpos == (atpos+1))
				{
					break;
				}
				// The verdict is reached only at the last index, so any earlier break leaves ok
				// false.
				if(i ==(input.length()-1))
				{
					System.out.println("@ positon" +atpos);
					System.out.println("Dot positon" +Dotpos);
					// Dotpos is the last dot, so "ab.c@de" fails: its only dot lies before the
					// '@'.
					if((atcount == 1) && ( Dotpos >=atpos) && (Dotpos <=(input.length()-2)))
					{
						ok =  DotFound;
					}
				}
			}
		}
		return ok;
	}
	
	   @Override
		  protected void onResume() {
				super.onResume();
		    	if(UpdateDialog.exitApp || UpdateDialog.installUpdate){
		    		finish();
		    	}
		    }
		    
		    @Override
		 protected void onPause() {
				super.onPause();
			}
		    
		    
		    	
		    
		  	@Override
		 	  public boolean onKeyDown(int keyCode, KeyEvent event) {
		 	    	// Back closes this screen without saving anything and consumes the key.
		 	    	if(keyCode == KeyEvent.KEYCODE_BACK) 
		 	    	  {
		 	    	  finish();
		 	    	  return true;
		 	      }
				return super.onKeyDown(keyCode, event);
		 	  }
		  	
		  	
		    
}
