/*
 * A PubNub subscribe listener that reacts to nothing except by logging each received message. Its
 * status handler walks the operation and category cases but takes no action in any of them, and
 * presence events are ignored.
 */
package br.com.dorbezo.jequitivoce.services.pubnub;

import android.util.Log;

import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;

public class PubSubPnCallback extends SubscribeCallback {
    @Override
    public void status(PubNub pubnub, PNStatus pnStatus) {
        if (pnStatus.getOperation() != null) {
            switch (pnStatus.getOperation()) {
                case PNSubscribeOperation:
                case PNUnsubscribeOperation:
                    // Every listed category shares the empty default, so no category changes the
                    // outcome.
                    switch (pnStatus.getCategory()) {
                        case PNConnectedCategory:
                        case PNReconnectedCategory:
                        case PNDisconnectedCategory:
                        case PNUnexpectedDisconnectCategory:
                        case PNAccessDeniedCategory:
                        default:

                    }
                    break;
                case PNHeartbeatOperation:
                    break;
                default:
                    // Operations other than subscribe, unsubscribe and heartbeat return before the
                    // error check.
                    return;
            }
            // The result is discarded, so errors are not acted on.
            pnStatus.isError();
        }
    }

    @Override
    public void message(PubNub pubnub, PNMessageResult pnMessageResult) {
        try {
            // Logs the raw payload at verbose level. Any exception while building the text is
            // printed rather than thrown back to the SDK.
            Log.v("ContentValues", "message(" + pnMessageResult.getMessage() + ")");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void presence(PubNub pubnub, PNPresenceEventResult pnPresenceEventResult) {

    }
}
