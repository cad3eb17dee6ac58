package android.app;

/**
 * Stand-in for the vendor firmware's APN settings, as GwManager.connectApn takes them.
 */
public class ApnEntity {
}
