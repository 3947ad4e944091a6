package unnamed;

public final class AgentStartTask implements Runnable {
    final int agentType;

    public AgentStartTask(int agentType) {
        this.agentType = agentType;
    }

    @Override
    public void run() {
        // Selects the pay type on the shared PayManager instance.
        PayManager.getInstance().selectPayType(this.agentType);
    }
}
