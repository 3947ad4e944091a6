package com.libPay.Agents;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.libPay.BasePayAgent;

import unnamed.PayConfig;
import unnamed.PayConstants;
import unnamed.PayManager;
import unnamed.PayParams;

/**
 * Stand-in for an online billing service (named by assets/wbPayFiles/NetPay.xml). Its fee items
 * are read from NetPayFeeInfo.xml (a downloaded copy first, then the asset). A payment whose id and
 * price match no fee item fails; any other is cancelled (unpaid) unless setAnswerPaid(true) was
 * called. The answer comes later, on the main thread. Each call is logged with its arguments.
 */
public class NetPayAgent extends BasePayAgent {
	private static final String TAG = "NetPayAgent";
	static final int PAY_TYPE = PayConstants.PAY_TYPE_NetPay;
	private boolean answerPaid = false;

	@Override
	public int getPayType() {
		return PAY_TYPE;
	}

	@Override
	public int getPayAttribute() {
		return PayConstants.PAY_Attribute_Online;
	}

	public void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	@Override
	public boolean init(Activity activity) {
		Log.i(TAG, "init " + activity.getLocalClassName());
		feeInfo = new PayConfig();
		feeInfo.loadXmlFile(activity, "NetPayFeeInfo.xml");
		inited = true;
		initFinished = true;
		PayManager.getInstance().onInitPayAgentFinish(this);
		return true;
	}

	@Override
	public void pay(Activity activity, final PayParams params) {
		Log.i(TAG, "pay " + params.getPayId() + " " + params.getPayPrice() + " type " + params.getPayType());
		// the service answers later, on the main thread, as a payment page would
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				answer(params);
			}
		});
	}

	private void answer(PayParams params) {
		if (params.getPayType() != PAY_TYPE) {
			// a payment another agent failed, tried again here
			params.setPayTimes(2);
		}
		PayConfig.FeeItem item = feeInfo.getFeeItem(params.getPayId(), params.getPayPrice());
		if (item == null) {
			params.setPayResult(PayConstants.PAY_RESULT_FAIL);
			params.setReason("no fee item " + params.getPayId() + " at price " + params.getPayPrice());
		} else if (answerPaid) {
			params.setPayResult(PayConstants.PAY_RESULT_SUCCESS);
			params.setPayCode(item.getCode());
		} else {
			params.setPayResult(PayConstants.PAY_RESULT_CANCEL);
			params.setReason("not paid");
		}
		PayManager.getInstance().onPayFinish(params);
	}

	@Override
	public void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	@Override
	public void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	@Override
	public void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	@Override
	public void onRestart(Activity activity) {
		Log.i(TAG, "onRestart");
	}

	@Override
	public void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.i(TAG, "onNewIntent " + intent);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	@Override
	public void reportUserGameInfo(String userID, String vipName, int vipPayLevel, String levelStartTime,
			String channel, String subChannel, int gamePlayLevel, int gameMoney, String rechargeCondition) {
		Log.i(TAG, "reportUserGameInfo " + userID + " " + vipName + " " + vipPayLevel + " " + levelStartTime + " "
				+ channel + " " + subChannel + " " + gamePlayLevel + " " + gameMoney + " " + rechargeCondition);
	}
}
