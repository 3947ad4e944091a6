/*
 * Runnable that, when run, asks the PayManager singleton to select the pay type fixed at
 * construction.
 */
package unnamed;

public final class AgentStartTask implements Runnable {
    final int payType;

    public AgentStartTask(int payType) {
        this.payType = payType;
    }

    @Override
    public void run() {
        PayManager.getInstance().selectPayType(this.payType);
    }
}
