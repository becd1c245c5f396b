/*
 * Delivers page results from the worker messages to the owning PagedListFragment. Message 3
 * carries a search page and message 4 a category page. Each is applied only if its key still
 * matches the fragment's current keyword or category.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.xiaomi.gamecenter.standalone.GamecenterApp;
import com.xiaomi.gamecenter.standalone.R;

public class FragmentHandler extends Handler {
    final PagedListFragment owner;

    FragmentHandler(PagedListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        int msgType = message.what;
        PageData data = (PageData) message.obj;

        switch (msgType) {
            case 3:
                // A reply from an earlier search carries an older key and is ignored, so it cannot
                // overwrite the current list.
                if (TextUtils.equals(owner.keyword, data.key)) {
                    owner.onPageLoaded(data);
                    owner.atBottom = data.finished;

                    // The toast appears only for a later page, page not zero, whose data is not
                    // marked finished.
                    if (!owner.atBottom && owner.page != 0)
                        GamecenterApp.showToast(R.string.already_bottom, Toast.LENGTH_SHORT);
                }
                break;
            case 4:
                if (TextUtils.equals(owner.category, data.key))
                    owner.onPageAppended(data);
                break;
            default:
                break;
        }
    }
}
