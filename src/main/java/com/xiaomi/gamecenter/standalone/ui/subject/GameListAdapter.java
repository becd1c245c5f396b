/*
 * Adapts a subject's games for a list: each row is a CommonGameItem inflated from a layout and
 * tagged with report page info. For a few fixed subject ids, rows are marked to show a day header
 * when their publish day differs from the day of the row above. setSubjectId must run before rows
 * are created, because createItemView copies subjectId into each row.
 */
package com.xiaomi.gamecenter.standalone.ui.subject;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.widget.CommonGameItem;
import com.xiaomi.gamecenter.standalone.widget.ListItemAdapter;

import java.util.Calendar;
import java.util.List;

import unnamed.SubjectResult;

public class GameListAdapter extends ListItemAdapter {
    
    /**
     * Used as the report page id, and stays null until setSubjectId receives a non-empty id.
     */
    private String subjectId;
    
    /**
     * Only setSubjectId sets this, and nothing clears it, so a later call with another id leaves
     * it true.
     */
    private boolean showDayHeaders;
    
    private Calendar calendar = Calendar.getInstance();
    
    private LayoutInflater inflater;
    
    public GameListAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }
    
    /**
     * Uses the shared calendar, so the result is in the default time zone; a time on the 7th
     * returns 7.
     */
    private int dayOfMonth(long publish) {
        calendar.setTimeInMillis(publish);  
        return calendar.get(Calendar.DAY_OF_MONTH);  
    }

    public View createItemView(Context context, GameInfo item,
            ViewGroup container) {
        CommonGameItem gameItem = (CommonGameItem) inflater.inflate(R.layout.common_app_item, null);
        gameItem.reportInfo.pageName = "subject_gamelist";
        gameItem.reportInfo.pageId = subjectId;
        gameItem.setViewType(item, 3);

        return gameItem;
    }

    @Override
    public View createView(Context context, Object item,
            ViewGroup container) {
        return createItemView(context, (GameInfo) item, container);
    }

    public void bindItem(View view, int position, GameInfo item) {
        // This only ever sets the flag to true: position 0 always gets a header, and a row whose
        // day matches the previous row keeps its existing flag, which onDataAppended resets.
        if(showDayHeaders) {
            if(position == 0) {
                item.setShowDayHeader(true);
            } else if(dayOfMonth(((GameInfo)this.items.get(position - 1)).getPublishTime()) != dayOfMonth(item.getPublishTime())) {
                item.setShowDayHeader(true);
            }
        }
        
        CommonGameItem gameItem = (CommonGameItem) view;
        // The report position is "L" plus the zero-based row, so the fifth row reports "L4".
        gameItem.reportInfo.position = "L" + position;
        gameItem.bindGameInfo(item);
    }

    @Override
    public void bindView(View view, int position, Object item) {
        bindItem(view, position, (GameInfo) item);
    }
    
    @Override
    protected void onDataAppended() {
        // Clears every header flag when data is appended, so bindItem recomputes the flags from
        // the new neighbours.
        if(showDayHeaders) {
            for(GameInfo info : (List<GameInfo>) this.items) {
                info.setShowDayHeader(false);
            }
        }
    }
    
    public void setData(SubjectResult result) {
        if(result == null){
            super.setItemArray((Object[]) null);
        } else{
            super.setItemArray(result.games);
        }
    }

    public void setSubjectId(String subjectId) {
        if(!TextUtils.isEmpty(subjectId)) {
            this.subjectId = subjectId;
            // Only these three ids turn day headers on.
            String[] showDayHeaderSubjectIds = new String[]{"138", "200", "203"};
            for(String s : showDayHeaderSubjectIds) {
                if(s.equals(this.subjectId)) {
                    this.showDayHeaders = true;
                    break;
                }
            }
        }
    }
    
}
