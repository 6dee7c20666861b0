/*
 * Lists the light states a protobuf lite enum can carry, with wire numbers 0 to 2 and an extra
 * unrecognized entry.
 */
package com.bosch.ebike;

import com.google.protobuf.Internal$EnumLite;

public enum BoschLiveData$LightState implements Internal$EnumLite {

    /**
     * <code>LIGHT_STATE_INVALID = 0;</code>
     */
    LIGHT_STATE_INVALID(0),
    /**
     * <code>LIGHT_STATE_OFF = 1;</code>
     */
    LIGHT_STATE_OFF(1),
    /**
     * <code>LIGHT_STATE_ON = 2;</code>
     */
    LIGHT_STATE_ON(2),

    /**
     * Takes -1, a number no declared state uses, so it never collides with a real state's number.
     */
    UNRECOGNIZED(-1),
    ;

    BoschLiveData$LightState(int number) {
    }

}
