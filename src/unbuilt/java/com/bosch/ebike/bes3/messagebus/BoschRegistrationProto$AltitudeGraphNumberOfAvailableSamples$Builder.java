/*
 * Builder for AltitudeGraphNumberOfAvailableSamples messages. The message's dynamicMethod creates
 * it from DEFAULT_INSTANCE, and it inherits every operation from GeneratedMessageLite$Builder.
 */
package com.bosch.ebike.bes3.messagebus;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$Builder;

public final class BoschRegistrationProto$AltitudeGraphNumberOfAvailableSamples$Builder extends GeneratedMessageLite$Builder {
    public BoschRegistrationProto$AltitudeGraphNumberOfAvailableSamples$Builder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
