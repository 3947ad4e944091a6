/*
 * Robolectric tests of the ADManager singleton: config agents and positions, interstitial,
 * rewarded video and banner flows, and the Unity bridge. The callback records open results and
 * clicks in events, while tj counts stats lines under ADManager.TAG. Here keys end in _0_1 after a
 * good load, _0_0 after a failed one, _1_1 after an open and _2_1 after a click. Views are found
 * by the tags ad, close and dislike.
 */
package com.norneVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.vigame.unitybridge.UniWbActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ADManagerTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private ADManager manager;

    @Before
    public void setUp() throws Exception {
        // The static instance is nulled so that getInstance builds a fresh manager for each test
        // instead of reusing the last one's state.
        Field instance = ADManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        manager = ADManager.getInstance();
        manager.setAdParamCallback(new ADManager.AdParamCallback() {
            public void onStatusChanged(ADParam param, int status) {
            }

            public void onRequestAddGameCoin(ADParam param, int type, int num, String reason) {
            }

            public void onOpenResult(ADParam param, int result) {
                events.add("open " + param.getPositionName() + " " + result);
            }

            public void onClicked(ADParam param) {
                events.add("click " + param.getPositionName());
            }
        });
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.init(activity);
        // Runs the main-looper work that init queued, so the positions have loaded before any test
        // starts.
        idle(0);
    }

    private void idle(long seconds) {
        // Moves the paused main looper forward by that much simulated time and runs what falls
        // due; 0 runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private int tj(String key) {
        // Matching a space plus the key keeps one key from counting a longer key that merely ends
        // in it.
        return (int) ShadowLog.getLogsForTag(ADManager.TAG).stream().filter(item -> item.msg.endsWith(" " + key)).count();
    }

    private void tap(View root, String tag) {
        root.findViewWithTag(tag).performClick();
        idle(0);
    }

    private View page() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // null once the latest dialog has been dismissed, which is how a closed ad page is
        // detected.
        return dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void agentsFromConfigAreInitedAndTheirSourcesAndPositionsLoaded() {
        assertEquals(Arrays.asList("kuaishou", "headlineUBanner"), new ArrayList<>(manager.agents.keySet()));
        assertTrue(ShadowLog.getLogsForTag("KsAdSDK").get(0).msg.startsWith("init appId=510100001 "));
        assertEquals("init appId=5101001", ShadowLog.getLogsForTag("TTAdSdk").get(0).msg);
        for (ADParam param : manager.positions.values()) {
            assertEquals(ADParam.ADItemStaus_LoadSuccess, param.getStatus());
        }
        assertEquals(1, tj("plaque_0_1"));
        assertEquals(1, tj("video_0_1"));
    }

    @Test
    public void interstitialPlaysIsClickedAndClosesThenShowsAgain() {
        manager.positions.put("bad", new ADParam("bad", "intersitial", "kuaishou", " 0 "));
        manager.loadAdPosition("bad");
        idle(0);
        // The bad position fails to load and logs one load-failure key.
        assertEquals(ADParam.ADItemStaus_LoadFail, manager.positions.get("bad").getStatus());
        assertEquals(1, tj("bad_0_0"));

        assertTrue(manager.isAwakenADSuitable());
        manager.openAdPosition("plaque");
        idle(0);
        assertEquals(Arrays.asList("open plaque 0"), events);
        assertEquals(1, tj("plaque_1_1"));
        // isAwakenADSuitable turns false while the interstitial page is up and true again after
        // close.
        assertFalse(manager.isAwakenADSuitable());
        tap(page(), "ad");
        assertEquals(1, tj("plaque_2_1"));
        tap(page(), "close");
        assertNull(page());
        assertEquals(ADParam.ADItemStaus_LoadSuccess, manager.positions.get("plaque").getStatus());
        assertTrue(manager.isAwakenADSuitable());

        manager.openAdPosition("plaque");
        idle(0);
        assertEquals(Arrays.asList("open plaque 0", "click plaque", "open plaque 0"), events);
        // Close reloads plaque, so a second open succeeds; with the init load, that makes two
        // plaque_0_1 lines.
        assertEquals(2, tj("plaque_0_1"));
    }

    @Test
    public void anUnknownPositionAnswersFailureToUnity() {
        Robolectric.buildActivity(UniWbActivity.class).setup().get().openAd("nope");
        // An unknown position answers Unity with AdResult(nope,0), seen as a UnityPlayer log line.
        assertTrue(ShadowLog.getLogsForTag("UnityPlayer").stream().anyMatch(item -> item.msg.endsWith(".AdResult(nope,0)")));
    }

    @Test
    public void rewardedVideoSucceedsOnlyWhenWatchedToTheReward() {
        manager.openAdPosition("video");
        idle(5);
        tap(page(), "close");
        // Closed after 5 simulated seconds, the video goes back to LoadSuccess so it can be opened
        // again.
        assertEquals(ADParam.ADItemStaus_LoadSuccess, manager.positions.get("video").getStatus());

        manager.openAdPosition("video");
        idle(16);
        // The open result only arrives on close: 1 for the early close, 0 for the video watched 16
        // seconds. video_1_1 is logged once over both.
        assertEquals(1, events.size());
        tap(page(), "close");
        assertEquals(Arrays.asList("open video 1", "open video 0"), events);
        assertEquals(1, tj("video_1_1"));

        // a code with spaces around it loads, as an interstitial's does
        manager.positions.put("spaced", new ADParam("spaced", "video", "kuaishou", " 5101000002 "));
        manager.loadAdPosition("spaced");
        idle(0);
        assertEquals(ADParam.ADItemStaus_LoadSuccess, manager.positions.get("spaced").getStatus());
    }

    @Test
    public void bannerShowsRefreshesOnceAndIsRemovedByCloseOrDislike() {
        manager.openAdPosition("banner");
        manager.openAdPosition("banner");
        idle(0);
        // Two opens give two results but only one banner view; after 30 seconds it is replaced and
        // the old view detached.
        View first = content().findViewWithTag("ad");
        assertEquals(Arrays.asList("open banner 0", "open banner 0"), events);
        idle(30);
        View second = content().findViewWithTag("ad");
        assertTrue(second != first && first.getParent().getParent() == null);
        // banner_0_1 stands at 3 by now. After dislike removes the banner, a further 30 seconds
        // adds none, and the two taps on the second view log banner_2_1 only once.
        assertEquals(3, tj("banner_0_1"));
        tap(second, "ad");
        tap(content(), "dislike");
        assertNull(content().findViewWithTag("ad"));
        tap(second, "ad");
        assertEquals(1, tj("banner_2_1"));
        idle(30);
        assertEquals(3, tj("banner_0_1"));

        manager.openAdPosition("banner");
        manager.closeAdPosition("banner");
        idle(30);
        // Closing right after opening leaves no banner after 30 seconds, no new load line, and the
        // status Closed.
        assertNull(content().findViewWithTag("ad"));
        assertEquals(3, tj("banner_0_1"));
        assertEquals(ADParam.ADItemStaus_Closed, manager.positions.get("banner").getStatus());
    }
}
