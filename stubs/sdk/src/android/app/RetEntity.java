package android.app;

/**
 * Stand-in for the vendor firmware's result of a VPN or APN call, as GwManager returns it.
 */
public class RetEntity {
}
