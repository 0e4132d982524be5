/*
 * Parcelable creator that rebuilds NotificationInfo objects through its Parcel constructor and
 * allocates typed arrays. The untyped overrides delegate to the typed methods.
 */
package iandroid.os;

import android.os.Parcel;
import android.os.Parcelable;

final class NotificationInfoCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel parcel) {
		return createNotificationInfo(parcel);
	}

	public NotificationInfo createNotificationInfo(Parcel parcel) {
		return new NotificationInfo(parcel);
	}

	@Override
	public Object[] newArray(int i) {
		return newNotificationInfoArray(i);
	}

	public NotificationInfo[] newNotificationInfoArray(int i) {
		return new NotificationInfo[i];
	}
}
