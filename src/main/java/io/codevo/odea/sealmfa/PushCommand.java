package io.codevo.odea.sealmfa;

import unnamed.StringVault;

/** Commands a push message can carry. Their hidden values are markers, handed back undecoded. */
public enum PushCommand {
    CANCEL_OPERATION("$PC_CANCEL_OPERATION$");

    public final String value;

    PushCommand(String encoded) {
        this.value = StringVault.reveal(encoded, 0);
    }
}
