/*
 * Shared integer codes for the payment layer, grouped by prefix. PAY_Attribute_ values classify a
 * payment channel, PAY_TYPE_ values identify pay agents, PAY_RESULT_ values report outcomes and
 * PAY_OPERATOR_ values identify mobile operators.
 */
package unnamed;

public class PayConstants
{
	public static final int PAY_Attribute_Self = 0;
	public static final int PAY_Attribute_Operator = 1;
	public static final int PAY_Attribute_Online = 2;
	public static final int PAY_Attribute_OutChannel = 3;
	public static final int PAY_Attribute_Ohter = -1;

	/**
	 * Type codes are not contiguous: 8 and 12 are unassigned, and the agents from PAY_TYPE_Amigo
	 * onward start at 100. PayFlowTask treats an agent whose type is 0, the PAY_TYPE_NOFEE value,
	 * as unavailable.
	 */
	public static final int PAY_TYPE_NOFEE = 0;
	public static final int PAY_TYPE_QPAY = 1;
	public static final int PAY_TYPE_MM = 2;
	public static final int PAY_TYPE_CMGAME = 3;
	public static final int PAY_TYPE_UNI = 4;
	public static final int PAY_TYPE_UNIWo = 5;
	public static final int PAY_TYPE_CTEStore = 6;
	public static final int PAY_TYPE_Egame = 7;
	public static final int PAY_TYPE_Telecom = 9;
	public static final int PAY_TYPE_AliPay = 10;
	public static final int PAY_TYPE_WXPay = 11;
	public static final int PAY_TYPE_NetPay = 13;
	public static final int PAY_TYPE_Amigo = 100;
	public static final int PAY_TYPE_Duoku = 101;
	public static final int PAY_TYPE_Kugou = 102;
	public static final int PAY_TYPE_360 = 103;
	public static final int PAY_TYPE_OPPO = 104;
	public static final int PAY_TYPE_Anzhi = 105;
	public static final int PAY_TYPE_Mi = 106;
	public static final int PAY_TYPE_Vivo = 107;
	public static final int PAY_TYPE_MiWeChat = 108;
	public static final int PAY_TYPE_Meizu = 109;
	public static final int PAY_TYPE_UC = 110;
	public static final int PAY_TYPE_Midas = 111;
	public static final int PAY_TYPE_GooglePlay = 112;
	public static final int PAY_TYPE_Huawei = 113;
	public static final int PAY_TYPE_YSDK = 114;
	public static final int PAY_TYPE_COOLPAD = 115;
	public static final int PAY_TYPE_AliGame = 116;

	/**
	 * Negative, so it cannot collide with any agent type above.
	 */
	public static final int PAY_TYPE_Free = -1;

	/**
	 * Success is 0, and PayLimiter records spending only for this value. PayFlowTask reports its
	 * own rejections as 1, the FAIL code. The negative codes are separate from plain fail and
	 * cancel.
	 */
	public static final int PAY_RESULT_SUCCESS = 0;
	public static final int PAY_RESULT_FAIL = 1;
	public static final int PAY_RESULT_CANCEL = 2;
	public static final int PAY_RESULT_ERROR = -1;
	public static final int PAY_RESULT_UNINIT = -2;
	public static final int PAY_RESULT_PAYCODERROR = -3;
	public static final int PAY_RESULT_OTHER = -4;

	public static final int PAY_OPERATOR_CMCC = 1;
	public static final int PAY_OPERATOR_UNICOM = 2;
	public static final int PAY_OPERATOR_TELECOM = 3;

	/**
	 * Assets folder of the pay agents' files.
	 */
	public static final String PAY_FILES_PATH = "wbPayFiles";
}
