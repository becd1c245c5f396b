/*
 * Shows the download sessions as a sectioned list and supports multi-select deletion.
 * refreshSessions groups sessions by status into downloading, queued and other, sorts the first
 * two by their order, joins each with its GameInfo row from the game content provider and hands
 * the three lists to DownloadTaskAdapter. toggleEditMode switches between normal mode, where the
 * status poller is registered, and edit mode, where TaskCheckReceiver is registered instead and
 * rows show checkboxes. The listeners and RefreshHandler share the package-private adapter,
 * editMode, allSelected, selectedCount and handler fields, with message 10000 meaning refresh and
 * 11000 meaning recount the selection.
 */
package com.xiaomi.gamecenter.standalone.ui.downloadtask;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.db.DbColumns;
import com.xiaomi.gamecenter.standalone.db.GameUri;
import com.xiaomi.gamecenter.standalone.downloadmanager.OperationSession;
import com.xiaomi.gamecenter.standalone.downloadmanager.OperationSessionManager;
import com.xiaomi.gamecenter.standalone.downloadmanager.SessionStatus;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.ui.BaseActivity;
import com.xiaomi.gamecenter.standalone.widget.EditActionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.GameLog;

public class DownloadManagerActivity extends BaseActivity {

    DownloadTaskAdapter adapter;
    private ListView listView;
    boolean editMode = false;
    /**
     * Value the next select-all press applies to every task; ActionBarEditCallback and
     * RefreshHandler keep it opposite to the current all-selected state.
     */
    boolean allSelected = false;
    private DimStatusReceiver poller = new DimStatusReceiver(this);
    private TaskCheckReceiver checkReceiver = new TaskCheckReceiver(this);
    Handler handler = new RefreshHandler(this);
    AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
    /**
     * Number of selected task rows, recomputed by RefreshHandler on message 11000 and reset to
     * zero when edit mode ends.
     */
    int selectedCount;

    private EditActionListener actionBarListener = new ActionBarEditCallback(this);

    private void sortSessions(ArrayList sessions) {
        // Ascending by OperationSession.getOrder; Collections.sort is stable, so equal orders keep
        // the order the manager returned.
        Collections.sort(sessions, new SessionComparator(this));
    }

    final void toggleEditMode() {
        editMode = !editMode;

        setEditMode(editMode);
        // Entering edit mode: the poller stays off until edit mode ends, and every row starts
        // unselected with its checkbox showing.
        if (editMode) {
            poller.unregister();
            checkReceiver.register();
            if (allSelected) {
                actionBar2.setEditSelectTitle(getResources().getString(R.string.messagecenter_custom_action_bar_btn_select_nonthing));
            } else {
                actionBar2.setEditSelectTitle(getResources().getString(R.string.messagecenter_custom_action_bar_btn_selectall));
            }

            for (ListEntry e : (List<ListEntry>) adapter.getItems()) {
                e.inEditMode = true;
                e.selected = false;
            }
            adapter.notifyDataSetChanged();
        } else {
            // Leaving edit mode resets the count and sets allSelected so the next select-all press
            // selects every task.
            selectedCount = 0;
            allSelected = true;
            checkReceiver.unregister();
            for (ListEntry e : (List<ListEntry>) adapter.getItems()) {
                e.inEditMode = false;
                e.selected = false;
            }
            adapter.notifyDataSetChanged();
            poller.register();
        }
    }

    final void refreshSessions() {
        GameLog.log("updateFrageMent");

        StringBuilder str = new StringBuilder();
        OperationSession[] sessions = OperationSessionManager.getInstance()
                .findSessionsByStatus((SessionStatus[]) null);
        // No sessions: three nulls make the adapter empty its items, so the empty view shows.
        if (null == sessions || sessions.length == 0) {
            adapter.setSessions(null, null, null);
            return;
        }

        // 分类，并获取id
        ArrayList<OperationSession> downloadSessions = new ArrayList<OperationSession>();
        ArrayList<OperationSession> queueSessions = new ArrayList<OperationSession>();
        ArrayList<OperationSession> commonSessions = new ArrayList<OperationSession>();

        // Downloading group: statuses ordered strictly between DownloadQueue and DownloadSuccess;
        // statuses ordered before DownloadQueue join no group.
        for (OperationSession session : sessions) {
            if (session.getStatus().ordinal() > SessionStatus.DownloadQueue.ordinal()
                    && session.getStatus().ordinal() < SessionStatus.DownloadSuccess.ordinal()) {
                downloadSessions.add(session);
                str.append(session.getGameId()).append(',');
            }
        }
        sortSessions(downloadSessions);

        // Queued group: exactly DownloadQueue. This loop also appends every session's id, so str
        // is never empty and always ends with a comma.
        for (OperationSession session : sessions) {
            if (session.getStatus() == SessionStatus.DownloadQueue) {
                queueSessions.add(session);
                str.append(session.getGameId()).append(',');
            }

            str.append(session.getGameId()).append(',');
        }
        sortSessions(queueSessions);

        // Other group: DownloadSuccess and every status ordered after it; this group is not
        // sorted.
        for (OperationSession session : sessions) {
            if (session.getStatus().ordinal() >= SessionStatus.DownloadSuccess.ordinal()) {
                commonSessions.add(session);
                str.append(session.getGameId()).append(',');
            }
        }

        // 批量查询所有的gameInfo
        HashMap<String, GameInfo> mapInfo = new HashMap<String, GameInfo>();
        // 删除最后一个逗号
        str.deleteCharAt(str.length() - 1);
        // One query fetches the GameInfo rows for all collected ids; an empty cursor empties the
        // list and ends the refresh.
        Cursor cursor =  getContentResolver().query(GameUri.CONTENT_URI, DbColumns.gameColumns,
                        " game_id in (" + str.toString() + ")", null, null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            adapter.setItemArray(null);
            return;
        }
        List<GameInfo> infos = GameInfo.fromCursor(this, cursor);
        // Keyed by game id, so a session whose id has no row is dropped from its section below.
        for (GameInfo gameInfo : infos) {
            mapInfo.put(gameInfo.getGameId(), gameInfo);
        }

        // 给每个session关联一个GameInfo
        ArrayList<GameInfo> finalDownloadSessions = new ArrayList<GameInfo>();
        ArrayList<GameInfo> finalQueueSessions = new ArrayList<GameInfo>();
        ArrayList<GameInfo> finalCommonSessions = new ArrayList<GameInfo>();
        for (OperationSession session : downloadSessions) {
            GameInfo gameInfo = mapInfo.get(session.getGameId());
            if (null != gameInfo) {
                finalDownloadSessions.add(gameInfo);
            }
        }

        for (OperationSession session : queueSessions) {
            GameInfo gameInfo = mapInfo.get(session.getGameId());
            if (null != gameInfo) {
                finalQueueSessions.add(gameInfo);
            }
        }

        for (OperationSession session : commonSessions) {
            GameInfo gameInfo = mapInfo.get(session.getGameId());
            if (null != gameInfo) {
                finalCommonSessions.add(gameInfo);
            }
        }

        downloadSessions.clear();
        queueSessions.clear();
        commonSessions.clear();

        // 刷新到view
        adapter.setSessions(finalDownloadSessions, finalQueueSessions, finalCommonSessions);
    }

    @Override
    public void onPadReady() {
        // With no rows there is nothing to delete, so no dialog appears.
        if (null == adapter.getItems() || 0 == adapter.getItems().size()) {
            return;
        }
        // Only selected task rows count; the dialog still appears when none is selected, showing a
        // count of zero.
        final ArrayList<ListEntry> selectedItems = new ArrayList<ListEntry>();
        for (ListEntry e : (List<ListEntry>) adapter.getItems()) {
            if (e.selected && e.type == EntryType.TASK_ITEM) {
                selectedItems.add(e);
            }
        }
        // The positive button evicts the selected sessions and leaves edit mode; the negative one
        // does nothing further.
        new AlertDialog.Builder(this)
                .setTitle(R.string.messagecenter_message_list_delete_title)
                .setMessage(String.format(getResources().getString(R.string.download_manager_list_delete_confirm), selectedItems.size()))
                .setPositiveButton(R.string.messagecenter_message_list_delete_title,
                        new DeleteConfirmListener(this, selectedItems))
                .setNegativeButton(R.string.messagecenter_custom_action_bar_btn_cancel,
                        new CancelDialogListener(this)).create()
                .show();

    }

    @Override
    protected boolean showRightMenu() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.download_manager_tag);
        setContentView(R.layout.download_item_container);
        listView = (ListView) findViewById(R.id.download_items_list);

        listView.setLongClickable(true);
        listView.setOnItemLongClickListener(new ItemLongClickListener(this));
        listView.setOnItemClickListener(itemClickListener);

        adapter = new DownloadTaskAdapter(this);

        listView.setAdapter(adapter);
        // The adapter as recycler listener lets rows scrapped while scrolling drop their button
        // click handler.
        listView.setRecyclerListener(adapter);

        TextView emptyTextView = (TextView) findViewById(R.id.empty_textview);

        // Shown in place of the list whenever the adapter has no items.
        listView.setEmptyView(emptyTextView);

        // actionBar2 comes from BaseActivity; this listener receives its confirm and select-all
        // presses.
        actionBar2.setActionBarEditListener(actionBarListener);
        actionBar2.setEditCancelTitle(getResources().getString(R.string.messagecenter_custom_action_bar_btn_cancel));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        boolean flag;
        // Back in edit mode only leaves edit mode and consumes the key, so the activity stays
        // open.
        if (keyCode == KeyEvent.KEYCODE_BACK && editMode) {
            toggleEditMode();
            flag = true;
            return flag;
        }
        flag = super.onKeyUp(keyCode, event);
        return flag;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is rebuilt each time the activity becomes visible, before the poller starts.
        refreshSessions();
        poller.register();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both receivers are unregistered whichever mode is active.
        poller.unregister();
        checkReceiver.unregister();
    }

}
