/*
 * Marker interface with no methods, which the singleton component implements.
 */
package dev.bg.bikebridge;

public interface BikeBridge_GeneratedInjector {
}
