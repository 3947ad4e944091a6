/*
 * Collects the stats agent class names from every XML file in the wbTJFiles asset folder, loads
 * those classes reflectively and keeps the instances in static lists. The application agents are
 * created and inited in applicationOnCreate; the activity agents are also created there, but only
 * once, and then receive each main activity's create, resume and pause, plus events and purchases.
 * applicationOnCreate therefore has to run before the other calls: until it does, the agent list
 * is empty and every forwarding call does nothing. The shared context is whichever of the
 * application or the last main activity was stored most recently, and events are sent with it.
 */
package com.libVigame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.melleTo.BaseTJAgent;
import com.melleTo.BaseTJApplicationAgent;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Stats facade: creates the application and activity stats agents named in assets/wbTJFiles/*.xml
 * (agentname, applicationagentname), forwards the activity lifecycle to them and hands each event
 * and purchase to every activity agent.
 */
public class VigameUmengTJ {
    private static final String TAG = "VigameUmengTJ";
    /**
     * Holds the names in the order they were found, with each name kept once across all files.
     */
    private static List<String> agentNames = new ArrayList<String>();
    private static List<String> applicationAgentNames = new ArrayList<String>();
    /**
     * Holds the activity agents for the life of the process; it is filled only while it is still
     * empty.
     */
    private static List<BaseTJAgent> agents = new ArrayList<BaseTJAgent>();
    /**
     * Starts as null, so an event sent before applicationOnCreate passes null to the agents.
     */
    private static Context context = null;

    private static void loadWbTJFiles(Context ctx) {
        // Clearing first means a second call reads the files again instead of appending to the
        // earlier names.
        agentNames.clear();
        applicationAgentNames.clear();
        try {
            String[] files = ctx.getAssets().list("wbTJFiles");
            if (files == null) {
                return;
            }
            for (String file : files) {
                if (file.endsWith(".xml")) {
                    InputStream is = ctx.getAssets().open("wbTJFiles/" + file);
                    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
                    Element root = doc.getDocumentElement();
                    // Only the first agentname element of each file counts; item(0) gives null
                    // when the tag is absent, which the null check covers.
                    Element node = (Element) root.getElementsByTagName("agentname").item(0);
                    // If two files name the same class, it is added once, so only one agent is
                    // created for it.
                    if (node != null && !agentNames.contains(node.getTextContent())) {
                        agentNames.add(node.getTextContent());
                    }
                    node = (Element) root.getElementsByTagName("applicationagentname").item(0);
                    if (node != null && !applicationAgentNames.contains(node.getTextContent())) {
                        applicationAgentNames.add(node.getTextContent());
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops the scan at the failing file, so files listed after it are not
            // read; names already gathered are kept.
            e.printStackTrace();
        }
    }

    /** A name that fails to load, or is not of the given type, is skipped. */
    private static <T> T create(String className, Class<T> type) {
        try {
            Class<?> loaded = VigameUmengTJ.class.getClassLoader().loadClass(className);
            // A class that is not a subtype of the requested type returns null without logging; a
            // missing class or one that cannot be instantiated is logged by the catch.
            if (type.isAssignableFrom(loaded)) {
                return type.cast(loaded.newInstance());
            }
        } catch (Exception e) {
            VigameLog.i(TAG, "agent not created: " + className);
        }
        return null;
    }

    public static void applicationOnCreate(Application application) {
        context = application;
        loadWbTJFiles(application);
        // Each application agent is inited as soon as it is created; the boolean that init returns
        // is not checked.
        for (String className : applicationAgentNames) {
            BaseTJApplicationAgent agent = create(className, BaseTJApplicationAgent.class);
            if (agent != null) {
                agent.init(application);
            }
        }
        // The activity agents are created once, here, so an event sent before the main activity
        // reaches them too.
        if (agents.isEmpty()) {
            for (String className : agentNames) {
                BaseTJAgent agent = create(className, BaseTJAgent.class);
                if (agent != null) {
                    agents.add(agent);
                }
            }
        }
    }

    /** Each main activity created inits the activity agents again. */
    public static void activityOnCreate(Activity activity) {
        context = activity;
        // init and then onCreate run for every agent, each time a main activity is created.
        for (BaseTJAgent agent : agents) {
            agent.init(activity);
            agent.onCreate(activity);
        }
    }

    public static void activityOnResume(Activity activity) {
        for (BaseTJAgent agent : agents) {
            agent.onResume(activity);
        }
    }

    public static void activityOnPause(Activity activity) {
        for (BaseTJAgent agent : agents) {
            agent.onPause(activity);
        }
    }

    public static void event(String id) {
        for (BaseTJAgent agent : agents) {
            // Agents receive the application or the latest main activity, whichever was stored
            // most recently.
            agent.event(context, id);
        }
    }

    public static void pay(double money, double coins, int source) {
        for (BaseTJAgent agent : agents) {
            // Purchases reach only the three-argument pay overload of each agent.
            agent.pay(money, coins, source);
        }
    }
}
