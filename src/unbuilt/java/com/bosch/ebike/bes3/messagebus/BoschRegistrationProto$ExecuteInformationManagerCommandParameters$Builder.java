/*
 * Builder for ExecuteInformationManagerCommandParameters. The message's dynamicMethod creates it
 * from DEFAULT_INSTANCE, and GeneratedMessageLite$Builder provides all of its behaviour.
 */
package com.bosch.ebike.bes3.messagebus;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$Builder;

public final class BoschRegistrationProto$ExecuteInformationManagerCommandParameters$Builder extends GeneratedMessageLite$Builder {
    public BoschRegistrationProto$ExecuteInformationManagerCommandParameters$Builder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
