package com.norneVio;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.libVigame.VigameLog;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Creates the ad agents named by assets/ADConfig.xml (an agent element per class, with the app id
 * of its source), inits them and loads their sources, then loads, opens and closes each ad
 * position (name, type, agent name, code) through its agent. Ad results reach the AdParamCallback;
 * the banner's view is kept in the activity by name.
 */
public class ADManager {
    /**
     * ADParam calls these synchronously, on whatever thread the agent reports from.
     */
    public interface AdParamCallback {
        void onStatusChanged(ADParam param, int status);

        void onRequestAddGameCoin(ADParam param, int type, int num, String reason);

        void onOpenResult(ADParam param, int result);

        void onClicked(ADParam param);
    }

    public static final String TAG = "ADManager";
    private static ADManager instance;

    private Activity activity;
    private boolean initialized;
    private AdParamCallback adParamCallback;
    /**
     * Keyed by each agent's own getAgentName, not by its config class name; an agent with a name
     * already present replaces the earlier one.
     */
    final LinkedHashMap<String, BaseADAgent> agents = new LinkedHashMap<>();
    /**
     * Keyed by position name in config order; a repeated name replaces the earlier param.
     */
    final LinkedHashMap<String, ADParam> positions = new LinkedHashMap<>();
    /**
     * Views added through addView, by name, so that closeAd can find and remove them.
     */
    private final HashMap<String, View> views = new HashMap<>();

    /**
     * Created lazily without locking, so the first call should come from a single thread.
     */
    public static ADManager getInstance() {
        if (instance == null) {
            instance = new ADManager();
        }
        return instance;
    }

    public void setAdParamCallback(AdParamCallback callback) {
        adParamCallback = callback;
    }

    public AdParamCallback getAdParamCallback() {
        return adParamCallback;
    }

    /**
     * Runs once: agents whose class is missing or whose init fails are left out, and so are the
     * positions of an agent that is not there.
     */
    public void init(Activity activity) {
        // The activity is updated even on a repeated call, so addView uses the latest one.
        this.activity = activity;
        if (initialized) {
            return;
        }
        // Set before the config is read, so a config that fails to read is not retried on a later
        // call.
        initialized = true;
        try {
            InputStream is = activity.getAssets().open("ADConfig.xml");
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement();
            NodeList nodes = root.getElementsByTagName("agent");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element node = (Element) nodes.item(i);
                try {
                    Class<?> loadedClass = getClass().getClassLoader().loadClass(node.getAttribute("class"));
                    if (BaseADAgent.class.isAssignableFrom(loadedClass)) {
                        BaseADAgent agent = (BaseADAgent) loadedClass.newInstance();
                        // An agent whose init returns false is neither registered nor given its
                        // source.
                        if (agent.init(activity)) {
                            agents.put(agent.getAgentName(), agent);
                            agent.loadAdSource(new ADSourceParam(node.getAttribute("appid")));
                        }
                    }
                } catch (Exception e) {
                    // A bad agent entry is skipped; the remaining agents and the positions are
                    // still read.
                    VigameLog.i(TAG, "agent not created: " + e);
                }
            }
            // Positions are read after all agents, so each position's agent is already registered
            // when the position loads.
            nodes = root.getElementsByTagName("position");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element node = (Element) nodes.item(i);
                ADParam param = new ADParam(node.getAttribute("name"), node.getAttribute("type"),
                        node.getAttribute("agent"), node.getAttribute("code"));
                // Stored even when its agent is absent; loading, opening and closing it then
                // return false.
                positions.put(param.getPositionName(), param);
                loadAdPosition(param.getPositionName());
            }
        } catch (Exception e) {
            // A missing or malformed file keeps whatever agents and positions were added before
            // the failure.
            VigameLog.i(TAG, "ad config not read: " + e);
        }
    }

    private BaseADAgent agentOf(ADParam param) {
        // Null for an unknown position name, or for an agent name that no registered agent has.
        return param == null ? null : agents.get(param.getAgentName());
    }

    public boolean loadAdPosition(String positionName) {
        ADParam param = positions.get(positionName);
        BaseADAgent agent = agentOf(param);
        if (agent == null) {
            return false;
        }
        // Any type other than banner, intersitial or video loads nothing, yet still returns true.
        if ("banner".equals(param.getType())) {
            agent.loadBanner(param);
        } else if ("intersitial".equals(param.getType())) {
            agent.loadIntersitial(param);
        } else if ("video".equals(param.getType())) {
            agent.loadVideo(param);
        }
        return true;
    }

    public boolean openAdPosition(String positionName) {
        ADParam param = positions.get(positionName);
        BaseADAgent agent = agentOf(param);
        if (agent == null) {
            return false;
        }
        // Marked as opening before the agent is asked, so isAwakenADSuitable already counts a
        // full-screen position being opened.
        param.setStatus(ADParam.ADItemStaus_Opening);
        if ("banner".equals(param.getType())) {
            agent.openBanner(param);
        } else if ("intersitial".equals(param.getType())) {
            agent.openIntersitial(param);
        } else if ("video".equals(param.getType())) {
            agent.openVideo(param);
        }
        return true;
    }

    public boolean closeAdPosition(String positionName) {
        ADParam param = positions.get(positionName);
        BaseADAgent agent = agentOf(param);
        if (agent == null) {
            return false;
        }
        // The status is not changed here.
        if ("banner".equals(param.getType())) {
            agent.closeBanner(param);
        } else if ("intersitial".equals(param.getType())) {
            agent.closeIntersitial(param);
        } else if ("video".equals(param.getType())) {
            agent.closeVideo(param);
        }
        return true;
    }

    /**
     * Logs one stat: type 0 load, 1 show, 2 click; result 1 success, 0 failure. A null param
     * (a late banner click) logs nothing.
     */
    public void onADTJ(ADParam param, int type, int result) {
        if (param == null) {
            return;
        }
        // For example, a successful show on position "main" gives the key "main_1_1".
        String key = param.getPositionName() + "_" + type + "_" + result;
        VigameLog.i(TAG, "onADTJ " + param.getAgentName() + " " + key);
    }

    /**
     * A full-screen ad shows once, so a closed interstitial or video position is loaded again,
     * posted so that its agent has dropped the old ad first.
     */
    void onClosed(final ADParam param) {
        if (!"banner".equals(param.getType())) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    loadAdPosition(param.getPositionName());
                }
            });
        }
    }

    /**
     * Adds the view at the bottom of the activity under the name, in place of an earlier one.
     */
    public void addView(String name, View view) {
        closeAd(name);
        // Full width and wrapped height, pinned to the bottom centre of the activity's content.
        activity.addContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        views.put(name, view);
    }

    /**
     * Removes the view added under the name, if any.
     */
    public void closeAd(String name) {
        View view = views.remove(name);
        // A view already detached from its parent is only dropped from the map.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * An awaken (splash) ad suits only when the app did not leave for a full-screen ad that is
     * still opening or open.
     */
    public boolean isAwakenADSuitable() {
        // One full-screen position that is opening or open is enough to refuse.
        for (ADParam param : positions.values()) {
            int status = param.getStatus();
            if (!"banner".equals(param.getType())
                    && (status == ADParam.ADItemStaus_Opening || status == ADParam.ADItemStaus_Opened)) {
                return false;
            }
        }
        return true;
    }

    public void onResume(Activity activity) {
        // The resumed activity becomes the one that addView adds to.
        this.activity = activity;
        for (BaseADAgent agent : agents.values()) {
            agent.onResume(activity);
        }
    }

    public void onPause(Activity activity) {
        // Pausing does not change the activity kept for addView.
        for (BaseADAgent agent : agents.values()) {
            agent.onPause(activity);
        }
    }
}
