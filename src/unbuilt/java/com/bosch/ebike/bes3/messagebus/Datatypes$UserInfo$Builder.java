/*
 * Builder for UserInfo messages; UserInfo's dynamicMethod creates one around DEFAULT_INSTANCE in
 * its ordinal-4 case.
 */
package com.bosch.ebike.bes3.messagebus;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$Builder;

public final class Datatypes$UserInfo$Builder extends GeneratedMessageLite$Builder {
    public Datatypes$UserInfo$Builder(GeneratedMessageLite message) {
        super(message);
    }
}
