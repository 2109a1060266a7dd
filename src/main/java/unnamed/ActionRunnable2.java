/*
 * Runs one of five unrelated deferred actions on a shared target object, picked by the kind fixed
 * at construction. run() casts target to the type that kind expects, so a kind paired with the
 * wrong object fails with ClassCastException.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.models.IDVerifyState;
import com.swmansion.gesturehandler.core.GestureHandler;

import svt.webrtc.SurfaceTextureHelper;

public final class ActionRunnable2 implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 3 have their own cases, and any other value takes
     * the default branch.
     */
    public final int kind;
    public final Object target;

    public ActionRunnable2(Object delegate, int kind) {
        this.kind = kind;
        this.target = delegate;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 0:
                com.torletor.idverify.facedetector.b faceDetector = (com.torletor.idverify.facedetector.b) target;
                // Acts only when H is not FACE_COMPLETED and r is false. It then reports
                // faceNotFound through q and clears L.F.
                if (faceDetector.H != IDVerifyState.FACE_COMPLETED && !faceDetector.r) {
                    faceDetector.q.setErrorState(IDVerifyFailureCode.faceNotFound);
                    faceDetector.L.F = false;
                }
                return;
            case 1:
                
                GestureHandler handler = (TimedGestureHandler) target;
                NullChecks.checkNotNullParameter(handler, "this$0");
                handler.l();
                return;
            case 2:
                ActivationManager activationManager = (ActivationManager) target;
                NullChecks.checkNotNullParameter(activationManager, "this$0");

                LifecycleProvider lifecycleProvider = activationManager.getLifecycleProvider();
                // The provider, the session and its status LiveData may each be null, and the
                // observer is attached only when all three exist. Because observe is bound to the
                // provider's lifecycle, the observer goes away when that lifecycle is destroyed.
                if (lifecycleProvider != null) {
                    ActivationRequest.RequestSender requestSender = activationManager.activationSession;
                    if (requestSender != null) {
                        LiveData status = requestSender.status;
                        if (status != null) {
                            status.observe(lifecycleProvider, new ActivationStatusObserver(activationManager));
                        }
                    }
                }
                return;
            case 3:
                ((PendingAction) target).owner.controller.refresh();
                return;
            default:
                SurfaceTextureHelper.g((SurfaceTextureHelper) target);
                return;
        }
    }
}
