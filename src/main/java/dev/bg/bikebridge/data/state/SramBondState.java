/*
 * Five bond progress states, declared from NotStarted to Bonded, with Failed last.
 */
package dev.bg.bikebridge.data.state;

public enum SramBondState {
    NotStarted, Greeting, Bonding, Bonded, Failed
}
