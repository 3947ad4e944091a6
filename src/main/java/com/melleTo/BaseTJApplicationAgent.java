package com.melleTo;

import android.app.Application;

/**
 * An application stats agent: VigameUmengTJ creates it by the class name that assets/wbTJFiles
 * names and inits it when the application is created.
 */
public abstract class BaseTJApplicationAgent {

    /**
     * Called once per application creation, before any activity agent is created.
     */
    public abstract boolean init(Application application);
}
