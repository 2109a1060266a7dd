package unnamed;

/** A phase's own chain: each run starts a new chain with a first step, then the phase's steps. */
public final class RootTaskChain extends TaskChain {
    public TaskChain startWith(InitTask first) {
        TaskChain chain = new TaskChain();
        chain.tasks.add(first);
        chain.tasks.addAll(tasks);
        return chain;
    }
}
