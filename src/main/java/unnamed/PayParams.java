/*
 * Holds the fields of one payment request and its outcome, and converts them to and from a flat
 * string map. The map constructor routes known keys to setters and keeps unknown keys in an extra
 * map. PayParams2HashMap writes the fields back as text and then copies the extras. Pay type and
 * attribute can also be taken from a pay agent, and the result code sets a default reason text.
 */
package unnamed;

import android.content.Context;

import com.libPay.BasePayAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PayParams {
    /**
     * Only reachable through its setter; neither map conversion carries it.
     */
    private Context context = null;
    private int payTimes = 1;// 支付次数
    private int payType = 0;
    /**
     * -1 until setPayAgent copies it from an agent; it has no plain setter and is neither parsed
     * from nor written to a map.
     */
    private int payAttribute = -1;
    /**
     * Defaults to -1, and an unset id is exported as "-1".
     */
    private int payId = -1;
    /**
     * NativePayCallback divides it by 100 when reporting a success; e.g. 1200 becomes 12.0.
     */
    private int payPrice = 0;
    private String payCode = "";
    private String payDesc = "";
    /**
     * Starts at PAY_RESULT_OTHER; setPayResult fills reason only for PAY_RESULT_ERROR, _UNINIT and
     * _PAYCODERROR.
     */
    private int payResult = PayConstants.PAY_RESULT_OTHER;
    private String tradeId = "";
    private String reason = "";
    private String reasonCode = "";
    private int giftCoinNum = 0;
    /**
     * Parsed with Float.parseFloat, so text like "0.5" is accepted.
     */
    private float giftCoinPercent = 0;
    /**
     * Defaults to 1.0f and is exported in Float's text form, e.g. "1.0".
     */
    private float discount = 1.0f;
    private String userdata = "";

    /**
     * Extras: keys the map constructor does not recognize, plus anything added by setVal; never
     * null.
     */
    private HashMap<String, String> map = new HashMap<String, String>();

    public PayParams() {

    }

    /**
     * Null keys or values are skipped. Numeric fields parse with parseInt or parseFloat, so
     * malformed text such as "12a" throws NumberFormatException out of the constructor.
     */
    public PayParams(HashMap<String, String> map) {
        Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String val = entry.getValue();

            if ((key != null) && (val != null)) {

                // Context and pay attribute have no case, so keys with those names end up in the
                // extras.
                switch (key) {
                    case "payType":
                        setPayType(Integer.parseInt(val));
                        break;
                    case "payId":
                        setPayId(Integer.parseInt(val));
                        break;
                    case "payPrice":
                        setPayPrice(Integer.parseInt(val));
                        break;
                    case "payCode":
                        setPayCode(val);
                        break;
                    case "payDesc":
                        setPayDesc(val);
                        break;
                    case "userdata":
                        setUserdata(val);
                        break;
                    case "giftCoinPercent":
                        setGiftCoinPercent(Float.parseFloat(val));
                        break;
                    case "payTimes":
                        setPayTimes(Integer.parseInt(val));
                        break;
                    case "payResult":
                        setPayResult(Integer.parseInt(val));
                        break;
                    case "tradeId":
                        setTradeId(val);
                        break;
                    case "reason":
                        setReason(val);
                        break;
                    case "reasonCode":
                        setReasonCode(val);
                        break;
                    case "giftCoinNum":
                        setGiftCoinNum(Integer.parseInt(val));
                        break;
                    case "discount":
                        setDiscount(Float.parseFloat(val));
                        break;
                    default:
                        // Unrecognized keys are kept as given and come back out of
                        // PayParams2HashMap.
                        this.map.put(key, val);
                        break;
                }
            }
        }
    }

    static public HashMap<String, String> PayParams2HashMap(PayParams par) {
        // An anonymous HashMap subclass whose initializer reads par. Ints and floats are written
        // with String.valueOf, e.g. payPrice 600 becomes "600", and string fields are copied as
        // they stand.
        HashMap<String, String> hashMap = new HashMap<String, String>() {
            {
                put("payId", String.valueOf(par.getPayId()));
                put("payPrice", String.valueOf(par.getPayPrice()));
                put("payCode", par.getPayCode());
                put("payDesc", par.getPayDesc());
                put("userdata", par.getUserdata());

                put("payType", String.valueOf(par.getPayType()));
                put("giftCoinPercent", String.valueOf(par.getGiftCoinPercent()));

                put("payTimes", String.valueOf(par.getPayTimes()));
                put("payResult", String.valueOf(par.getPayResult()));
                put("tradeId", par.getTradeId());
                put("reason", par.getReason());
                put("reasonCode", par.getReasonCode());
                put("giftCoinNum", String.valueOf(par.getGiftCoinNum()));
                put("discount", String.valueOf(par.getDiscount()));
            }
        };

        // Extras are added after the standard keys, so an extra with the same name replaces the
        // standard value, e.g. one set by setVal("payId", "7").
        Iterator<Map.Entry<String, String>> iter = par.getMap().entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String val = entry.getValue();

            // Empty or null keys and null values are dropped from the output.
            if ((key != null) && (!key.equals("")) && (val != null))
                hashMap.put(key, val);
        }

        return hashMap;
    }

    /**
     * Copies both type and attribute from the agent; this is the only way to set the attribute.
     */
    public void setPayAgent(BasePayAgent payAgent) {
        this.payType = payAgent.getPayType();
        this.payAttribute = payAgent.getPayAttribute();
    }

    public int getPayTimes() {
        return payTimes;
    }

    public void setPayTimes(int payTimes) {
        this.payTimes = payTimes;
    }

    public int getPayResult() {
        return payResult;
    }

    /**
     * Sets a fixed message for PAY_RESULT_ERROR, _UNINIT and _PAYCODERROR and overwrites any reason
     * set earlier. For other codes the reason is kept, so call setReason afterward to override it.
     */
    public void setPayResult(int payResult) {
        this.payResult = payResult;
        if (this.payResult == PayConstants.PAY_RESULT_ERROR) {
            reason = "\u6b64\u4ef7\u683c\u7684\u793c\u5305\u5df2\u7ecf\u5356\u5b8c\uff01\u8bf7\u9009\u62e9\u5176\u4ed6\u793c\u5305\uff01";
        } else if (this.payResult == PayConstants.PAY_RESULT_UNINIT) {
            reason = "\u652f\u4ed8\u6b63\u5728\u521d\u59cb\u5316\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5!";
        } else if (this.payResult == PayConstants.PAY_RESULT_PAYCODERROR) {
            reason = "\u8ba1\u8d39\u4fe1\u606f\u83b7\u53d6\u9519\u8bef\uff0c\u8bf7\u9009\u62e9\u5176\u4ed6\u793c\u5305\uff01";
        }
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        // Null is stored as an empty string, so getTradeId never returns null; setReason and
        // setReasonCode follow the same rule.
        this.tradeId = (tradeId == null) ? "" : tradeId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = (reason == null) ? "" : reason;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = (reasonCode == null) ? "" : reasonCode;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayAttribute() {
        return this.payAttribute;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getPayId() {
        return payId;
    }

    public void setPayId(int payId) {
        this.payId = payId;
    }

    public int getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        // Unlike tradeId, null is stored as given here and would then be written to the exported
        // map as a null value.
        this.payCode = payCode;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public int getGiftCoinNum() {
        return giftCoinNum;
    }

    public void setGiftCoinNum(int giftCoinNum) {
        this.giftCoinNum = giftCoinNum;
    }

    public float getGiftCoinPercent() {
        return giftCoinPercent;
    }

    public void setGiftCoinPercent(float giftCoinPercent) {
        this.giftCoinPercent = giftCoinPercent;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public String getUserdata() {
        return userdata;
    }

    public void setUserdata(String userdata) {
        this.userdata = userdata;
    }

    public HashMap<String, String> getMap() {
        // Returns the live extras map, so changes made by the caller show up in later exports.
        return this.map;
    }

    public void setVal(String key, String val) {
        // Stores an extra; a null key or value is accepted here but filtered out when exporting.
        this.map.put(key, val);
    }
}
