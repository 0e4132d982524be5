/*
 * Builds BitmapParcel objects from parcels for BitmapParcel.CREATOR through the package-private
 * constructor.
 */
package iandroid.os;

import android.os.Parcel;
import android.os.Parcelable;

final class BitmapParcelCreator implements Parcelable.Creator<BitmapParcel> {
	@Override
	public BitmapParcel createFromParcel(Parcel parcel) {
		return new BitmapParcel(parcel);
	}

	@Override
	public BitmapParcel[] newArray(int size) {
		return new BitmapParcel[size];
	}
}
