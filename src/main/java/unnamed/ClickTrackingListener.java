/*
 * On each click, hands the view to AppConnectInternal.collectButtonClickEvent first and then calls
 * handleClick(true) on the host given at construction.
 */
package unnamed;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;

public final class ClickTrackingListener implements View.OnClickListener {
    public final ClickHost host;

    public ClickTrackingListener(ClickHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        host.handleClick(true);
    }
}
