package android.app;

/**
 * Stand-in for the vendor firmware's status bar notification record, as
 * GwManager.getStatusBarNotificationList returns it.
 */
public class StatusBarNotificationEntity {
}
