/*
 * Builder for MobileAppFeaturePropertiesRelease4 messages. The message's dynamicMethod creates it
 * from DEFAULT_INSTANCE, and GeneratedMessageLite$Builder supplies every operation.
 */
package com.bosch.ebike.bes3.messagebus;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$Builder;

public final class BoschRegistrationProto$MobileAppFeaturePropertiesRelease4$Builder extends GeneratedMessageLite$Builder {
    public BoschRegistrationProto$MobileAppFeaturePropertiesRelease4$Builder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
