/*
 * Fills the date header of the clicked grid view with the publish date of the subject at that
 * position: year and month, a two-digit day and a Chinese weekday. One Calendar and one
 * SimpleDateFormat are kept as fields and reused on every call, and neither class is thread-safe.
 */
package com.xiaomi.gamecenter.standalone.ui.subject;

import android.view.View;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.Subject;
import com.xiaomi.gamecenter.standalone.widget.ExtendedGridView;
import com.xiaomi.gamecenter.standalone.widget.ExtendedGridViewItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class DateHeaderPositionListener implements ExtendedGridViewItemClickListener {
    
    final SubjectFragment fragment;
    
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月");
    
    Calendar calendar = Calendar.getInstance();  
    
    final String[] weekDays;
    
    DateHeaderPositionListener(SubjectFragment fragment) {
        this.fragment = fragment;
        // Index 0 is left empty because Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday),
        // so that value can index the array directly.
        weekDays = new String[]{"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    }

    @Override
    public void onItemClick(ExtendedGridView view, int position, View clickView) {
        TextView dataTextView = (TextView)clickView.findViewById(R.id.yearandmonth);
        TextView dayTextView = (TextView)clickView.findViewById(R.id.yearandmonth_day);
        TextView weekTextView = (TextView)clickView.findViewById(R.id.yearandmonth_week);
        
        Subject sub =(Subject)fragment.adapter.getItems().get(position);
        long publish = sub.getPubTime();
        // A publish time of zero or less leaves all three text views showing whatever they held
        // before.
        if(publish <= 0) return;
        
        calendar.setTimeInMillis(publish);
        dataTextView.setText(dateFormat.format(calendar.getTime()));
        
        int curDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Days 1 to 9 are zero-padded, so 5 becomes "05", while 12 is shown as "12".
        if(curDay < 10){
            dayTextView.setText(String.format("%1$02d", curDay));
        } else{
            dayTextView.setText(String.valueOf(curDay));
        }
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        weekTextView.setText(weekDays[dayOfWeek]);
    }
    
}
