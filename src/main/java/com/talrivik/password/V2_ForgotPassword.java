/*
 * Forgotten-password screen with two routes. One compares a typed answer with the stored hint
 * answer; the other asks a server to e-mail the stored hint answer to the saved address. A correct
 * answer shows a prompt whose OK button closes this screen and opens MainMenu in a way chosen by
 * V2_Password_Page.passwrod_stage. The e-mail route checks connectivity and shows a
 * non-cancellable progress dialog. It then posts from a background thread and hands the outcome to
 * a Handler, which dismisses the dialog and shows a toast on the main thread.
 */
package com.talrivik.password;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.fenririx.Engine.AppConstants;
import com.fenririx.Engine.UpdateDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import migi.app.diabetes.MainMenu;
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

public class V2_ForgotPassword extends Activity {

	EditText hint_answer;
	TextView hint_question;
	Button email_ok;
	RadioButton optButton11;
	Button helpques_ok;
	RadioButton optButton21;
	ProgressDialog process;
	public static int check=1;
	/**
	 * Read once in onCreate, so a change to the stored answer while this screen is open is not
	 * seen by the answer check.
	 */
	String answer_data;

	
	String link="https://mail.example/pwdmail.php";
	/**
	 * Written by the background thread in doWork just before the request is sent.
	 */
	String sending_pwd = "";
	Random random = new Random();

	/**
	 * Created while the Activity is constructed on the main thread, so its messages are handled
	 * there and may touch views. what 0 means the server returned a body: the screen closes with a
	 * success toast. what 1 means the request failed: the dialog closes, and the screen stays open
	 * with an error toast. The toast duration 1 equals Toast.LENGTH_LONG.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
					if (process != null) {
						process.dismiss();
						finish();
						Toast
						.makeText(
								getApplicationContext(),(getResources().getString(R.string.forgetmsg1)) ,						
						1)
						.show();
					}
					break;
			case 1:
					if (process != null) {
						process.dismiss();
					}
					Toast
					.makeText(
							getApplicationContext(),
							getResources().getString(
									R.string.Rmv_valid),
							1)
					.show();
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vv2_forgot_access);
		
		hint_question=(TextView)findViewById(R.id.v2_fa_hintqn);
		hint_answer =(EditText)findViewById(R.id.v2_fa_hint_ans);
		email_ok =(Button)findViewById(R.id.v2_fa_email_ok);
		helpques_ok =(Button)findViewById(R.id.v2_fa_helpques_ok);
		

		// Concatenating with "" turns the stored value into text. A null return would show as the
		// text "null".
		hint_question.setText(""+LoginDb.getHintQuestion(getApplicationContext()));
		answer_data = LoginDb.getHintAnswer(getApplicationContext());


		helpques_ok.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Case-insensitive but untrimmed: "Blue" matches a stored "blue", but "blue " with
				// a trailing space does not.
				if (hint_answer.getText().toString().equalsIgnoreCase(
						answer_data)) {
					showPrompt3(getResources().getString(R.string.forgetmsg), false);
				} else {

					showPrompt4(
							getResources().getString(
									R.string.forget_valid),
							false);
					// Clears the field after a wrong answer so the next attempt starts empty.
					hint_answer.setText("");
				}

			}
		});

		
		email_ok.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				
					// An offline device gets the same Rmv_valid toast as a failed request, and no
					// request is attempted.
					if(isOnline()){
						doWork();
					}else{
						Toast
						.makeText(
								getApplicationContext(),
								getResources().getString(
										R.string.Rmv_valid),
								1)
						.show();
					}
				
				
			}	
		});

	}
	/**
	 * Only OK leaves the screen, and each branch finishes this Activity before opening MainMenu.
	 * Stage 0 starts from the application context, which requires FLAG_ACTIVITY_NEW_TASK, and adds
	 * the launcher category. Stage 1 starts MainMenu normally. Any other stage uses
	 * FLAG_ACTIVITY_CLEAR_TOP, so an existing MainMenu in the task is reused and the activities
	 * above it are cleared.
	 */
	public void showPrompt3(String msg, boolean make_finish) {
		AlertDialog alert = new AlertDialog.Builder(this).create();
		alert.setMessage(msg);
		alert.setButton(getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (V2_Password_Page.passwrod_stage == 0) {
					finish();
					Intent launchIntent = new Intent(getApplicationContext(),MainMenu.class);
					launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
					getApplicationContext().startActivity(launchIntent);
				}else if (V2_Password_Page.passwrod_stage == 1) {
					finish();
					Intent in =new Intent(getApplicationContext(),MainMenu.class);
					startActivity(in);

				} else {
					
					finish();		
					Intent startMain = new Intent(getApplicationContext(), MainMenu.class);
					startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        		startActivity(startMain);
				}

			}

		});
		
		alert.show();
	}
	
	
	   /**
	    * Shows a titled alert for a wrong answer; OK only dismisses it.
	    */
	   public void showPrompt4(String msg, boolean flag)
		   {
		       AlertDialog alert = new AlertDialog.Builder(this).create();
		       alert.setTitle(getResources().getString(R.string.delete_dailognote));
		       alert.setMessage(msg);
		       alert.setButton(getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
		   
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				
				}
			
			});
		       
		  
		       alert.show();
		   }
		   

		
		/**
		 * Posts pwd, appname and email as a form body to the address produced by
		 * AppConstants.serverUrl(link), with 60000 ms (60 s) connect and read timeouts.
		 * BasicResponseHandler returns the body for a 2xx reply and throws for a status of 300 or
		 * above. That exception, like any other, makes this method return null. Must not run on
		 * the main thread, because execute blocks.
		 */
		public String postFeedBackData(String link,String pwd, String appname, String email)
			{
		    	String result = null;
		    	DefaultHttpClient hc = null;
		    	try
		    	{
		    		HttpParams httpParameters = new BasicHttpParams();
		    		int timeoutConnection = 60000;
		    		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		    		int timeoutSocket = 60000;
		    		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		    		hc=new DefaultHttpClient(httpParameters);
		    		ResponseHandler <String> res=new BasicResponseHandler();
		    		HttpPost postMethod=new HttpPost(AppConstants.serverUrl(link));
		    		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				
		    		nameValuePairs.add(new BasicNameValuePair("pwd",pwd));
		    		nameValuePairs.add(new BasicNameValuePair("appname",appname));
		    		nameValuePairs.add(new BasicNameValuePair("email",email));
		    		System.out.println("exception is "+appname);
		    		System.out.println("exception is "+email);
		    		postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		    		Object response=hc.execute(postMethod,res);
		    		result =(String)response;
		    	}
		    	catch(Exception e)
		    	{
		   			e.printStackTrace();
		   			System.out.println("exception is "+e);
		   			return null;
		   		}
		    	finally
		    	{
		    		if (hc != null) {
		    			// Runs on both success and failure, releasing the client's connections
		    			// once per call.
		    			hc.getConnectionManager().shutdown();
		    		}
		    	}
		    	return result;
		    }
		
		  
		  
		  @Override
			  protected void onResume() {
					super.onResume();
			    	// super.onResume runs first; the screen then closes when an exit or update is
			    	// pending.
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
				 	    if (keyCode == KeyEvent.KEYCODE_BACK) {// Capture Back key
				 		   finish();
				 	      return true;
				 	    }
				 	    return super.onKeyDown(keyCode, event);
				 	  }
				  	
				  	/**
				  	 * The progress dialog is shown on the main thread before the worker starts,
				  	 * and setCancelable(false) keeps it up until the handler dismisses it. The
				  	 * worker reads the hint answer and mail id from LoginDb, makes the blocking
				  	 * post, and touches no views itself.
				  	 */
				  	private void doWork(){
						  process = ProgressDialog
							.show(
									V2_ForgotPassword.this,
									getResources().getString(
											R.string.progress_dialog)
											+ "....",
									getResources().getString(R.string.progress_wait));

					process.setCancelable(false); // will prevent the escape of the progress dialog

					Thread t = new Thread() {
						public void run() {
							sending_pwd=LoginDb.getHintAnswer(getApplicationContext());
							
							String sent = postFeedBackData(link,sending_pwd, "Diabetes Tracker", LoginDb.getMailId(V2_ForgotPassword.this));
							
							
			            	System.out.println("sending data 1 = "+link);
			            	System.out.println("sending data  3 = "+"Gallery Lock");
			            	System.out.println("sending data  4 = "+LoginDb.getMailId(V2_ForgotPassword.this));
			           

							// Any non-null reply counts as success, including an empty body. Only
							// a null from postFeedBackData selects the error message.
							handler.sendEmptyMessage(sent != null ? 0 : 1);
						}
					};
					// ALWAYS CALL : t.start() 
					// else the thread will not run at all.

					t.start();                 
					}
				  	
				  	 /**
				  	  * True only when an active network exists and is connected or connecting. No
				  	  * active network, or any exception, gives false.
				  	  */
				  	 public boolean isOnline() {

				    	boolean status=false;

				    	try{

				    	ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

				    	NetworkInfo netInfo = cm.getActiveNetworkInfo();

				    	if (netInfo != null && netInfo.isConnectedOrConnecting()) {

				    	status= true;

				    	}

				    	}catch(Exception e){

				    	}

				    	return status;
				    	}
}
