/*
 * Hosts a horizontally paged list of games with a page indicator, inflated from a layout by every
 * constructor. bindGames attaches a HorizontalAdapter on first use and refills it with each new
 * array, and getSelectGameItem reads the game id at the flow's selected position.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.GameInfo;

public class Subject_Horizontal extends RelativeLayout {
    
    ViewFlow flow;
    PageIndicator pageIndicator;
    private ListItemAdapter adapter;
    String subjectId;
    
    public Subject_Horizontal(Context context) {
        super(context);
        initView();
    }
    public Subject_Horizontal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public Subject_Horizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    private void initView(){
        View v = inflate(getContext(), R.layout.subject_horizontal_layout, this);
        flow = (ViewFlow) v.findViewById(R.id.subject_game_list_flow);
        pageIndicator = (PageIndicator) v.findViewById(R.id.subject_game_list_game_indictor);
        flow.setOnViewSwitchListener(new HorizontalSelectListener(this));
    }

    public void bindGames(GameInfo[] games){
        // The adapter is made once and reused, so later calls only swap its items.
        if(adapter==null){
            adapter = new HorizontalAdapter(this,getContext());
            flow.setAdapter(adapter);
        }
        // A null array leaves the previous items and page count in place.
        if (games != null) {
            pageIndicator.setPageSize(games.length);
            adapter.setItemArray(games);
            adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Needs bindGames to have run so the adapter exists; the selected position indexes the
     * adapter's items, which are cast to GameInfo.
     */
    public String getSelectGameItem(){
        return ((GameInfo) adapter.getItems().get(flow.getSelectedItemPosition())).getGameId(); 
    }
    
    public void setSubjectID(String subjectID){
        this.subjectId = subjectID;
    }

}
