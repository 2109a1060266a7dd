package unnamed;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A dialog button that runs the given action. */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final Function0<Unit> action;

    public DialogActionListener(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        action.invoke();
    }
}
