/*
 * Builder for FeatureStreamingKindEnumMessage. The message's dynamicMethod creates it from
 * DEFAULT_INSTANCE, and it inherits all of its behaviour from GeneratedMessageLite$Builder.
 */
package com.bosch.ebike.bes3.messagebus;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$Builder;

public final class BoschRegistrationProto$FeatureStreamingKindEnumMessage$Builder extends GeneratedMessageLite$Builder {
    public BoschRegistrationProto$FeatureStreamingKindEnumMessage$Builder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
