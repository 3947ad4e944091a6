/*
 * Tests PayManager in Robolectric with the net pay agent of type 13: startup from pay files and
 * config, orderPay results, age-based limits, day, month and all-time totals, pay-type choice by
 * operator and market, the downloaded fee file, PayParams map conversion, exit and other
 * callbacks, and forwarding of activity events. setUp clears the singleton and two channel values
 * so each test starts from a new manager, then routes every agent-init and pay-finish callback
 * into calls. Log output under named tags shows what the native bridge and the agent received.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.libPay.Agents.NetPayAgent;
import com.libPay.BasePayAgent;
import com.libPay.PayManagerNative;
import com.libPay.R;
import com.libVigame.MmChnlManager;
import com.qq.gdt.action.GDTAction;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
    private final List<String> calls = new ArrayList<>();
    private Application app;
    private Activity activity;
    private PayManager pm;

    @Before
    public void setUp() throws Exception {
        // The singleton is cleared by reflection so getInstance below builds a new manager instead
        // of reusing one from another test.
        Field instance = PayManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Some tests set these two channel values, so they are cleared before each test.
        MmChnlManager.putValue("PayLimit", null);
        MmChnlManager.putValue("provFee", null);
        app = RuntimeEnvironment.getApplication();
        com.google.extra.platform.Utils.init(app);
        pm = PayManager.getInstance();
        // attachBaseContext runs before any activity exists; the first test checks it is the first
        // entry in the agent's log.
        pm.applicationAttachBaseContext(app, app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each init lands in calls as "init <type>" and each result as "<payResult> <reason>", so
        // an empty reason leaves a trailing space.
        PayManagerNative.sResultCallback = new PayManager.PayCallback() {
            public void onInitPayAgentFinish(BasePayAgent agent) {
                calls.add("init " + agent.getPayType());
            }

            public void onPayFinish(PayParams params) {
                calls.add(params.getPayResult() + " " + params.getReason());
            }
        };
    }

    private NetPayAgent start() {
        // Order matters: application create, activity create, then the callback; the cast assumes
        // type 13 is served by NetPayAgent.
        pm.applicationOnCreate(app);
        pm.activityOnCreate(activity);
        pm.setPayCallback(new NativePayCallback());
        return (NetPayAgent) pm.getPayAgent(13);
    }

    private void storeAge(String age) {
        // commit rather than apply, so the age is written before the next check reads it.
        app.getSharedPreferences("loginUserAge", Context.MODE_PRIVATE).edit().putString("userAge", age).commit();
    }

    private static PayParams params(int id, int price, int type) {
        PayParams params = new PayParams();
        params.setPayId(id);
        params.setPayPrice(price);
        params.setPayType(type);
        return params;
    }

    private String orderPay(PayParams params) {
        pm.orderPay(params);
        // Results are posted to the main looper, so it is idled before reading the newest
        // callback; if nothing was ever recorded, calls.get throws on the empty list.
        shadowOf(Looper.getMainLooper()).idle();
        return calls.get(calls.size() - 1);
    }

    private static String log(String tag) {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    private static String dialogText() {
        // Needs a shown dialog whose layout has tv_content; with no dialog this throws
        // NullPointerException.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void startReadsPayFilesAndConfigThenInitsAgents() {
        assertEquals(13, pm.getMarketType());
        // With market type 13, every operator default is 13 as well.
        assertEquals(List.of(13, 13, 13, 13), List.of(pm.PAY_DEFAULT_OPERATOR_CMCC, pm.PAY_DEFAULT_OPERATOR_UNICOM,
                pm.PAY_DEFAULT_OPERATOR_TELECOM, pm.PAY_DEFAULT_OPERATOR_OTHER));
        assertTrue(log("NetPayApplicationAgent").startsWith("attachBaseContext"));
        NetPayAgent agent = start();
        assertTrue(agent.isInited());
        assertEquals(List.of("init 13"), calls);
        // Startup passes the fee info to the native side as XML text tagged with type 13.
        assertTrue(log("PayManagerNative").startsWith("nativeInsertFeeInfo 13 <?xml"));
    }

    @Test
    public void orderPayEndsInOnPayFinishAndRecordsPaidOnly() {
        NetPayAgent agent = start();
        // No age is stored yet, so the 600 order is refused as over the limit and the real-name
        // notice is shown.
        assertEquals("1 支付失败！超过支付限额！", orderPay(params(1, 600, 13)));
        assertEquals("根据国家相关规定，不可向未实名认证玩家提供付费服务", dialogText());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Pressing OK on the notice must dismiss it.
        dialog.findViewById(R.id.tv_OK).performClick();
        assertFalse(dialog.isShowing());

        storeAge("20");
        // With age 20 the limit passes: price 0 is rejected, and type 10 finds no agent to pay
        // with.
        assertEquals("1 支付失败！支付金额错误！", orderPay(params(1, 0, 13)));
        assertEquals("1 支付失败！暂时没有可用的计费方式，请稍后再试！", orderPay(params(1, 600, 10)));
        GDTAction.records.clear();
        // An agent that answers not paid gives result 2 and records neither totals nor purchase
        // actions.
        assertEquals("2 not paid", orderPay(params(1, 600, 13)));
        assertEquals(0, pm.getRecordPriceAll());
        assertEquals(List.of(), GDTAction.records);
        agent.setAnswerPaid(true);
        PayParams paid = params(1, 600, 13);
        paid.setGiftCoinNum(60);
        assertEquals("0 ", orderPay(paid));
        // Price 600 is reported as money 6, with the gift coins and the agent type as source.
        assertEquals(List.of("PURCHASE {\"money\":6,\"coin\":60,\"source\":13}"), GDTAction.records);
        // One paid order of 600 adds to the day, month and all-time totals alike.
        assertEquals(List.of(600, 600, 600), List.of(pm.getRecordPriceDay(), pm.getRecordPriceMonth(), pm.getRecordPriceAll()));
        String nativeLog = log("PayManagerNative");
        // The native log holds the earlier not-paid reason as well as the success result.
        assertTrue(nativeLog.contains("reason=not paid") && nativeLog.contains("payResult=0"));
    }

    @Test
    public void agentWaitsForItsServiceAndOnlyInitedAgentsGetCalls() {
        storeAge("30");
        // applicationOnCreate is skipped here, so the agent has not finished its init yet.
        pm.activityOnCreate(activity);
        pm.setPayCallback(new NativePayCallback());
        BasePayAgent agent = pm.getPayAgent(13);
        assertFalse(pm.initPayType(13));
        pm.activityOnResume(activity);
        pm.reportUserGameInfo("u1", "vip", 1, "t0", "ch", "sub", 2, 3, "c");
        // Calls made before the agent is inited are not forwarded, so its log stays empty.
        assertEquals("", log("NetPayAgent"));
        assertEquals("1 支付失败！尚未初始化完成，请稍后再试！！", orderPay(params(1, 600, 13)));
        // By the time the looper has idled after the failed order, the agent is expected to be
        // inited.
        assertTrue(agent.isInited());
        pm.activityOnStart(activity);
        pm.activityOnRestart(activity);
        pm.activityOnResume(activity);
        pm.activityOnPause(activity);
        pm.activityOnStop(activity);
        pm.activityOnDestroy(activity);
        pm.activityOnNewIntent(new Intent("x"));
        pm.activityOnActivityResult(activity, 5, 6, null);
        pm.reportUserGameInfo("u1", "vip", 1, "t0", "ch", "sub", 2, 3, "c");
        // Once inited, lifecycle and report calls reach the agent in the order made, with the
        // intent and the request and result codes printed.
        assertTrue(log("NetPayAgent").endsWith("onStart\nonRestart\nonResume\nonPause\nonStop\nonDestroy\n"
                + "onNewIntent Intent { act=x }\nonActivityResult 5 6\nreportUserGameInfo u1 vip 1 t0 ch sub 2 3 c\n"));
    }

    @Test
    public void limitsByAgeBand() {
        start();
        SharedPreferences record = app.getSharedPreferences("vigame_pay_record", Context.MODE_PRIVATE);
        // Each case is age, price, stored month total and a fragment of the expected dialog, where
        // empty means no limit and no dialog. The numbers fit a single cap of 5000 and a monthly
        // cap of 20000 at age 10, and 10000 and 40000 at age 17: 3000 + 18000 = 21000 is over by
        // 1000, and the dialog shows the 2000 left as 20.0. Age 7 is refused any price, and age 18
        // is not limited.
        String[][] cases = {
                {"7", "100", "0", "8岁以下"}, {"10", "5001", "0", "单次付费不能超过50元"},
                {"10", "3000", "18000", "剩余可付费金额20.0元"}, {"10", "2000", "18000", ""},
                {"17", "10001", "0", "16到18岁玩家单词付费"}, {"17", "3000", "38000", "剩余可付费金额20.0元"},
                {"17", "10000", "30000", ""}, {"18", "100000", "90000", ""}};
        for (String[] c : cases) {
            storeAge(c[0]);
            record.edit().putInt("Price_Month", Integer.parseInt(c[2])).commit();
            // Reset so a dialog left from an earlier case cannot pass this case's check.
            ShadowDialog.reset();
            assertEquals(c[0] + " " + c[1], !c[3].isEmpty(), new PayLimiter("vigame_pay_record").isReachLimit(Integer.parseInt(c[1])));
            assertTrue(c[3].isEmpty() ? ShadowDialog.getLatestDialog() == null : dialogText().contains(c[3]));
        }
        storeAge("7");
        // PayLimit set to false turns the check off, so even the under-8 case passes.
        MmChnlManager.putValue("PayLimit", "false");
        assertFalse(new PayLimiter("vigame_pay_record").isReachLimit(100));
    }

    @Test
    public void totalsResetByDayAndMonthAndQuickRepeatIsTooFrequent() {
        start();
        SharedPreferences record = app.getSharedPreferences("vigame_pay_record", Context.MODE_PRIVATE);
        Calendar sameMonth = Calendar.getInstance();
        // A day of this month other than today (the 1st, or the 2nd when today is the 1st), so the
        // last pay falls in this month but on another day.
        sameMonth.set(Calendar.DAY_OF_MONTH, sameMonth.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        record.edit().putInt("Price_Day", 500).putInt("Price_Month", 700).putInt("Price_All", 900)
                .putLong("LastPayMillis", sameMonth.getTimeInMillis()).commit();
        PayParams paid = params(1, 600, 13);
        paid.setPayResult(PayConstants.PAY_RESULT_SUCCESS);
        // The day total restarts at 600, while month and all-time add to 700 and 900.
        pm.payRecord.recordOnPayFinish(paid);
        assertEquals(List.of(600, 1300, 1500), List.of(pm.getRecordPriceDay(), pm.getRecordPriceMonth(), pm.getRecordPriceAll()));
        // The pay just recorded counts as recent, so a new one is refused with a toast about the
        // 15-second gap.
        assertTrue(pm.payRecord.isTooFrequent());
        assertEquals("15秒内不能连续支付，请稍后再试！", ShadowToast.getTextOfLatestToast());

        // 40 days back always falls in an earlier month, since no month has more than 31 days.
        record.edit().putLong("LastPayMillis", System.currentTimeMillis() - 40L * 24 * 3600 * 1000).commit();
        assertFalse(pm.payRecord.isTooFrequent());
        // No success result is set, so nothing is added, but the month change still clears the day
        // and month totals; all-time stays 1500.
        pm.payRecord.recordOnPayFinish(params(1, 600, 13));
        assertEquals(List.of(0, 0, 1500), List.of(pm.getRecordPriceDay(), pm.getRecordPriceMonth(), pm.getRecordPriceAll()));
    }

    @Test
    public void payTypeChoiceAndProvFeeDownload() throws Exception {
        start();
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        for (String operator : new String[] {"46000", "46001", "46003", "310260"}) {
            shadowOf(tm).setSimOperator(operator);
            // Under market type 13 every operator code gives 13; the code doubles as the assertion
            // message.
            assertEquals(operator, 13, pm.selectPayType(0));
        }
        assertEquals(13, pm.selectPayType(12));
        assertEquals(10, pm.selectPayType(14));
        pm.setQPayOnOff(2);
        // With QPay set to 2 the default reads 0, but switching airplane mode on makes it 13.
        assertEquals(0, pm.getDefaultPayType());
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        assertEquals(13, pm.getDefaultPayType());

        byte[] body = "<data><appid>fresh</appid><feeinfo><ID>5</ID><price>100</price></feeinfo></data>".getBytes();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/NetPayFeeInfo.xml", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // provFee points at the local server; switching QPay to 13 is expected to download
        // NetPayFeeInfo.xml into the files folder.
        MmChnlManager.putValue("provFee", "http://127.0.0.1:" + server.getAddress().getPort() + "/NetPayFeeInfo.xml");
        pm.setQPayOnOff(13);
        assertEquals(13, pm.getDefaultPayType());
        File file = new File(activity.getFilesDir(), "NetPayFeeInfo.xml");
        // Polls up to 200 times 50 ms, about 10 s, until the file holds the whole body; the loop
        // has no assertion, and the load below fails if the file never arrived.
        for (int i = 0; i < 200 && file.length() < body.length; i++) {
            Thread.sleep(50);
        }
        server.stop(0);
        PayConfig config = new PayConfig();
        config.loadXmlFile(activity, "NetPayFeeInfo.xml");
        assertEquals("fresh", config.getAppId());
        assertEquals(100, config.getFeeItem(5).getPrice());
    }

    @Test
    public void operatorFallbacksWithoutMarket() {
        start();
        // Market type 0 makes selectPayType fall back to the operator defaults set in each case.
        pm.PAY_MarketType = 0;
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        // operator, CMCC/UNICOM/TELECOM/other default, chosen type: a chain with no agent gives 0,
        // a default outside the chains is kept even when no agent serves it
        String[][] cases = {{"46000", "3", "0"}, {"46002", "1", "0"}, {"46000", "9", "9"}, {"46001", "5", "0"},
                {"46001", "13", "13"}, {"46003", "7", "0"}, {"46003", "1", "0"}, {"", "9", "9"}};
        for (String[] c : cases) {
            shadowOf(tm).setSimOperator(c[0]);
            int type = Integer.parseInt(c[1]);
            // All four defaults get the same type, so the result does not depend on which operator
            // slot is used.
            pm.PAY_DEFAULT_OPERATOR_CMCC = pm.PAY_DEFAULT_OPERATOR_UNICOM = type;
            pm.PAY_DEFAULT_OPERATOR_TELECOM = pm.PAY_DEFAULT_OPERATOR_OTHER = type;
            assertEquals(c[0] + " " + c[1], Integer.parseInt(c[2]), pm.selectPayType(1));
        }
    }

    @Test
    public void payConfigReadsValuesAndFeeItemsFromAsset() {
        // The agent's fee info comes from the bundled config: app id netpay, two items, item 1 at
        // 600.
        PayConfig config = start().getFeeInfo();
        assertEquals("netpay", config.getAppId());
        assertEquals(2, config.getFeeItemList().size());
        assertEquals(600, config.getFeeItem(1).getPrice());
        // A lookup with a price matches only an item with that id and that price: 6000 finds code
        // 1002, 600 finds nothing.
        assertEquals("1002", config.getFeeItem(2, 6000).getCode());
        assertNull(config.getFeeItem(2, 600));
        assertNull(config.getFeeItemList(3));
        assertEquals("Big gift pack", config.getFeeItemList(2).get(0).getDesc());
    }

    @Test
    public void payParamsToAndFromMapKeepExtraKeys() {
        // The map of a blank PayParams supplies every standard key; then changed values and an
        // extra key are added.
        HashMap<String, String> map = PayParams.PayParams2HashMap(new PayParams());
        map.put("payId", "7");
        map.put("payPrice", "600");
        map.put("discount", "0.5");
        map.put("orderNo", "A1");
        PayParams params = new PayParams(map);
        assertEquals(7, params.getPayId());
        assertEquals(0.5f, params.getDiscount(), 0);
        // orderNo is not a standard field, yet it survives in getMap and in the map rebuilt below.
        assertEquals("A1", params.getMap().get("orderNo"));
        assertEquals(map, PayParams.PayParams2HashMap(params));
    }

    @Test
    public void exitCallbacksAndDialog() {
        start();
        pm.setOnGameExitCallback(new GameExitTask());
        pm.openExitGame();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the exit dialog reaches the native exit hook once the looper runs.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(log("PayManagerNative").endsWith("nativeOnGameExit\n"));
        // With only a CM exit callback set, openExitGame goes to it too, which is why cm appears
        // twice in the list below.
        pm.setOpenCMExitGameCallback(() -> calls.add("cm"));
        pm.openExitGame();
        pm.openCmExitGame();
        pm.setOpenExitGameCallback(() -> calls.add("exit"));
        pm.openExitGame();
        pm.setOpenMoreGameCallback(() -> calls.add("more"));
        pm.openMoreGame();
        pm.setopenCertificationCallback(() -> calls.add("certification"));
        pm.openCertification(result -> calls.add("certified " + result));
        // The listener passed to openCertification receives the value given here.
        pm.certificationResult(true);
        assertEquals(List.of("init 13", "cm", "cm", "exit", "more", "certification", "certified true"), calls);
    }

    @Test
    public void logoWaitInventorySecondPayProgressAndMarket() {
        NetPayAgent agent = start();
        pm.setOnRequestLogoWait(new PayManager.LogoWaitListener() {
            public void onRequestAddLogoWait(String name) {
                calls.add("add " + name);
            }

            public void onRequestRemoveLogoWait(String name) {
                calls.add("remove " + name);
            }
        });
        // Both requests reach the listener, named by the agent's pay type.
        pm.requestAddLogoWait(agent);
        pm.requestRemoveLogoWait(agent);
        pm.setInventoryCallback(params -> calls.add("inventory " + params.getPayId()));
        pm.onGotInventoryFinish(params(4, 600, 13));
        // Inventory results also reach the native side, printed as a map.
        assertTrue(log("PayManagerNative").contains("nativeOnGotInventoryFinish {"));

        // an operator (SMS) payment that failed is tried again by the net pay agent
        agent.setAnswerPaid(true);
        pm.setSecondPay(1);
        // Type 0 asks for the default type; this agent claims type 2 with the operator attribute
        // and a failed result.
        PayParams failed = params(1, 600, 0);
        failed.setPayAgent(new NetPayAgent() {
            public int getPayType() {
                return 2;
            }

            public int getPayAttribute() {
                return PayConstants.PAY_Attribute_Operator;
            }
        });
        failed.setPayResult(PayConstants.PAY_RESULT_FAIL);
        // With second pay on, the test expects the failure to be reported (1, empty reason) and
        // then a paid result (0) from the net agent, recording 600.
        pm.onPayFinish(failed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("init 13", "add 13", "remove 13", "inventory 4", "1 ", "0 "), calls);
        assertEquals(600, pm.getRecordPriceAll());

        pm.showProgressDialog();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        pm.hideProgressDialog();
        assertFalse(progress.isShowing());

        Bundle meta = new Bundle();
        // Empty metadata means no channel, so openAppraise refuses.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        assertFalse(pm.openAppraise());
        // With the channel set and its store package installed, the market intent must open this
        // app's details page inside that store.
        meta.putString("com.vigame.sdk.channel", "huawei");
        PackageInfo store = new PackageInfo();
        store.packageName = "com.huawei.gamebox";
        shadowOf(app.getPackageManager()).installPackage(store);
        assertTrue(pm.openAppraise());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), intent.getDataString());
        assertEquals("com.huawei.gamebox", intent.getPackage());
    }
}
