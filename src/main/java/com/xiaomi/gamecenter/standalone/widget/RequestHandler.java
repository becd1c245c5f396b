/*
 * Handles page request messages for a PagedListFragment. Message 2 asks the fragment to create
 * search page data and message 1 category data, while messages 3 and 4 carry finished pages. A
 * reply is sent only for 3 and 4: the request's key and page are copied into the result, which is
 * posted back through the message's replyTo messenger with the same what value.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public class RequestHandler extends Handler {
    final PagedListFragment owner;

    public RequestHandler(PagedListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        int msgType = message.what;
        PageData data = (PageData) message.obj;
        Messenger messenger = message.replyTo;
        PageData results = null;

        switch (msgType) {
            case 2:
                owner.createPageData(data.key, data.page, data.extra);
                break;
            case 3:
                results = (PageData) message.obj;
                break;
            case 4:
                results = (PageData) message.obj;
                break;
            case 1:
                owner.createCategoryData(data.key);
                break;
        }

        if (results == null)
            return;

        results.key = data.key;
        results.page = data.page;
        Message reply = Message.obtain();
        reply.what = msgType;
        reply.obj = results;
        try {
            // A failed send is logged and the reply is dropped.
            messenger.send(reply);
        } catch (RemoteException e) {
            e.printStackTrace();

        }
    }
}
