package iandroid.notify.badge;

/**
 * Where an unread count comes from, such as a launcher's badge broadcast or a content observer.
 */
public interface BadgeSource {
}
