/*
 * Builder for FeatureStreamingAlert messages. The message's dynamicMethod creates it from
 * DEFAULT_INSTANCE, and all of its behaviour comes from GeneratedMessageLite$Builder.
 */
package com.bosch.ebike.bes3.messagebus;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$Builder;

public final class BoschRegistrationProto$FeatureStreamingAlert$Builder extends GeneratedMessageLite$Builder {
    public BoschRegistrationProto$FeatureStreamingAlert$Builder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
