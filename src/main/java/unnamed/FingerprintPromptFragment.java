package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Lost internal of a bundled library (the biometric prompt's fingerprint dialog), written from its
 * callers (FingerprintIconObserver): only the members they use.
 */
public class FingerprintPromptFragment extends Fragment {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable resetRunnable;
    public ImageView iconView;
    public TextView helpText;
    public int errorTextColor;
    public int normalTextColor;
    public final PromptState viewModel = new PromptState();

    /** The dialog's shared state: the fingerprint icon's current state. */
    public static class PromptState {
        public int iconState;
    }

    public static final class IconAnimator {
        private IconAnimator() {
        }

        /** Starts the icon's animation when it has one. */
        public static void animate(Drawable icon) {
            if (icon instanceof Animatable) {
                ((Animatable) icon).start();
            }
        }
    }
}
