/*
 * Keeps one list of social agents for the app: init reads agent class names from the asset XML
 * files, builds and inits each agent and hands it to addAgent. Every request method but
 * askPeopleForSomething only wraps its arguments, with this manager, in a task and posts it to the
 * saved activity's UI thread. askPeopleForSomething instead calls the agent on the caller's
 * thread. Requests made before init has stored an activity are lost.
 */
package com.libSocial;

import android.app.Activity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

import unnamed.AddAgentTask;
import unnamed.AskResultCallback;
import unnamed.BaseSocialAgent;
import unnamed.InviteTask;
import unnamed.LoginTask;
import unnamed.LoginWithListenerTask;
import unnamed.LoginWithTypeTask;
import unnamed.LogoutTask;
import unnamed.OpenApplicationTask;
import unnamed.ResultCallback;
import unnamed.ShareTask;
import unnamed.UpdateUserInfoTask;
import unnamed.UpdateUserInfoWithTypeTask;

/**
 * Holds the social (sign-in) agents named by assets/wbSocialFiles and posts each request to the
 * agent of the given type on the UI thread; results go to native code through the task callbacks.
 */
public class SocialManager {
    private static SocialManager instance = null;
    private List<BaseSocialAgent> agents = new ArrayList<BaseSocialAgent>();
    Activity activity = null;

    public static SocialManager getInstance() {
        if (instance == null) {
            instance = new SocialManager();
        }

        return instance;
    }

    /**
     * Hands out the live list, not a copy, so changes made through it show in getAgent.
     */
    public static List<BaseSocialAgent> getAgentList(SocialManager manager) {
        return manager.agents;
    }

    /**
     * The first agent whose getType matches, or null.
     */
    public BaseSocialAgent getAgent(int type) {
        // Searched in list order, so with two agents of one type the earlier one wins.
        for (BaseSocialAgent agent : this.agents) {
            if (agent.getType() == type) {
                return agent;
            }
        }
        return null;
    }

    /**
     * Creates the agent named by each assets/wbSocialFiles/*.xml (<agentname>), inits it with the
     * activity and adds it; the agents of an earlier init are dropped. Names that fail to load are
     * skipped.
     */
    public void init(Activity activity) {
        this.activity = activity;
        // Agents of an earlier init are dropped at once, before any new one is built.
        this.agents.clear();
        List<String> agentNames = new ArrayList<String>();
        try {
            // An exception while reading any file stops the scan, but the names gathered so far
            // are still loaded below.
            for (String file : activity.getAssets().list("wbSocialFiles")) {
                if (file.endsWith(".xml")) {
                    InputStream is = activity.getAssets().open("wbSocialFiles/" + file);
                    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement();
                    Element node = (Element)root.getElementsByTagName("agentname").item(0);
                    // Files without an agentname element add nothing, and a class named in two
                    // files is built only once.
                    if (node != null && !agentNames.contains(node.getTextContent())) {
                        agentNames.add(node.getTextContent());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (String className : agentNames) {
            try {
                Class<?> loadedClass = getClass().getClassLoader().loadClass(className);
                // Classes that are not BaseSocialAgent subclasses are skipped. A failure to load,
                // construct or init a class is swallowed and skips only that one.
                if (BaseSocialAgent.class.isAssignableFrom(loadedClass)) {
                    BaseSocialAgent agent = (BaseSocialAgent)loadedClass.newInstance();
                    agent.init(activity, null);
                    addAgent(agent);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Tasks are silently dropped until init has set an activity.
     */
    private void postToUiThread(Runnable task) {
        // init stores the activity before it calls addAgent, so its own agents are not lost.
        // Activity.runOnUiThread runs the task at once when already on the UI thread.
        if (this.activity != null) {
            this.activity.runOnUiThread(task);
        }
    }

    public void addAgent(BaseSocialAgent agent) {
        postToUiThread(new AddAgentTask(this, agent));
    }

    public void login(int agentType) {
        postToUiThread(new LoginTask(this, agentType));
    }

    public void login(int agentType, int loginType) {
        postToUiThread(new LoginWithTypeTask(this, agentType, loginType));
    }

    public void login(int agentType, ResultCallback callback) {
        postToUiThread(new LoginWithListenerTask(this, agentType, callback));
    }

    public void logout(int agentType) {
        postToUiThread(new LogoutTask(this, agentType));
    }

    public void invite(HashMap<String, String> params) {
        postToUiThread(new InviteTask(this, params));
    }

    public void share(HashMap<String, String> params) {
        postToUiThread(new ShareTask(this, params));
    }

    public void updateUserInfo(int agentType, ResultCallback callback) {
        postToUiThread(new UpdateUserInfoTask(this, agentType, callback));
    }

    public void updateUserInfo(int agentType, int updateType) {
        postToUiThread(new UpdateUserInfoWithTypeTask(this, agentType, updateType));
    }

    public void openApplication(int agentType) {
        postToUiThread(new OpenApplicationTask(this, agentType));
    }

    /**
     * Unknown agent types give no result.
     */
    public void askPeopleForSomething(int agentType, int type, String[] idArr, String caption, String text) {
        // Unlike the other requests, this looks up the agent on the calling thread without going
        // through init's activity.
        BaseSocialAgent agent = getAgent(agentType);
        if (agent != null) {
            agent.askPeopleForSomething(type, idArr, caption, text, new AskResultCallback(this));
        }
    }
}
