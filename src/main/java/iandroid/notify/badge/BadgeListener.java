package iandroid.notify.badge;

/**
 * Told the new unread count each time a badge source reports one.
 */
public interface BadgeListener {

	void onBadgeChanged(BadgeSource source, int count);
}
