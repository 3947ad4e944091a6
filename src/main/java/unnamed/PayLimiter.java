/*
 * Tracks money spent through SharedPreferences and decides whether a new payment is allowed. Day,
 * month and lifetime totals are stored under fixed keys, along with the time of the last
 * successful payment. resetPeriodTotals zeroes the day or month total when that period has changed
 * since the last payment; it runs on init and before each recording. The checks read these totals
 * and a stored user age, and on refusal post a dialog or toast to the UI thread through the
 * manager's activity. init must run before any method that reads prefs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.libVigame.MmChnlManager;

import java.util.Calendar;

public class PayLimiter {

    private SharedPreferences prefs = null;

    /**
     * -1 both before the first read and when no age is stored; in that second case every check
     * reads the preference again.
     */
    private int userAge = -1;

    public PayLimiter() {
    }

    public PayLimiter(String prefsName) {
        init(prefsName);
    }

    /**
     * The preferences come from the application context of the manager's context, under a file
     * name chosen by the caller.
     */
    public void init(String prefsName) {
        Context appContext = PayManager.getInstance().getContext().getApplicationContext();
        prefs = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        resetPeriodTotals();
    }

    public void recordOnPayFinish(PayParams payParams) {
        // The reset runs first, so a payment in a new day or month starts from zero instead of
        // adding to the old total.
        resetPeriodTotals();

        if (payParams.getPayResult() == PayConstants.PAY_RESULT_SUCCESS) {
            recordPrice(payParams.getPayPrice());
            // The timestamp is written only on success, and it is what resetPeriodTotals and
            // isTooFrequent compare against.
            prefs.edit().putLong("LastPayMillis", System.currentTimeMillis()).commit();
        }
    }

    /**
     * With no stored timestamp, the current time stands in for the last payment, so nothing
     * resets. Day is compared by DAY_OF_YEAR and month by MONTH, each on its own. For example, a
     * last payment on a month's final day, checked the next morning, resets both totals.
     */
    void resetPeriodTotals() {
        Calendar now = Calendar.getInstance();
        long milis = System.currentTimeMillis();
        now.setTimeInMillis(milis);

        int currentDay = now.get(Calendar.DAY_OF_YEAR);
        int currentMonth = now.get(Calendar.MONTH);

        milis = prefs.getLong("LastPayMillis", milis);
        now.setTimeInMillis(milis);

        int lastPayDay = now.get(Calendar.DAY_OF_YEAR);
        int lastPayMonth = now.get(Calendar.MONTH);

        if (currentDay != lastPayDay) {
            prefs.edit().putInt("Price_Day", 0).commit();
        }
        if (currentMonth != lastPayMonth) {
            prefs.edit().putInt("Price_Month", 0).commit();
        }
    }

    /**
     * Each total is read and written back with its own commit, so one payment makes three separate
     * writes.
     */
    public void recordPrice(int price) {
        prefs.edit().putInt("Price_Day", getRecordPriceDay() + price).commit();
        prefs.edit().putInt("Price_Month", getRecordPriceMonth() + price).commit();
        prefs.edit().putInt("Price_All", getRecordPriceAll() + price).commit();
    }

    // Age-based payment limits; prices are in fen (1/100 yuan).
    public boolean isReachLimit(int price) {
        // A PayLimit value that is null, or equals false ignoring case, skips every age check and
        // returns false.
        String payLimitVal = MmChnlManager.nativeGetValue("PayLimit");
        try {
            Class.forName("com.libExtention.login.LoginActivity");
        }
        catch (ClassNotFoundException x){}

        if (payLimitVal != null && !payLimitVal.equalsIgnoreCase("false")) {
            if (userAge == -1) {
                Context ctx = PayManager.getInstance().getContext().getApplicationContext();
                userAge = Integer.parseInt(ctx.getSharedPreferences("loginUserAge", Context.MODE_PRIVATE).getString("userAge", "-1"));
            }
            // A negative age covers the case where no age was stored (the default -1).
            if (userAge < 0) {
                showLimitDialog("根据国家相关规定，不可向未实名认证玩家提供付费服务");
                return true;
            }
            else if (userAge < 8) {
                showLimitDialog("根据国家相关规定，不可向8岁以下玩家提供付费服务");
                return true;
            }
            else if (userAge < 16 && userAge >= 8) {
                // Example: age 10, month total 18000, price 3000. The price is under 5000, but
                // 18000 + 3000 exceeds 20000, so the payment is refused and the remaining 2000 is
                // shown as 20.0 yuan.
                if (price > 5 * 1000 || getRecordPriceMonth() + price > 20 * 1000) {
                    int res = 20 * 1000 - getRecordPriceMonth();
                    showLimitDialog("根据国家相关规定，8到16岁玩家单次付费不能超过50元，单月不能超过200元。当月剩余可付费金额" +  (res < 0 ? 0 : res) / 100f + "元");
                    return true;
                }
            }
            else if (userAge >= 16 && userAge < 18) {
                // Same rule with caps of 10000 per payment and 40000 per month; ages 18 and over
                // have no cap.
                if (price > 10 * 1000 || getRecordPriceMonth() + price > 40 * 1000) {
                    int res = 40 * 1000 - getRecordPriceMonth();
                    showLimitDialog("根据国家相关规定，16到18岁玩家单词付费金额不能超过100元，单月不能超过400元。当月剩余可付费金额" + (res < 0 ? 0 : res) / 100f + "元");
                    return true;
                }
            }

            return false;
        }
        return false;
    }

    /**
     * Unlike isReachLimit, only the exact string false turns this off, and a missing PayLimit
     * still applies the cap. The new price is not counted: the check fails only once recorded
     * spending already exceeds 6000.
     */
    public boolean isReachDayLimit() {
        String payLimitVal = MmChnlManager.nativeGetValue("PayLimit");
        if (payLimitVal != null && payLimitVal.equals("false")) {
            return false;
        }

        boolean ret = getRecordPriceDay() > 6000;
        if (ret) {
            showLimitDialog("今日已达限额，请明天再次购买！");
        }
        return ret;
    }

    /**
     * Same pattern, with a monthly cap of 15000 on recorded spending.
     */
    public boolean isReachMonthLimit() {
        String payLimitVal = MmChnlManager.nativeGetValue("PayLimit");
        if (payLimitVal != null && payLimitVal.equals("false")) {
            return false;
        }

        boolean ret = getRecordPriceMonth() > 15000;
        if (ret) {
            showLimitDialog("当月已达限额，请下月再次购买！");
        }
        return ret;
    }

    public int getRecordPriceDay() {
        return prefs.getInt("Price_Day", 0);
    }

    public int getRecordPriceMonth() {
        return prefs.getInt("Price_Month", 0);
    }

    public int getRecordPriceAll() {
        return prefs.getInt("Price_All", 0);
    }

    /**
     * True only when a last payment exists and happened less than 15000 ms ago. A last time in the
     * future gives a negative gap and is not treated as too frequent.
     */
    public boolean isTooFrequent() {
        long interval = 15000;
        boolean ret = false;

        long now = System.currentTimeMillis();
        long lastPayMillis = prefs.getLong("LastPayMillis", 0);

        ret = (lastPayMillis > 0) && ((now - lastPayMillis) > 0) && ((now - lastPayMillis) < interval);
        if (ret) {
            showText("15秒内不能连续支付，请稍后再试！");
        }
        return ret;
    }

    /**
     * runOnUiThread makes the toast show on the activity's UI thread whatever thread calls this.
     */
    public void showText(String msg) {
        PayManager.getInstance().getActivity().runOnUiThread(new ToastTask(this, msg));
    }

    private void showLimitDialog(String msg) {
        PayManager.getInstance().getActivity().runOnUiThread(new LimitDialogTask(this, msg));
    }
}
