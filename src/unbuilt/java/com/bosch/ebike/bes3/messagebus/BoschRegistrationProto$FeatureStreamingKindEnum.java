/*
 * Streaming kinds with wire numbers 0 to 2. The verifier's non-zero classId branch accepts exactly
 * these numbers.
 */
package com.bosch.ebike.bes3.messagebus;

import com.google.protobuf.Internal$EnumLite;

public enum BoschRegistrationProto$FeatureStreamingKindEnum implements Internal$EnumLite {
    TRAIL_NAVIGATION(0),
    VIEW_STRIPE(1),
    OPTION_STRIPE(2);

    BoschRegistrationProto$FeatureStreamingKindEnum(int number) {}
}
