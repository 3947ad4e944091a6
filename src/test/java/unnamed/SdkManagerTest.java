/*
 * Checks the SdkManager singleton under Robolectric, with every native callback seen only as a log
 * message under the tag "CoreManagerNative". Each test first runs setUp, which builds a fresh
 * activity and hands it to Utils and then to SdkManager. The tests cover lifecycle and result
 * forwarding, browser and in-app pages, toasts, network-dependent pages, web dialogs and their
 * script actions, update prompts, and downloads from a local HTTP server. Most SdkManager calls
 * post their UI work to the main looper, so the tests run idle() before checking what happened.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dn.tgxm.gg.R;
import com.google.dmservice.Defender;
import com.google.extra.WebDialog;
import com.google.extra.platform.Utils;
import com.google.psoffers.PsWebView;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
    /**
     * A new activity is built for each test, while sdk is the same singleton each time, bound
     * again to the new activity in setUp.
     */
    private Activity activity;
    private SdkManager sdk;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it can show dialogs and
        // start other activities.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Utils.init(activity);
        sdk = SdkManager.getInstance();
        sdk.activityOnCreate(activity);
    }

    /**
     * Returns the native calls in the order they were logged, for example "nativeSetActive(0)", so
     * tests can compare the whole sequence at once.
     */
    private static List<String> nativeCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CoreManagerNative")) {
            calls.add(item.msg);
        }
        return calls;
    }

    /**
     * Runs every task posted to the main looper so far; without this, toasts, dialogs and posted
     * activity starts are not yet visible.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The PsWebView started for request 1, with its link. */
    private String pageOpened() {
        // This call takes the next pending start off the queue, so pageOpened expects exactly one
        // start to be waiting.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PsWebView.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        return ((Defender) started.intent.getSerializableExtra("info")).linkUrl;
    }

    /**
     * Pause and resume log nativeSetActive 0 then 1. Only request 1 is forwarded: result 2 with
     * "rewards" and result 3 with "jumpTo". Request 2, result 3 carrying only "rewards", and
     * result 1 add nothing.
     */
    @Test
    public void lifecycleAndActivityResultReachNative() {
        sdk.activityOnPause(activity);
        sdk.activityOnResume(activity);
        sdk.activityOnActivityResult(activity, 1, 2, new Intent().putExtra("rewards", "r"));
        sdk.activityOnActivityResult(activity, 1, 3, new Intent().putExtra("jumpTo", "j"));
        sdk.activityOnActivityResult(activity, 2, 2, new Intent().putExtra("rewards", "x"));
        sdk.activityOnActivityResult(activity, 1, 3, new Intent().putExtra("rewards", "y"));
        sdk.activityOnActivityResult(activity, 1, 1, new Intent().putExtra("rewards", "z"));
        assertEquals(List.of("nativeSetActive(0)", "nativeSetActive(1)", "nativeRewardFunc(r)", "nativeJumpFunc(j)"), nativeCalls());
    }

    @Test
    public void openUrlAndInnerUrl() {
        // openUrl starts the ACTION_VIEW intent at once, without idling, unlike openInnerUrl
        // below.
        sdk.openUrl("http://a.example/x");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://a.example/x", view.getDataString());

        sdk.openInnerUrl("http://a.example/in");
        idle();
        Intent inner = shadowOf(activity).getNextStartedActivity();
        // Building PsWebView from the captured intent runs its onCreate. Its WebView is the first
        // child of the content view, and it has loaded the URL passed in.
        PsWebView page = Robolectric.buildActivity(PsWebView.class, inner).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://a.example/in", shadowOf(web).getLastLoadedUrl());

        // the page's actions end it with the result SdkManager hands on
        ((PsWebView) shadowOf(web).getJavascriptInterface("game")).onAction("jumpTo", "lvl");
        assertTrue(page.isFinishing());
        assertEquals(3, shadowOf(page).getResultCode());
        assertEquals("lvl", shadowOf(page).getResultIntent().getStringExtra("jumpTo"));
    }

    @Test
    public void makeTextShowsToast() {
        sdk.makeText("hi");
        idle();
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openRankAndActivityDependOnNetwork() {
        // openRank returns true and opens the page for a non-empty link, and returns false for an
        // empty one. openActivity also returns false for null.
        assertTrue(sdk.openRank("http://a.example/rank"));
        idle();
        assertEquals("http://a.example/rank", pageOpened());
        assertFalse(sdk.openRank(""));
        assertFalse(sdk.openActivity(null));

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, openActivity still returns true but shows a settings prompt
        // instead of opening the page.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertTrue(sdk.openActivity("http://a.example/act"));
        idle();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // Only the settings screen was started, so the activity page itself was not opened while
        // offline.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void openUserAgreementShowsAgreementPage() throws Exception {
        assertTrue(sdk.openUserAgreement());
        idle();
        String url = pageOpened();
        assertTrue(url.startsWith("file:///android_asset/"));
        // AssetManager.open throws if the path is missing, so this line proves the agreement page
        // ships as an asset.
        activity.getAssets().open(url.substring("file:///android_asset/".length())).close();
    }

    @Test
    public void webDialogsSendActionsAndLoadFinish() {
        // An empty URL is refused before any dialog is made.
        assertFalse(sdk.openWebDialog("", "t"));
        assertTrue(sdk.openWebDialog("http://a.example/d", "Title"));
        idle();
        WebDialog dialog = (WebDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Title", ((TextView) dialog.findViewById(R.id.sdk_web_title)).getText().toString());
        WebView web = (WebView) dialog.findViewById(R.id.sdk_web_view);
        assertEquals("http://a.example/d", shadowOf(web).getLastLoadedUrl());
        // The dialog registers itself as the "game" script interface. giveReward and jumpTo reach
        // native code, and any other action is dropped.
        WebDialog script = (WebDialog) shadowOf(web).getJavascriptInterface("game");
        script.onAction("giveReward", "{\"gold\":5}");
        script.onAction("jumpTo", "shop");
        script.onAction("other", "x");
        // Robolectric loads no pages, so page finish is fired by hand. For a dialog already
        // showing, it logs nothing, as the two-entry list below shows.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://a.example/d");
        dialog.findViewById(R.id.sdk_web_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("nativeRewardFunc({\"gold\":5})", "nativeJumpFunc(shop)"), nativeCalls());

        // A preloaded dialog is created and kept in sdk.webDialog without being shown. Its page
        // finish logs nativeWebDialogLoadFinish(true) as the third native call, and showWebDialog
        // then shows that same instance.
        sdk.preloadWebDialog("http://a.example/p");
        idle();
        WebDialog preloaded = sdk.webDialog;
        assertFalse(preloaded.isShowing());
        web = (WebView) preloaded.findViewById(R.id.sdk_web_view);
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://a.example/p");
        assertEquals("nativeWebDialogLoadFinish(true)", nativeCalls().get(2));
        sdk.showWebDialog();
        idle();
        assertTrue(preloaded.isShowing());
    }

    private AlertDialog update(String version, String flag) {
        // Resetting first means a null result shows this call opened no dialog, rather than an
        // earlier one being found.
        ShadowDialog.reset();
        HashMap<String, String> info = new HashMap<>();
        info.put("version", version);
        info.put("downurl", "http://a.example/new.apk");
        info.put("tips", "new levels");
        info.put("flag", flag);
        sdk.doUpdate(info);
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * In these cases "3.0.1", "3.1" and "3001" count as newer and prompt, while "3.0.0", "2.9.9",
     * "3000" and an empty version do not. Flag "0" gives a cancelable prompt with a visible
     * negative button, and flag "1" makes it non-cancelable.
     */
    @Test
    public void doUpdatePromptsOnlyForNewerVersion() {
        AlertDialog prompt = update("3.0.1", "0");
        assertEquals("new levels", shadowOf(prompt).getMessage().toString());
        assertTrue(shadowOf(prompt).isCancelable());
        assertTrue(prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == 0);

        assertFalse(shadowOf(update("3.1", "1")).isCancelable());
        assertTrue(update("3001", "") != null);
        assertNull(update("3.0.0", ""));
        assertNull(update("2.9.9", ""));
        assertNull(update("3000", ""));
        assertNull(update("", ""));
    }

    /**
     * The download toasts are posted from outside the main thread. This polls up to 400 times 50
     * ms (about 20 seconds), idling each round so posted toasts run. On timeout the final assert
     * reports the last toast seen.
     */
    private void awaitToast(String text) throws InterruptedException {
        for (int i = 0; i < 400 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadAppSavesFileAndReportsByToast() throws Exception {
        // Port 0 lets the system pick a free port. Only /game.apk has a handler, so other paths
        // get the server's default 404.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", ex -> {
            byte[] body = new byte[20000];
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            sdk.downloadApp(base + "/game.apk");
            idle();
            // The first toast appears as soon as the looper idles, before the transfer ends.
            assertTrue(ShadowToast.showedToast("开始下载"));
            awaitToast("下载完成");
            // The file is saved under the app's external Download folder, named after the last
            // path segment of the URL.
            File file = new File(activity.getExternalFilesDir("Download"), "game.apk");
            assertEquals(20000, Files.size(file.toPath()));

            sdk.downloadApp(base + "/missing.apk");
            // A failure toast carries the exception text: an IOException with the HTTP status for
            // a missing path, and a MalformedURLException for a string without a scheme.
            awaitToast("下载失败:java.io.IOException: HTTP 404");
            sdk.downloadApp("nope");
            awaitToast("下载失败:java.net.MalformedURLException: no protocol: nope");
        } finally {
            // Stopping in finally frees the port even when an assert fails.
            server.stop(0);
        }
    }
}
