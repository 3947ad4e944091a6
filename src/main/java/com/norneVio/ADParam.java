/*
 * Describes one configured ad position together with a process-wide unique id and a mutable
 * status. Every status change passes through setStatus, which stores the value and then reports it
 * to ADManager's callback, if one is set. Open results and clicks go to the same callback. A close
 * also asks ADManager to handle the closed position, which reloads it unless it is a banner.
 */
package com.norneVio;

/**
 * One ad position's current ad: the id the agents key their loaded ads by, the network's code, the
 * position name and type, and the status. Status changes, open results and clicks are reported to
 * ADManager's AdParamCallback; an open result of 0 is success, 1 failure.
 */
public class ADParam {
    /**
     * Status codes stored in status and passed to onStatusChanged; they are a separate set from
     * the open result codes below.
     */
    public static final int ADItemStaus_None = 0;
    public static final int ADItemStaus_LoadSuccess = 1;
    public static final int ADItemStaus_LoadFail = 2;
    public static final int ADItemStaus_Opening = 3;
    public static final int ADItemStaus_Opened = 4;
    public static final int ADItemStaus_OpenFail = 5;
    public static final int ADItemStaus_Closed = 6;

    public static final int ADOpenResult_Success = 0;
    public static final int ADOpenResult_Fail = 1;

    /**
     * Counter shared by all instances: the first ADParam gets id 1, the next gets id 2, and so on.
     */
    private static int nextId = 1;

    private final int id;
    private final String code;
    private final String positionName;
    private final String type;
    private final String agentName;
    /**
     * Starts as None and changes only through setStatus.
     */
    private int status = ADItemStaus_None;

    public ADParam(String positionName, String type, String agentName, String code) {
        // Locking on the class keeps ids distinct when params are created on different threads.
        synchronized (ADParam.class) {
            id = nextId++;
        }
        this.positionName = positionName;
        this.type = type;
        this.agentName = agentName;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getType() {
        return type;
    }

    public String getAgentName() {
        return agentName;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Package-private so that ADManager can set Opening before calling the agent's open method.
     * The status is stored even when no callback is set.
     */
    void setStatus(int status) {
        this.status = status;
        ADManager.AdParamCallback callback = ADManager.getInstance().getAdParamCallback();
        if (callback != null) {
            callback.onStatusChanged(this, status);
        }
    }

    public void setStatusLoadSuccess() {
        setStatus(ADItemStaus_LoadSuccess);
    }

    public void setStatusLoadFail() {
        setStatus(ADItemStaus_LoadFail);
    }

    public void setStatusClosed() {
        setStatus(ADItemStaus_Closed);
        // Runs after the Closed report, so the callback sees Closed before ADManager schedules a
        // reload.
        ADManager.getInstance().onClosed(this);
    }

    public void openSuccess() {
        // The status is set before the open result is reported, so a callback that reads getStatus
        // sees Opened.
        setStatus(ADItemStaus_Opened);
        onOpenResult(ADOpenResult_Success);
    }

    public void openFail() {
        setStatus(ADItemStaus_OpenFail);
        onOpenResult(ADOpenResult_Fail);
    }

    private void onOpenResult(int result) {
        ADManager.AdParamCallback callback = ADManager.getInstance().getAdParamCallback();
        if (callback != null) {
            callback.onOpenResult(this, result);
        }
    }

    /**
     * A click produces no status change; it is dropped when no callback is set.
     */
    public void onClicked() {
        ADManager.AdParamCallback callback = ADManager.getInstance().getAdParamCallback();
        if (callback != null) {
            callback.onClicked(this);
        }
    }
}
