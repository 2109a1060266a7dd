package io.codevo.odea.sealmfa;

import unnamed.RootTaskChain;
import unnamed.TaskChain;

/** The two start-up phases, each with its own chain: PRE before the stores are built, POST after. */
public enum InitPhase {
    PRE,
    POST;

    public final TaskChain chain = new RootTaskChain();
}
