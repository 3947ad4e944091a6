/*
 * Runnable that reports a finished inventory query twice: first to the manager's Java callback, if
 * one is set, then to native code as a map built from the same parameters.
 */
package unnamed;

import com.libPay.PayManagerNative;

class InventoryFinishTask implements Runnable {
    final PayManager manager;
    final PayParams payParams;

    InventoryFinishTask(PayManager payManager, PayParams payParams) {
        manager = payManager;
        this.payParams = payParams;
    }

    @Override
    public void run() {
        if (manager.inventoryCallback != null) {
            manager.inventoryCallback.onFinish(payParams);
        }
        // Native code is notified even when no Java callback is registered.
        PayManagerNative.nativeOnGotInventoryFinish(PayParams.PayParams2HashMap(payParams));
    }
}
