/*
 * Runnable that asks the manager which pay type to use for the requested one, and stores that
 * answer as the default only when it differs from the current default.
 */
package unnamed;

class PayTypeSwitchTask implements Runnable {
    final PayManager manager;
    final int payType;

    PayTypeSwitchTask(PayManager payManager, int payType) {
        manager = payManager;
        this.payType = payType;
    }

    @Override
    public void run() {
        int selected = manager.selectPayType(payType);
        if (selected != manager.getDefaultPayType()) {
            manager.setDefaultPayType(selected);
        }
    }
}
