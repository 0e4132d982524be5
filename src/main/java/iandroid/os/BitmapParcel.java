/*
 * Wraps a Bitmap so it can travel through Binder calls. writeToParcel delegates to the bitmap's
 * own parcel format, and the Parcel constructor, used by BitmapParcelCreator, reads it back with
 * Bitmap.CREATOR.
 */
package iandroid.os;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bitmap that crosses a Binder call.
 */
public class BitmapParcel implements Parcelable {
	public static final Parcelable.Creator<BitmapParcel> CREATOR = new BitmapParcelCreator();

	private final Bitmap bitmap;

	public BitmapParcel(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	BitmapParcel(Parcel in) {
		bitmap = Bitmap.CREATOR.createFromParcel(in);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Needs a non-null bitmap; callers send null by writing a presence flag instead, as
		// ResultCallbackProxy does.
		bitmap.writeToParcel(out, flags);
	}
}
