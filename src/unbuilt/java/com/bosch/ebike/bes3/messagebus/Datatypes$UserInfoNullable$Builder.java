/*
 * Builder for UserInfoNullable messages; UserInfoNullable's dynamicMethod creates one around
 * DEFAULT_INSTANCE in its ordinal-4 case, passing the message straight to the superclass.
 */
package com.bosch.ebike.bes3.messagebus;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$Builder;

public final class Datatypes$UserInfoNullable$Builder extends GeneratedMessageLite$Builder {
    public Datatypes$UserInfoNullable$Builder(GeneratedMessageLite message) {
        super(message);
    }
}
