/*
 * Five input kinds that a typed outlined text field can be given.
 */
package dev.bg.bikebridge.ui.components;

public enum OutlinedTextFieldInputType {

    Alpha, Alphanumeric, Numeric, Hex128, Hex256;

}
