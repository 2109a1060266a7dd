/*
 * Reacts to an Integer state change by updating a fingerprint prompt fragment's icon and help-text
 * color, then rescheduling the fragment's reset runnable. The pending reset is removed first and
 * posted again 2000 ms later, so each change restarts the delay. The icon depends on the
 * transition from the stored viewModel.iconState to the new state, and that stored state is
 * updated only when an icon was actually set.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.TextView;

import com.dratelix.odeabank.R;

public final class FingerprintIconObserver implements ChangeObserver {
  public final FingerprintPromptFragment fragment;

  public FingerprintIconObserver(FingerprintPromptFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object state) {
    Integer fingerprintState = (Integer)state;
    this.fragment.handler.removeCallbacks(this.fragment.resetRunnable);
    // A null state fails here on unboxing.
    int newState = fingerprintState;
    int previousState;
    Drawable icon;
    if (this.fragment.iconView != null) {
      previousState = this.fragment.viewModel.iconState;
      Context context = this.fragment.getContext();
      if (context != null) {
        // Transitions 0 to 1, 2 to 1 and 1 to 3 show the fingerprint icon, 1 to 2 shows the error
        // icon, and any other pair sets nothing, e.g. 0 to 2 leaves both the icon and the stored
        // state unchanged.
        if (previousState != 0 || newState != 1) {
          if (previousState == 1 && newState == 2) {
            Object lock = DrawableLoader.LOCK;
            icon = DrawableLoader.Impl.getDrawable(context, R.drawable.fingerprint_dialog_error);
          } else if (previousState == 2 && newState == 1 || previousState == 1 && newState == 3) {
            Object lock = DrawableLoader.LOCK;
            icon = DrawableLoader.Impl.getDrawable(context, R.drawable.fingerprint_dialog_fp_icon);
          } else {
            icon = null;
          }
        } else {
          Object lock = DrawableLoader.LOCK;
          icon = DrawableLoader.Impl.getDrawable(context, R.drawable.fingerprint_dialog_fp_icon);
        }
      } else {
        Log.w("FingerprintFragment", "Unable to get asset. Context is null.");
        icon = null;
      }

      if (icon != null) {
        this.fragment.iconView.setImageDrawable(icon);
        boolean shouldAnimate;
        // Only the 1-to-2 and 2-to-1 transitions animate.
        if (previousState == 1 && newState == 2 || previousState == 2 && newState == 1) {
          shouldAnimate = true;
        } else {
          shouldAnimate = false;
        }

        if (shouldAnimate) {
          FingerprintPromptFragment.IconAnimator.animate(icon);
        }

        this.fragment.viewModel.iconState = newState;
      }
    }

    // Reused to hold the new state; the help text takes the error color only for state 2.
    previousState = fingerprintState;
    if (this.fragment.helpText != null) {
      TextView helpText = this.fragment.helpText;
      boolean isError;
      if (previousState == 2) {
        isError = true;
      } else {
        isError = false;
      }

      helpText.setTextColor(isError ? this.fragment.errorTextColor : this.fragment.normalTextColor);
    }

    this.fragment.handler.postDelayed(this.fragment.resetRunnable, 2000L);
  }
}
