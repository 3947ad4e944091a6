package com.libPay;

import android.app.Application;
import android.content.Context;

/**
 * The application side of a pay plug-in; while it is not inited, PayManager holds back the pay
 * agent of the same type.
 */
public abstract class BasePayApplicationAgent {
	/**
	 * Never set here; unless a subclass sets it, PayManager keeps holding back the pay agent of
	 * this type.
	 */
	protected boolean inited = false;

	public abstract int getPayType();

	public boolean isInited() {
		return inited;
	}

	public void attachBaseContext(Application application, Context base) {
	}

	public void onCreate(Application application) {
	}
}
