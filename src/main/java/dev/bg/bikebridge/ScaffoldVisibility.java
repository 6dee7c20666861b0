/*
 * Enumerates four scaffold visibility modes; the constants carry no data or behaviour.
 */
package dev.bg.bikebridge;

public enum ScaffoldVisibility {
    Gone,
    Top,
    NavOnly,
    ActionsOnly
}
