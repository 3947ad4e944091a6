package com.libPay.Agents;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.libPay.BasePayApplicationAgent;

/**
 * Stand-in for the application side of a billing service (named by assets/wbPayFiles/NetPay.xml):
 * the service counts as started once the application is created.
 */
public class NetPayApplicationAgent extends BasePayApplicationAgent {
	private static final String TAG = "NetPayApplicationAgent";

	@Override
	public int getPayType() {
		return NetPayAgent.PAY_TYPE;
	}

	@Override
	public void attachBaseContext(Application application, Context base) {
		Log.i(TAG, "attachBaseContext " + application.getPackageName());
	}

	@Override
	public void onCreate(Application application) {
		Log.i(TAG, "onCreate " + application.getPackageName());
		inited = true;
	}
}
