package unnamed;

import com.torletor.idverify.activitylog.LogTxn;
import com.torletor.idverify.models.IDVerifyAPI;
import com.torletor.idverify.models.InstallStatusListener;

/** IDVerifyAPI.startModuleInstall's listener: the ML module status goes to the SDK's activity log. */
public final class ModuleInstallCallback implements InstallStatusListener {
    public final IDVerifyAPI api;
    public final int kind;

    public ModuleInstallCallback(IDVerifyAPI api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onStatus(String status) {
        LogTxn.getInstance().i("AIModuleInstaller", status);
    }
}
