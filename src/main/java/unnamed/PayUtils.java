/*
 * Static device checks: whether airplane mode is on, reading the global setting with 0 as its
 * default, and which PayConstants operator code the SIM's operator string maps to.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device facts PayManager chooses a pay type by.
 */
public class PayUtils {

	public static boolean IsAirModeOn(Context context) {
		return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
	}

	/**
	 * The SIM operator's PayConstants.PAY_OPERATOR_* code from its MCC+MNC, 0 for any other.
	 */
	public static int getPayOperator(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// A missing telephony service is handled like a null operator string, and both return 0,
		// as an unlisted code does.
		String op = tm == null ? null : tm.getSimOperator();
		if (op == null) {
			return 0;
		}
		switch (op) {
			case "46000":
			case "46002":
			case "46004":
			case "46007":
			case "46008":
				return PayConstants.PAY_OPERATOR_CMCC;
			case "46001":
			case "46006":
			case "46009":
				return PayConstants.PAY_OPERATOR_UNICOM;
			case "46003":
			case "46005":
			case "46011":
				return PayConstants.PAY_OPERATOR_TELECOM;
			default:
				return 0;
		}
	}
}
