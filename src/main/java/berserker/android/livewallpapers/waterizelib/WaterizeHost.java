/*
 * Host values: package, store URL and texture picker activity class.
 */
package berserker.android.livewallpapers.waterizelib;

public interface WaterizeHost {

    Package getPackage();

    String getStoreUrl();

    Class getPickerClass();
}
