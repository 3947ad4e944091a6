/*
 * Robolectric tests of the SocialManager singleton and SdkPlatform. Results sent to the native
 * side show up as log lines under SocialManagerNative: assertNative checks the newest one, and
 * nativeCalls counts them, so an unchanged count proves nothing was sent. Agent actions that show
 * UI are checked through the latest toast.
 */
package com.libSocial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BaseSocialAgent;
import unnamed.SdkPlatform;
import unnamed.SocialResult;

@RunWith(RobolectricTestRunner.class)
public class SocialManagerTest {
    private SocialManager manager;
    private SocialResult result;
    private HashMap<String, String> map;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = SocialManager.getInstance();
        manager.init(activity);
    }

    private int nativeCalls() {
        return ShadowLog.getLogsForTag("SocialManagerNative").size();
    }

    /**
     * Only the newest native line is read, and each part must be a substring of it, so call this
     * right after the action under test.
     */
    private void assertNative(String... parts) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SocialManagerNative");
        String msg = logs.get(logs.size() - 1).msg;
        for (String part : parts) {
            assertTrue(msg, msg.contains(part));
        }
    }

    @Test
    public void agentsAddedAndLoginsReachNative() {
        // After init, agent type 1 is already an inited LocalSocialAgent; adding one more gives a
        // list of two.
        BaseSocialAgent agent = manager.getAgent(1);
        assertTrue(agent instanceof LocalSocialAgent && agent.isInited());
        manager.addAgent(new LocalSocialAgent());
        assertEquals(2, SocialManager.getAgentList(manager).size());

        manager.login(1);
        // The trailing space and "reason=," pin the field edges. Type 1 logs in with retCode=1 and
        // an empty reason, while unknown login type 7 gets retCode=0 and a reason that names it.
        assertNative("nativeOnLoginResult 1 ", "retCode=1", "reason=,", "loginType=1");
        manager.login(1, 7);
        assertNative("nativeOnLoginResult 1 ", "retCode=0", "reason=unknown login type 7", "loginType=7");
        manager.login(1, r -> result = r);
        assertEquals(1, result.getRetCode());
        assertTrue(agent.isLogined());

        // Type 9 has no agent, so the plain calls add no native line. The callback forms are still
        // answered, with null; result is preset to a non-null object so the second null check
        // means something.
        int calls = nativeCalls();
        manager.login(9);
        manager.login(9, 1);
        manager.updateUserInfo(9, 1);
        manager.askPeopleForSomething(9, 0, new String[] {"a"}, "c", "t");
        assertEquals(calls, nativeCalls());
        manager.login(9, r -> result = r);
        assertNull(result);
        result = new SocialResult();
        manager.updateUserInfo(9, r -> result = r);
        assertNull(result);
    }

    @Test
    public void platformLoginHandsMap() {
        SdkPlatform.login(m -> map = m);
        assertEquals("1", map.get("retCode"));
        assertEquals("1", map.get("loginType"));

        // getAgentList hands back the live list, so clearing it leaves SdkPlatform with no agent
        // and its map empty.
        SocialManager.getAgentList(manager).clear();
        SdkPlatform.login(m -> map = m);
        assertTrue(map.isEmpty());
    }

    @Test
    public void logoutAndOpenApplicationReachAgent() {
        manager.login(1);
        manager.logout(1);
        assertFalse(manager.getAgent(1).isLogined());
        manager.openApplication(1);
        assertEquals("sign-in app not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteAndShareByPlatform() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("platform", "1");
        manager.login(1);
        manager.invite(params);
        assertNative("nativeOnInviteResult", "retCode=1");

        params.put("text", "hi");
        manager.share(params);
        assertNative("nativeOnShareResult", "retCode=1");

        // Platform 9 has no agent, and a map without a platform key names none, so neither share
        // nor invite may reach native.
        int calls = nativeCalls();
        params.put("platform", "9");
        manager.share(params);
        manager.invite(params);
        manager.share(new HashMap());
        assertEquals(calls, nativeCalls());
    }

    @Test
    public void updateUserInfoPlainAndTyped() {
        // Before login, an update reports retCode=0 with "not logged in"; after login, both the
        // typed and the callback forms succeed.
        manager.updateUserInfo(1, 0);
        assertNative("nativeOnUpdateUserInfoFinish 1 ", "retCode=0", "reason=not logged in");
        manager.login(1);
        manager.updateUserInfo(1, 2);
        assertNative("nativeOnUpdateUserInfoFinish 1 ", "retCode=1");
        manager.updateUserInfo(1, r -> result = r);
        assertEquals(1, result.getRetCode());
    }

    @Test
    public void askResultReachesNative() {
        manager.login(1);
        manager.askPeopleForSomething(1, 0, new String[] {"a"}, "c", "t");
        assertNative("nativeOnAskResult", "retCode=1");
    }

    @Test
    public void openMiniProgramReachesAgent() {
        SdkPlatform.openMiniProgram("gh_1", "/p");
        assertEquals("mini program gh_1/p", ShadowToast.getTextOfLatestToast());
    }
}
