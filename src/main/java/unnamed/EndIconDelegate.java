/*
 * Base for behaviour attached to a TextInputLayout's end icon. The constructor captures the
 * layout, its Context and its end-icon button once, so subclasses share those three references.
 * Subclasses must implement setUp, and may override the support check and the focus hook.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EndIconDelegate
{
    public final TextInputLayout textInputLayout;
    public final Context context;
    public final CheckableImageButton endIconView;
    
    public EndIconDelegate(final TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        this.context = textInputLayout.getContext();
        this.endIconView = textInputLayout.getEndIconView();
    }
    
    /**
     * The default reports support for any value of n.
     */
    public boolean isEndIconSupported(final int n) {
        return true;
    }
    
    /**
     * No-op by default, so focus changes have no effect unless a subclass overrides this.
     */
    public void onFocusChanged(final boolean b) {
    }
    
    public abstract void setUp();
}
