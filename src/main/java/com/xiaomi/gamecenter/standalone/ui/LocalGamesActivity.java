/*
 * Builds a scrollable screen with an update row above a list of local games.
 * ensureContentContainer fills games from the intent's "local_gameinfo" parcelables, or from
 * GameListManager when that extra is absent, and sorts them by tag count. onCreate then builds the
 * views with createContentView before updateGameList reads games. The update row shows the size of
 * LocalGameManager's update list and is recomputed by refreshItemView. A local-broadcast receiver
 * for the update-list action is registered in onCreate and removed in onDestroy.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.DisplayConfig;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.LocalGameManager;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.model.GameListManager;
import com.xiaomi.gamecenter.standalone.ui.account.AccountCommonItemView;
import com.xiaomi.gamecenter.standalone.widget.LocalGameListView;

import java.util.ArrayList;

import android.support.v4.content.LocalBroadcastManager;

public class LocalGamesActivity extends BaseActivity {

    private LocalGameListView gameListView;
    private GameInfo[] games;
    private AccountCommonItemView updateItemView = null;
    private TextView hintView = null;
    private LocalBroadcastManager localBroadcaster = null;

    /**
     * Both objects receive this activity at field initialization, before onCreate runs.
     */
    private View.OnClickListener clickListener = new UpdateGamesClickListener(this);
    private BroadcastReceiver updateReceiver = new UpdateListReceiver(this);


    // Bubble sort, games with the larger entry count first.
    private GameInfo[] sortGamesBySize(GameInfo[] list) {
        // Sorts in place and returns the same array, so the caller's array is reordered; null or
        // empty input yields null. The strict > keeps equal counts in their original order.
        // Example with tag sizes [1,3,2]: pass i=2 swaps to [3,1,2] and then to [3,2,1]; pass i=1
        // finds nothing to swap.
        if (list != null && list.length > 0) {
            for (int i = list.length - 1; i > 0; i--) {
                for (int j = 0; j < i; j++) {
                    if (list[j + 1].tags.size() > list[j].tags.size()) {
                        GameInfo temp = list[j];
                        list[j] = list[j + 1];
                        list[j + 1] = temp;
                    }
                }
            }
        } else {
            list = null;
        }
        return list;
    }

    private void updateGameList(GameInfo[] data) {
        // Null covers both a missing list and sortGamesBySize's null result for empty input.
        if (data != null && data.length != 0) {
            gameListView.setGames(data);
        } else {
            showEmptyState();
        }
    }

    private View createContentView() {

        LinearLayout myContainer = new LinearLayout(this);
        ScrollView scrollView = new ScrollView(this);
        myContainer.addView(scrollView);

        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(container);

        updateItemView = new AccountCommonItemView(this);
        // Width -1 is MATCH_PARENT, the height comes from DisplayConfig, and the same main_padding
        // value sets the top, left and right margins.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(-1, DisplayConfig.getInstance()
                .getListItemHeightAccount());
        int mainVerticalPadding = getResources().getDimensionPixelSize(R.dimen.main_padding);
        itemParams.topMargin = mainVerticalPadding;
        itemParams.rightMargin = mainVerticalPadding;
        itemParams.leftMargin = mainVerticalPadding;
        container.addView(updateItemView, itemParams);
        updateItemView.setBackgroundResource(R.drawable.ac_normal_item);
        updateItemView.setOnClickListener(this.clickListener);
        updateItemView.hideIcon();
        // The row starts hidden and refreshItemView decides its visibility. That call must come
        // after updateItemView is assigned, because refreshItemView skips a null row.
        updateItemView.setVisibility(View.GONE);
        refreshItemView();
        LinearLayout listContainer = new LinearLayout(this);
        listContainer.setPadding(mainVerticalPadding, mainVerticalPadding, mainVerticalPadding, mainVerticalPadding);
        container.addView(listContainer);


        // gameListView is created here, so createContentView has to run before updateGameList uses
        // it.
        gameListView = new LocalGameListView(this);
        listContainer.addView(gameListView);
        return myContainer;
    }

    private void showEmptyState() {
    }

    final long countLocalGames() {
        // Counts LocalGameManager's update list, not the games shown on this screen.
        return LocalGameManager.getInstance().getUpdateList().size();
    }

    private void registerUpdateReceiver() {
        // Registration is skipped until onCreate has fetched the broadcaster.
        if (localBroadcaster != null) {
            IntentFilter localIntentFilter = new IntentFilter();
            localIntentFilter.addAction("com.xiaomi.gamecenter.standalone.action_updatelist_change");
            this.localBroadcaster.registerReceiver(this.updateReceiver, localIntentFilter);
        }
    }

    private void unregisterUpdateReceiver() {
        if (this.localBroadcaster != null) {
            this.localBroadcaster.unregisterReceiver(this.updateReceiver);
        }
    }

    @Override
    protected boolean ensureContentContainer() {
        // Parcelables passed in the intent take priority; the stored list is read only when that
        // extra is absent.
        ArrayList<GameInfo> parcels = getIntent().getParcelableArrayListExtra("local_gameinfo");
        if (parcels == null) {
            this.games = sortGamesBySize(GameListManager.getAllLocalGames(this));
        } else {
            this.games = sortGamesBySize(parcels.toArray(new GameInfo[0]));
        }

        return super.ensureContentContainer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        View myContainer = createContentView();
        addContentView(myContainer, layoutParams);
        updateGameList(games);
        localBroadcaster = LocalBroadcastManager.getInstance(this);
        registerUpdateReceiver();
    }

    @Override
    protected void onDestroy() {
        unregisterUpdateReceiver();
        super.onDestroy();
    }

    public void refreshItemView() {
        ArrayList<GameInfo> updateList = LocalGameManager.getInstance().getUpdateList();
        // A null list counts as zero updates. With a positive count the row becomes visible and
        // the count is formatted into the item name; for example, 3 fills enable_updata_local_app
        // with 3.
        int numberOfUpdate = updateList != null ? updateList.size() : 0;
        if (updateItemView != null) {
            if (numberOfUpdate > 0) {
                updateItemView.setVisibility(View.VISIBLE);
                updateItemView.setItemName(this.getString(R.string.enable_updata_local_app, numberOfUpdate));
            } else if (numberOfUpdate == 0) {
                updateItemView.setVisibility(View.GONE);
            }
        }
    }

}
