/*
 * Plugs into BaseGibProvider with an initialize override that does nothing.
 */
package com.dratelix.odeabank.secureBank;

import unnamed.BaseGibProvider;

public class SecureBankGibProvider extends BaseGibProvider {

    @Override
    public final void initialize() {
    }
}
