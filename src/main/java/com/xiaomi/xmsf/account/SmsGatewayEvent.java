/*
 * Event keys that tie queued gateway callbacks to the result that answers them.
 */
package com.xiaomi.xmsf.account;

public enum SmsGatewayEvent {
    EVENT_GET_SMS_GW
}
