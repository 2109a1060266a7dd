/*
 * Packs four unrelated deferred actions into one Runnable: kind chooses which one, and target and
 * argument are cast to the types that branch expects, so a mismatched pair fails with
 * ClassCastException when run. Kinds 0 to 2 have their own branches, and every other value falls
 * to the default branch.
 */
package unnamed;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.fragment.app.SpecialEffectsController;

import com.google.android.exoplayer2.ExoPlaybackException;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable2(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Object argument = this.argument;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                // Kind 0: the argument is a use case name; it is logged as inactive, then passed
                // to a.c before F runs.
                final Camera2CameraImpl camera2CameraImpl = (Camera2CameraImpl) target;
                final String s = (String) argument;
                camera2CameraImpl.getClass();
                camera2CameraImpl.p("Use case " + s + " INACTIVE");
                camera2CameraImpl.a.c(s);
                camera2CameraImpl.F();
                return;
            }
            case 1:
            {
                final SpecialEffectsController operationInfo = (SpecialEffectsController) target;
                final SpecialEffectsController.a_2 operationInfo2 = (SpecialEffectsController.a_2) argument;
                // Kind 1: the null checks use Kotlin lambda capture names; the operation is then
                // dropped from both b_4 and c.
                Intrinsics.checkNotNullParameter((Object)operationInfo, "this$0");
                Intrinsics.checkNotNullParameter((Object)operationInfo2, "$operation");
                operationInfo.b_4.remove((Object)operationInfo2);
                operationInfo.c.remove((Object)operationInfo2);
                return;
            }
            case 2: {
                final TokenSession tokenSession = (TokenSession) target;
                final Token token = (Token) argument;
                Intrinsics.checkNotNullParameter(tokenSession, "this$0");
                Intrinsics.checkNotNullParameter(token, "$token");
                // Kind 2: reports the token to the session callback with event code 3.
                tokenSession.callback.onTokenEvent(token, 3);
                return;
            }
            default: {
                final com.google.android.exoplayer2.k_2 k_2 = (com.google.android.exoplayer2.k_2) target;
                final com.google.android.exoplayer2.q_2 q_2 = (com.google.android.exoplayer2.q_2) argument;
                k_2.getClass();
                // Default branch: q_2.b(true) runs in finally, so it happens even when delivery
                // through q_2.a.h throws.
                try {
                    synchronized (q_2) {
                    }
                    try {
                        q_2.a.h(q_2.d, q_2.e);
                    } finally {
                        q_2.b(true);
                    }
                    return;
                }
                catch (final ExoPlaybackException ex) {
                    // An ExoPlaybackException is logged, then rethrown unchecked because run
                    // cannot declare it.
                    KmlUtils.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", (Throwable)ex);
                    throw new RuntimeException((Throwable)ex);
                }
            }
        }
    }
}
