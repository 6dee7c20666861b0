/*
 * Turns a company id from a bike's advertisement into the string resource naming its maker.
 * bikeList holds exactly the nine ids that getManufacturerResource maps to a named maker.
 */
package dev.bg.bikebridge.util.bikes;

import dev.bg.bikebridge.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class BikeUtil {
    public static final List<Integer> bikeList = CollectionsKt.listOf(
            new Integer[]{678, 65026, 3141, 2218, 2822, 1098, 2355, 2950, 4167});

    /**
     * Both 678 and 65026 map to bosch, so nine ids give eight names. Any other id, including
     * negative ones, falls through to unknown_manufacturer.
     */
    public static int getManufacturerResource(int companyId) {
        if (companyId == 678 || companyId == 65026) {
            return R.string.bosch;
        }
        if (companyId == 1098) {
            return R.string.shimano;
        }
        if (companyId == 2218) {
            return R.string.dji;
        }
        if (companyId == 2355) {
            return R.string.sram;
        }
        if (companyId == 2822) {
            return R.string.fazua;
        }
        if (companyId == 2950) {
            return R.string.trek;
        }
        if (companyId == 3141) {
            return R.string.brose;
        }
        if (companyId == 4167) {
            return R.string.yamaha;
        }
        return R.string.unknown_manufacturer;
    }
}
