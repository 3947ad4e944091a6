package com.norneVio;

/**
 * An ad network source of an agent: the app id the agent inits its SDK with.
 */
public class ADSourceParam {
    private final String appId;

    /**
     * The id is stored as given, so one instance names one source for its whole life.
     */
    public ADSourceParam(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
