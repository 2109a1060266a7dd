package unnamed;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.torletor.idverify.models.AIModuleInstaller;
import com.torletor.idverify.models.InstallStatusListener;

/**
 * The module availability check of AIModuleInstaller.installModules failed: the install is
 * requested anyway, and its own failure reports "AIModuleFailure".
 */
public final class InstactoryIsAlive implements OnFailureListener {
    public final AIModuleInstaller installer;
    public final InstallStatusListener listener;
    public final OptionalModuleApi secondary;
    public final OptionalModuleApi primary;

    public InstactoryIsAlive(AIModuleInstaller installer, InstallStatusListener listener, OptionalModuleApi secondary, OptionalModuleApi primary) {
        this.installer = installer;
        this.listener = listener;
        this.secondary = secondary;
        this.primary = primary;
    }

    @Override
    public void onFailure(Exception e) {
        AIModuleInstaller.requestModuleInstall(listener, primary, secondary);
    }
}
