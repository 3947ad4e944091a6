package com.libPay;

import android.app.Activity;
import android.content.Intent;

import unnamed.PayConfig;
import unnamed.PayParams;

/**
 * A pay plug-in that PayManager creates by class name from assets/wbPayFiles. Non-SMS agents are
 * inited when the activity starts; the others when a pay type selects them.
 */
public abstract class BasePayAgent {
	/**
	 * Both stay false unless a subclass sets them; this class never does.
	 */
	protected boolean inited = false;
	protected boolean initFinished = false;
	/** The agent's fee items, null until its init has read them. */
	protected PayConfig feeInfo = null;

	public abstract int getPayType();

	/** One of PayConstants.PAY_Attribute_*; 1 (operator) marks an SMS agent. */
	public abstract int getPayAttribute();

	public boolean isInited() {
		return inited;
	}

	public boolean isInitFinished() {
		return initFinished;
	}

	public PayConfig getFeeInfo() {
		return feeInfo;
	}

	/**
	 * Null while the fee items have not been read.
	 */
	public String getFeeInfoString() {
		return feeInfo == null ? null : feeInfo.getFeeInfoString();
	}

	public abstract boolean init(Activity activity);

	/** Answers through PayManager.onPayFinish with the result set in params. */
	public abstract void pay(Activity activity, PayParams params);

	/**
	 * The lifecycle hooks below do nothing by default; an agent overrides the ones it needs.
	 */
	public void onResume(Activity activity) {
	}

	public void onStart(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Empty by default, so agents without user reporting ignore it.
	 */
	public void reportUserGameInfo(String userID, String vipName, int vipPayLevel, String levelStartTime,
			String channel, String subChannel, int gamePlayLevel, int gameMoney, String rechargeCondition) {
	}
}
