/*
 * Checks AdConfigParser on one XML config: which ad elements land in the item, video and tool
 * lists, the extra parameters, the comma-split game list and the enabled positions, then how
 * exposures and clicks are reported. Reports are read back as log messages under the XYXNative
 * tag, in the order logged. The second test sets up an activity and the SDK, pay and social
 * managers, fires one click per open action, runs the main looper and then checks the started
 * activities and toasts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.dmservice.Defender;
import com.google.psoffers.PsWebView;
import com.libSocial.SocialManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdConfigParserTest {
    /**
     * The ad outside any list is expected to be ignored, the second adlist entry to be typed video
     * by its .mp4 icon, and the empty toollist to give an empty list rather than null.
     */
    private static final String XML = "<config><ad icon='lost.png'/>"
            + "<adlist><ad icon='a.png' open='url' linkUrl='http://a.example/p'/><ad icon='b.mp4'/></adlist>"
            + "<videolist><ad icon='v.mp4'/></videolist><toollist/>"
            + "<extraparam><adShow>http://s.example</adShow><adClick>http://c.example</adClick></extraparam>"
            + "<gamelist>g1,g2</gamelist><adposition name='Home'/></config>";

    /**
     * Builds an AdItem from alternating key and value arguments; an odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static AdItem item(String... pairs) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        return new AdItem(params);
    }

    private static List<String> exposures() {
        List<String> calls = new ArrayList<>();
        // Only messages under this tag count as reports, kept in the order they were logged.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("XYXNative")) {
            calls.add(log.msg);
        }
        return calls;
    }

    @Test
    public void parsesListsParamsGamesAndPositionsAndReportsExposure() {
        AdConfigParser parser = new AdConfigParser();
        parser.parse(XML);
        assertEquals(2, parser.getItemList().size());
        assertEquals(AdItem.Type_Video, parser.getItemList().get(1).getType());
        assertEquals("v.mp4", parser.getVideoList().get(0).getIcon());
        assertTrue(parser.getToolList().isEmpty());
        assertEquals("http://c.example", parser.getExtraParam("adClick"));
        assertEquals(Arrays.asList("g1", "g2"), parser.getGameList());
        // The position is stored as Home and asked for as HOME, so the match ignores case; a name
        // that is not listed is disabled.
        assertTrue(parser.isPositionEnabled("HOME"));
        assertFalse(parser.isPositionEnabled("shop"));

        parser.exposureShow(parser.getItemList().get(0));
        // An item built outside the parsed lists is still reported, with adShow as the URL and the
        // icon as the id.
        parser.exposureShow(item("icon", "x.png"));
        assertEquals(Arrays.asList("exposure url=http://s.example id=a.png",
                "exposure url=http://s.example id=x.png"), exposures());

        // the same XML again is skipped; another one replaces all that the first one set
        parser.parse(XML);
        // Still two games: parsing identical text again keeps what the first parse set.
        assertEquals(2, parser.getGameList().size());
        parser.parse("<config><gamelist>g3</gamelist></config>");
        assertNull(parser.getItemList());
        assertNull(parser.getVideoList());
        assertNull(parser.getToolList());
        assertNull(parser.getExtraParam("adShow"));
        assertEquals(Arrays.asList("g3"), parser.getGameList());
        assertFalse(parser.isPositionEnabled("home"));
        // After the last parse there is no adShow or adClick URL, so neither this exposure nor the
        // click adds a report and the count stays at two.
        parser.exposureShow(item("icon", "y.png"));
        parser.handleClick(item("icon", "y.png", "open", "url", "linkUrl", "http://y.example"), null);
        assertEquals(2, exposures().size());
    }

    @Test
    public void handleClickReportsAndOpensThroughOpenActionHandler() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.google.extra.platform.Utils.init(activity.getApplication());
        SdkManager.getInstance().activityOnCreate(activity);
        PayManager.getInstance().activityOnCreate(activity);
        SocialManager.getInstance().init(activity);
        AdConfigParser parser = new AdConfigParser();
        parser.parse(XML);

        // Five clicks, one per open action (url, miniProgram, market, download, app); each is
        // expected to add one report with the adClick URL.
        parser.handleClick(parser.getItemList().get(0));
        parser.handleClick(item("icon", "m.png", "open", "miniProgram", "linkUrl", "gh_1", "param", "/p"));
        parser.handleClick(item("icon", "k.png", "open", "market", "linkUrl", "com.other.game"));
        parser.handleClick(item("icon", "d.png", "open", "download", "linkUrl", "nope"));
        parser.handleClick(item("icon", "e.png", "open", "app", "param", "com.other.game"));
        // Idling the main looper here lets the posted page and download steps run before the
        // checks below.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(5, exposures().size());
        assertEquals("exposure url=http://c.example id=a.png", exposures().get(0));
        // the market opens at once, the page and the download are posted to the UI thread
        assertEquals("market://details?id=com.other.game", shadowOf(activity).getNextStartedActivity().getDataString());
        // The second started activity is the web page, which carries the item's linkUrl inside a
        // serializable info extra.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PsWebView.class.getName(), page.getComponent().getClassName());
        assertEquals("http://a.example/p", ((Defender) page.getSerializableExtra("info")).linkUrl);
        // The mini program toast joins linkUrl and param, here gh_1 and /p.
        assertTrue(ShadowToast.showedToast("mini program gh_1/p"));
        assertTrue(ShadowToast.showedToast("开始下载"));
        // No third activity: neither the download nor the app action for com.other.game starts
        // one.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // the download of the bad link ends in its failure toast before the test does
        for (int i = 0; i < 400 && !ShadowToast.getTextOfLatestToast().startsWith("下载失败"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
