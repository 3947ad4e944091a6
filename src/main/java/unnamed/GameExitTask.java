/*
 * Runnable whose only action is to notify the native layer of game exit.
 */
package unnamed;

import com.libPay.PayManagerNative;

public final class GameExitTask implements Runnable {
    @Override
    public void run() {
        PayManagerNative.nativeOnGameExit();
    }
}
