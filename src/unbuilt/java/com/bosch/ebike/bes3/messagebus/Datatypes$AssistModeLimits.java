/*
 * Empty abstract lite message type; ArrayOf4AssistModeLimits uses it as its list element class.
 */
package com.bosch.ebike.bes3.messagebus;

import com.google.protobuf.GeneratedMessageLite;

public abstract class Datatypes$AssistModeLimits extends GeneratedMessageLite {
}
