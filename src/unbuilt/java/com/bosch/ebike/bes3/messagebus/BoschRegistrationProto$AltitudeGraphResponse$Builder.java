/*
 * Builder for AltitudeGraphResponse messages. The response's dynamicMethod creates it from
 * DEFAULT_INSTANCE, and GeneratedMessageLite$Builder supplies all of its behaviour.
 */
package com.bosch.ebike.bes3.messagebus;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$Builder;

public final class BoschRegistrationProto$AltitudeGraphResponse$Builder extends GeneratedMessageLite$Builder {
    public BoschRegistrationProto$AltitudeGraphResponse$Builder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
