package iandroid.os;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface "iandroid.os.IResultCallback": receives one bitmap, or null when there is none.
 */
public interface ResultCallback extends IInterface {

	void onResult(BitmapParcel result) throws RemoteException;
}
