/*
 * Turns the activity's three GameInfo lists into one flat row list of header and game entries, and
 * maps each entry type to a row view. setSessions builds the entries field and passes it as an
 * array to the base ListItemAdapter via setItemArray; getItemViewType and isEnabled index entries,
 * while countTasks and the activity read the base class's items. Task rows are DownloadTaskItem
 * views and header rows are TextViews.
 */
package com.xiaomi.gamecenter.standalone.ui.downloadtask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.widget.ListItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class DownloadTaskAdapter extends ListItemAdapter implements AbsListView.RecyclerListener {

    protected LayoutInflater inflater;
    private ArrayList entries;

    public DownloadTaskAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Counts task rows only, e.g. one header plus three games gives 3; RefreshHandler compares it
     * with the selected count.
     */
    public int countTasks() {
        int count = 0;

        if (0 == getCount())
            return count;

        for (ListEntry entry : (List<ListEntry>) getItems())
            if (EntryType.TASK_ITEM == entry.type)
                count++;

        return count;
    }

    @Override
    public View createView(Context arg0, Object arg1, ViewGroup arg2) {
        return this.createView(arg0, (ListEntry) arg1, arg2);
    }

    public View createView(Context context, ListEntry entry, ViewGroup parent) {
        View v = null;
        // The task layout's root must be a DownloadTaskItem and the header layout's a TextView, as
        // the casts here and in bindView assume.
        switch (entry.type) {
            case TASK_ITEM:
                v = inflater.inflate(R.layout.download_task_item, parent, false);
                ((DownloadTaskItem) v).bindEntry(((GameEntry) entry).gameInfo, (GameEntry) entry);
                break;
            case TASK_HEADER:
                v = inflater.inflate(R.layout.list_common_header, parent, false);
                break;
            default:
                break;
        }
        return v;

    }

    @Override
    public void bindView(View arg0, int arg1, Object arg2) {
        this.bindView(arg0, arg1, (ListEntry) arg2);
    }

    /**
     * A task view is rebound to the new entry's game and flags; a header view only gets its title
     * text.
     */
    public void bindView(View view, int position, ListEntry entry) {
        switch (entry.type) {
            case TASK_ITEM:
                ((DownloadTaskItem) view).bindEntry(((GameEntry) entry).gameInfo, (GameEntry) entry);
                break;
            case TASK_HEADER:
                ((TextView) view).setText(((HeaderEntry) entry).title);
            default:
                break;
        }

    }

    public void setSessions(ArrayList downloadSessions, ArrayList queueSessions, ArrayList commonSessions) {
        // All three null means no sessions at all, so the list is emptied instead of building
        // entries.
        if (null == downloadSessions && null == queueSessions && null == commonSessions) {
            this.setItemArray(null);
            return;
        }

        entries = new ArrayList();
        if (null != downloadSessions && downloadSessions.size() > 0) {
            // Each non-empty group gets a header carrying its size, e.g. three downloading games
            // give that header then three game rows; empty or null groups add nothing.
            entries.add(new HeaderEntry(context.getString(R.string.downloadmager_downloading, downloadSessions.size())));
            for (GameInfo entry : (ArrayList<GameInfo>) downloadSessions) {
                entries.add(new GameEntry(entry));
            }
        }

        if (null != queueSessions && queueSessions.size() > 0) {
            entries.add(new HeaderEntry(context.getString(R.string.downloadmager_downloadqueue, queueSessions.size())));
            for (GameInfo entry : (ArrayList<GameInfo>) queueSessions) {
                entries.add(new GameEntry(entry));
            }
        }

        if (null != commonSessions && commonSessions.size() > 0) {
            entries.add(new HeaderEntry(context.getString(R.string.downloadmager_downloadother, commonSessions.size())));
            for (GameInfo entry : (ArrayList<GameInfo>) commonSessions) {
                entries.add(new GameEntry(entry));
            }
        }

        // 清空原有items
        if (null != getItems())
            getItems().clear();
        // entries must match the items set here, since getItemViewType and isEnabled index entries
        // by position.
        setItemArray(entries.toArray());
    }

    @Override
    public int getItemViewType(int position) {
        // Ordinal as view type: TASK_ITEM 0, TASK_HEADER 1, inside the range getViewTypeCount
        // allows.
        return ((ListEntry) entries.get(position)).type.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return EntryType.values().length;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers can't be clicked, so item clicks only reach task rows.
        return ((ListEntry) entries.get(position)).type != EntryType.TASK_HEADER;
    }

    @Override
    public void onMovedToScrapHeap(View v) {
        // Scrapped task rows drop their button click handler until they are bound again.
        if (v instanceof DownloadTaskItem) {
            ((DownloadTaskItem) v).refreshStatus();
        }
    }

}
