package com.libExtention;

/**
 * The user's answer on the agreement screen.
 */
public interface ProtocolCallBack {
    void onUserAgree();

    /**
     * Declining stores nothing, so the agreement screen can be shown again.
     */
    void onUserDecline();
}
