/*
 * Coordinates lazy creation of a map delegate with work requested before the map exists.
 * addPendingListener queues actions until map is set, and meanwhile tries to create the remote map
 * delegate through MapsInitializer and MapsCreatorFactory. On success it notifies the lifecycle
 * listener and forwards the queued map-ready callbacks via getMapAsync. removePendingAbove trims
 * queued actions from the tail by state. showErrorLayout is a static fallback that renders a Play
 * services error message and an optional resolution button into a FrameLayout.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.Iterator;
import java.util.LinkedList;

public abstract class MapDelegate<T extends MapLifecycleDelegate>
{
    public LinkedList<PendingAction> pendingListeners;
    public final DelegateCreatedListener lifecycleDelegate;
    public MapLifecycleDelegate map;
    
    public MapDelegate()
    {
        lifecycleDelegate = new DelegateCreatedListener(this);
    }

    /**
     * Asks Play services for its status code, then uses that same code for the message text, the
     * button label and the resolution intent, so all three stay consistent.
     */
    public static void showErrorLayout(FrameLayout frameLayout)
    {
        PlayServicesAvailability availability = PlayServicesAvailability.INSTANCE;
        Context context = frameLayout.getContext();
        int i = availability.isPlayServicesAvailable(context);
        String s = ErrorMessages.getErrorMessage(i, context);
        String s1 = ErrorMessages.getButtonText(i, context);
        LinearLayout linearLayout = new LinearLayout(frameLayout.getContext());
        // Orientation 1 is vertical and -2 is wrap-content, so the message sits above the optional
        // button and both size to their content.
        linearLayout.setOrientation(1);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        frameLayout.addView(linearLayout);
        TextView textview = new TextView(frameLayout.getContext());
        textview.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        textview.setText(s);
        linearLayout.addView(textview);
        Intent intent = availability.getErrorResolutionIntent(context, i, null);
        // A null resolution intent means there is nothing for the user to do, so only the text is
        // shown and no button is added.
        if(intent != null)
        {
            Button button = new Button(context);
            button.setId(android.R.id.button1);
            button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            button.setText(s1);
            linearLayout.addView(button);
            button.setOnClickListener(new ResolutionClickListener(context, intent));
        }
    }

    /**
     * Runs the action at once if a map delegate already exists; otherwise it queues the action and
     * attempts to create the delegate.
     */
    public final void addPendingListener(PendingAction action)
    {
        // Returning here keeps actions from being queued after the map exists, so the queue only
        // holds work from before creation.
        if(map != null)
        {
            action.run();
            return;
        }
        // The queue is created lazily on the first deferred action, so it stays null until
        // something has had to wait.
        if(pendingListeners == null)
            pendingListeners = new LinkedList<PendingAction>();
        pendingListeners.add(action);
        DelegateCreatedListener listener = lifecycleDelegate;
        // This cast requires every concrete subclass to be a MapFragmentHelper; its fields supply
        // the context, options, fragment and callbacks.
        MapFragmentHelper helper = (MapFragmentHelper)this;
        helper.listener = listener;
        // Creation is attempted only while the helper has no map, so calls after success skip
        // straight to the immediate-run path above.
        if(listener != null && helper.map == null)
            try
            {
                Context context = helper.context;
                boolean initialized = MapsInitializer.a;
                synchronized(MapsInitializer.class)
                {
                    // Initialization runs while holding the MapsInitializer class lock, so
                    // concurrent callers cannot initialize at the same time.
                    MapsInitializer.initialize(context, null, null);
                }
                MapsCreator creator = MapsCreatorFactory.getCreator(helper.context, null);
                RemoteObjectWrapper contextWrapper = new RemoteObjectWrapper(helper.context);
                RemoteMapDelegate delegate = creator.newMapDelegate(contextWrapper, helper.options);
                // A null delegate leaves everything queued and notifies no one, so a later
                // addPendingListener call retries creation.
                if(delegate != null)
                {
                    helper.listener.onDelegateCreated(new MapLifecycleDelegate(helper.fragment, delegate));
                    // helper.map is read after onDelegateCreated, so forwarding the callbacks
                    // depends on that notification having set the map.
                    for(Iterator iterator = helper.pendingCallbacks.iterator(); iterator.hasNext();)
                    {
                        MapReadyCallback callback = (MapReadyCallback)iterator.next();
                        MapLifecycleDelegate mapDelegate = helper.map;
                        try
                        {
                            mapDelegate.delegate.getMapAsync(new MapReadyCallbackWrapper(callback));
                        }
                        catch(RemoteException remoteexception1)
                        {
                            throw new RuntimeRemoteException(remoteexception1);
                        }
                    }

                    // Clearing after forwarding stops a later creation from registering the same
                    // callbacks twice.
                    helper.pendingCallbacks.clear();
                }
            }
            catch(GooglePlayServicesNotAvailableException googleplayservicesnotavailableexception) { }
            catch(RemoteException remoteexception2)
            {
                throw new RuntimeRemoteException(remoteexception2);
            }
    }

    /**
     * Pops queued actions from the tail while the last one's state is at least i, stopping at the
     * first lower state or an empty queue; with states [1, 3, 5] and i = 3 it removes 5 and 3 and
     * leaves [1].
     */
    public final void removePendingAbove(int i)
    {
        do
        {
            if(pendingListeners.isEmpty())
                break;
            if(((PendingAction)pendingListeners.getLast()).getState() < i)
                break;
            pendingListeners.removeLast();
        } while(true);
    }

}
