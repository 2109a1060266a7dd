package com.torletor.idverify.models;

/** Told whether the ML modules are ready: "AIModulesAvailable" or "AIModuleFailure". */
public interface InstallStatusListener {
    void onStatus(String status);
}
