/*
 * Parcelable creator that rebuilds NotificationInfo.NotificationId objects through its Parcel
 * constructor and allocates typed arrays. The untyped overrides only delegate to the typed
 * methods.
 */
package iandroid.os;

import android.os.Parcel;
import android.os.Parcelable;

final class NotificationIdCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel parcel) {
		return createNotificationId(parcel);
	}

	public NotificationInfo.NotificationId createNotificationId(Parcel parcel) {
		return new NotificationInfo.NotificationId(parcel);
	}

	@Override
	public Object[] newArray(int i) {
		return newNotificationIdArray(i);
	}

	public NotificationInfo.NotificationId[] newNotificationIdArray(int i) {
		return new NotificationInfo.NotificationId[i];
	}
}
