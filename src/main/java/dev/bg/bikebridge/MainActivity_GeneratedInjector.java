/*
 * Empty marker type; Hilt_MainActivity$1 casts the activity's generated component to it.
 */
package dev.bg.bikebridge;

public interface MainActivity_GeneratedInjector {
}
