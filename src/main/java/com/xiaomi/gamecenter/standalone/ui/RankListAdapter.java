/*
 * List adapter for ranking lists. Each row is a CommonGameItem inflated from common_app_item,
 * tagged with page "rank" and the current rank name as report source, and bound with a one-based
 * rank number.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.widget.CommonGameItem;
import com.xiaomi.gamecenter.standalone.widget.ListItemAdapter;

import unnamed.RankResult;

public class RankListAdapter extends ListItemAdapter implements AbsListView.RecyclerListener {

    private String source;
    private LayoutInflater inflater;

    public RankListAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    public View newItemView(Context context, GameInfo data, ViewGroup parent) {

        CommonGameItem item = (CommonGameItem) inflater.inflate(R.layout.common_app_item, null);
        item.reportInfo.pageName = "rank";
        // The source is copied when the row is created, so setSource must run before rows are
        // created for them to carry the name.
        item.reportInfo.source = source;
        item.setViewType(data, 1);

        return item;
    }

    @Override
    public View createView(Context context, Object data, ViewGroup parent) {
        return newItemView(context, (GameInfo) data, parent);
    }

    /**
     * Example: dataIndex 0 gets report location "L0" and displays rank 1. The zero-based index
     * goes to reports, and the one-based number is what the user sees.
     */
    public void bindItem(View view, int dataIndex, GameInfo item) {
        ((CommonGameItem) view).reportInfo.location = "L" + dataIndex;
        ((CommonGameItem) view).bindGame(dataIndex + 1, item);
    }

    @Override
    public void bindView(View view, int dataIndex, Object item) {
        bindItem(view, dataIndex, (GameInfo) item);
    }

    /**
     * A null result clears the list by passing a null array; otherwise the result's game array
     * becomes the data.
     */
    public void setResult(RankResult result) {
        if (result == null) {
            super.setItemArray((Object[]) null);
        } else {
            super.setItemArray(result.gameInfos);
        }
    }

    @Override
    public void onMovedToScrapHeap(View view) {
    }

    /**
     * Null or empty names are ignored, and the previous source is kept.
     */
    public void setSource(String source) {
        if (!TextUtils.isEmpty(source)) {
            this.source = source;
        }
    }
}
