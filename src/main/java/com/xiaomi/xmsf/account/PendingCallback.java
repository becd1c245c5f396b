/*
 * Immutable record that pairs a client response with its event and death recipient. dispatchResult
 * uses it to match, answer and unlink the client, and binderDied uses it to remove the client.
 */
package com.xiaomi.xmsf.account;

import braneto.net.ICloudManagerResponse;

final class PendingCallback {
    public final SmsGatewayEvent event;
    public final ICloudManagerResponse response;
    public final CallbackDeathRecipient deathRecipient;

    PendingCallback(SmsGatewayEvent smsGatewayEvent, ICloudManagerResponse iCloudManagerResponse, CallbackDeathRecipient callbackDeathRecipient) {
        this.event = smsGatewayEvent;
        this.response = iCloudManagerResponse;
        this.deathRecipient = callbackDeathRecipient;
    }
}
