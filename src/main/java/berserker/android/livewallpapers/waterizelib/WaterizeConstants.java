/*
 * Final class that declares no members and holds no behavior.
 */
package berserker.android.livewallpapers.waterizelib;

public final class WaterizeConstants {
}
