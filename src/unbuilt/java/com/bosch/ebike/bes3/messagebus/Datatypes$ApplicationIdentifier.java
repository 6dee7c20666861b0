/*
 * Empty abstract lite message type; ArrayOf8AssistModeIdentifier uses it as its list element
 * class.
 */
package com.bosch.ebike.bes3.messagebus;

import com.google.protobuf.GeneratedMessageLite;

public abstract class Datatypes$ApplicationIdentifier extends GeneratedMessageLite {
}
