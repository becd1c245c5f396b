/*
 * Adapts subjects for a grid of cards: each subject gets a new SubjectItem filled with setItem,
 * and a reused view is refreshed with bindItem. setData loads the subjects array of a
 * SubjectResult, or a null array when the result is null.
 */
package com.xiaomi.gamecenter.standalone.ui.subject;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.gamecenter.standalone.model.Subject;
import com.xiaomi.gamecenter.standalone.widget.ListItemAdapter;
import com.xiaomi.gamecenter.standalone.widget.SubjectItem;

import unnamed.SubjectResult;

public class SubjectAdapter extends ListItemAdapter {

    public SubjectAdapter(Context context) {
        super(context);
    }

    public View createItemView(Context context, Subject item,
            ViewGroup container) {
        // Builds the view in code instead of inflating a layout, and the container argument is not
        // used.
        SubjectItem subjectItem = new SubjectItem(context);
        subjectItem.setItem(item);
        return subjectItem;
    }

    @Override
    public View createView(Context context, Object item,
            ViewGroup container) {
        return createItemView(context, (Subject) item, container);
    }

    public void bindItem(View view, int position, Subject item) {
        SubjectItem subjectItem = (SubjectItem) view;
        subjectItem.bindItem(item);
    }

    @Override
    public void bindView(View view, int position, Object item) {
        bindItem(view, position, (Subject) item);
    }
    
    public void setData(SubjectResult result) {
        if(result == null){
            super.setItemArray((Object[]) null);
        } else{
            super.setItemArray(result.subjects);
        }
    }
}
