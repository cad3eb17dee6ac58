package android.app.wallpaper;

/**
 * Stands for the SDK 36 class of this name, for the test host only: Robolectric 4.18.1's
 * WallpaperManager shadow names it in a method signature, so on SDK 35 (whose android-all lacks it)
 * the first use of WallpaperManager failed with NoClassDefFoundError before any shadow method ran.
 */
public final class WallpaperDescription {

	private WallpaperDescription() {
	}
}
