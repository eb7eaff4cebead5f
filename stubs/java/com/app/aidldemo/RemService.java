/*
 * Stand-in for the client of a companion app's remote service (the lock service app). That app is
 * not available: this class looks for a service answering the companion's action the way a client
 * would, and starts it only when one is installed.
 */
package com.app.aidldemo;

import android.content.Context;
import android.content.Intent;

public class RemService {

	/** The action the companion app's remote service answers to. */
	public static final String Lock_service_path = "com.app.aidldemo.REMOTE_LOCK_SERVICE";

	private final Context context;
	private final String packageName;
	private final String servicePath;

	public RemService(Context context, String packageName, String servicePath) {
		this.context = context;
		this.packageName = packageName;
		this.servicePath = servicePath;
	}

	/** True when a service for the companion's action is installed. */
	public static boolean checkRemoteServiceExists(boolean check, Context context) {
		if (!check) {
			return true;
		}
		return !context.getPackageManager().queryIntentServices(new Intent(Lock_service_path), 0).isEmpty();
	}

	/** Starts the companion's service for this app, when it is installed. */
	public void startRemortServices(boolean start) {
		if (start && checkRemoteServiceExists(true, context)) {
			Intent intent = new Intent(servicePath);
			intent.putExtra("package", packageName);
			context.startService(intent);
		}
	}
}
