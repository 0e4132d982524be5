/*
 * Server-side base for SpringBoard: onTransact checks the token and maps transaction 1 to
 * onAppLaunched and transaction 2 to onSpringBoardReady. Each call writes a no-exception marker to
 * the reply.
 */
package iandroid.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SpringBoardStub extends Binder implements SpringBoard {

	public SpringBoardStub() {
		attachInterface(this, "iandroid.os.ISpringBoard");
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel result, int flags) throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION:
			result.writeString("iandroid.os.ISpringBoard");
			return true;
		case 1:
			data.enforceInterface("iandroid.os.ISpringBoard");
			// The package name is read before the activity name, in argument order, and the
			// callback binder comes last.
			onAppLaunched(data.readString(), data.readString(), 
					ResultCallbackStub.asInterface(data.readStrongBinder()));
			result.writeNoException();
			return true;
		case 2:
			data.enforceInterface("iandroid.os.ISpringBoard");
			onSpringBoardReady();
			result.writeNoException();
			return true;
		}
		// Codes other than 1 and 2 get Binder's default handling.
		return super.onTransact(code, data, result, flags);
	}

}
