package dev.bg.bikebridge.ui.components;

public enum OutlinedTextFieldInputType {

    /**
     * Reordering these constants changes their ordinal() values.
     */
    Alphabet, Alphanumeric, Numeric, Hexadecimal, UUID;

}
