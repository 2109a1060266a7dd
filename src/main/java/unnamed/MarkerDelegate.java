package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/**
 * Lost internal of a bundled library, written from its callers (KmlInfoWindowAdapter, MarkerDelegateProxy): only the members they use.
 */
public interface MarkerDelegate extends IInterface {
    String getTitle() throws RemoteException;

    String getSnippet() throws RemoteException;

    boolean equalsRemote(MarkerDelegate other) throws RemoteException;

    int hashCodeRemote() throws RemoteException;

    void hideInfoWindow() throws RemoteException;

    void showInfoWindow() throws RemoteException;

    void remove() throws RemoteException;

    void setDraggable(boolean draggable) throws RemoteException;

    LatLng getPosition() throws RemoteException;

    void setSnippet(String snippet) throws RemoteException;

    void setTitle(String title) throws RemoteException;

    void setAnchor(float u, float v) throws RemoteException;

    void setInfoWindowAnchor(float u, float v) throws RemoteException;

    void setVisible(boolean visible) throws RemoteException;

    void setIcon(ObjectWrapper icon) throws RemoteException;

    void setFlat(boolean flat) throws RemoteException;

    void setPosition(LatLng position) throws RemoteException;

    void setZIndex(float zIndex) throws RemoteException;

    void setRotation(float rotation) throws RemoteException;

    void setAlpha(float alpha) throws RemoteException;
}
