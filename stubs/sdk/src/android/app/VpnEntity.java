package android.app;

/**
 * Stand-in for the vendor firmware's VPN profile, as GwManager.connectVpn takes it.
 */
public class VpnEntity {
}
