package iandroid.os;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

/**
 * Binder interface "iandroid.os.IMapCallback": receives one map, such as the status bar's counts
 * per app.
 */
public interface MapCallback extends IInterface {

	void onMapReceived(Map map) throws RemoteException;
}
