/*
 * Builder for BoschLiveData$LiveData messages, adding nothing to the protobuf-lite base builder.
 */
package com.bosch.ebike;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$Builder;

public final class BoschLiveData$LiveData$Builder extends GeneratedMessageLite$Builder {
    public BoschLiveData$LiveData$Builder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
