/*
 * Carries a notification across Binder as a Parcelable. The parcel holds the nested
 * NotificationId's package name, int id and tag, then the title, the text and the when long. Each
 * Parcel constructor reads fields in exactly the order its writeToParcel writes them, so a change
 * to one must be mirrored in the other and on the receiving side.
 */
package iandroid.os;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notification the status bar shows: who posted it, under which id and tag, and its texts.
 */
public class NotificationInfo implements Parcelable {
	public static final Parcelable.Creator<NotificationInfo> CREATOR = new NotificationInfoCreator();

	public final NotificationId id;
	public final String title;
	public final String text;
	public final long when;

	public NotificationInfo(NotificationId id, String title, String text, long when) {
		this.id = id;
		this.title = title;
		this.text = text;
		this.when = when;
	}

	public NotificationInfo(Parcel in) {
		// The id is written inline by its own writeToParcel, with no presence flag, so id must not
		// be null when this object is written.
		id = new NotificationId(in);
		// writeString and readString carry null, so title and text may be null.
		title = in.readString();
		text = in.readString();
		when = in.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		id.writeToParcel(out, flags);
		out.writeString(title);
		out.writeString(text);
		out.writeLong(when);
	}

	/**
	 * What names one notification: the posting package, its id and its tag.
	 */
	public static class NotificationId implements Parcelable {
		public static final Parcelable.Creator<NotificationId> CREATOR = new NotificationIdCreator();

		public final String packageName;
		public final int id;
		public final String tag;

		public NotificationId(String packageName, int id, String tag) {
			this.packageName = packageName;
			this.id = id;
			this.tag = tag;
		}

		/**
		 * Also called from NotificationInfo's Parcel constructor to read the id from the front of
		 * the enclosing parcel.
		 */
		public NotificationId(Parcel in) {
			packageName = in.readString();
			id = in.readInt();
			tag = in.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			out.writeString(packageName);
			out.writeInt(id);
			out.writeString(tag);
		}
	}
}
