package com.xiaomi.gamecenter.standalone.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.xiaomi.gamecenter.standalone.DisplayConfig;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.LocalGameManager;
import com.xiaomi.gamecenter.standalone.ui.account.AccountCommonItemView;

import java.util.ArrayList;

import unnamed.ReceiverRegistry;
import unnamed.UserIdentity;

public class MyAccountFragment extends Fragment {

    private AccountCommonItemView updateManageItem = null;
    private AccountCommonItemView preferencesItem = null;
    private AccountCommonItemView downloadManagerItem = null;
    private AccountCommonItemView accountItem = null;

    private ReceiverRegistry broadcastHelper = null;

    private LinearLayout itemContainer = null;
    private int padding = 10;

    private View.OnClickListener updateClickListener = new UpdateClickListener(this);
    private View.OnClickListener preferencesClickListener = new PreferencesClickListener(this);
    private View.OnClickListener accountCenterClickListener = new AccountCenterClickListener(this);
    private View.OnClickListener loginClickListener = new LoginClickListener(this);
    private View.OnClickListener downloadClickListener = new DownloadClickListener(this);

    private void registerReceiver() {
        if (broadcastHelper != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.xiaomi.gamecenter.standalone.action_updatelist_change");
            intentFilter.addAction("intent_action_app_market_login");
            intentFilter.addAction("intent_action_xiaomi_account_logout");
            broadcastHelper.registerReceiver(updateReceiver, intentFilter);
        }
    }

    private void unregisterReceiver() {
        if (broadcastHelper != null) {
            broadcastHelper.unregisterReceiver(updateReceiver);
        }
    }

    private BroadcastReceiver updateReceiver = new AccountBroadcastReceiver(this);

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        broadcastHelper = ReceiverRegistry.getInstance(getActivity());
        registerReceiver();
    }

    @Override
    public void s() {
        unregisterReceiver();
        super.s();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int height = DisplayConfig.getInstance().getListItemHeightAccount();
        padding = getResources().getDimensionPixelSize(R.dimen.main_padding);

        LinearLayout rootContainer = new LinearLayout(getActivity());
        rootContainer.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ScrollView scrollContainer = new ScrollView(getActivity());
        scrollContainer.setFillViewport(true);
        rootContainer.addView(scrollContainer, rootParams);

        itemContainer = new LinearLayout(getActivity());
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        scrollContainer.addView(itemContainer);

        updateManageItem = new AccountCommonItemView(getActivity());
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        layoutParam.leftMargin = layoutParam.rightMargin = padding;
        layoutParam.topMargin = padding * 2;
        itemContainer.addView(updateManageItem, layoutParam);
        updateManageItem.setBackgroundResource(R.drawable.ac_normal_item);
        updateManageItem.setOnClickListener(updateClickListener);
        updateManageItem.hideIcon();
        updateManageItem.setVisibility(View.GONE);
        updateManageItem.setItemName(R.string.update_manage);

        downloadManagerItem = new AccountCommonItemView(getActivity());
        layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        layoutParam.leftMargin = layoutParam.rightMargin = padding;
        itemContainer.addView(downloadManagerItem, layoutParam);

        downloadManagerItem.setOnClickListener(downloadClickListener);
        downloadManagerItem.hideIcon();
        downloadManagerItem.setItemName(R.string.menu_download_manager);


        preferencesItem = new AccountCommonItemView(getActivity());
        layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        layoutParam.leftMargin = layoutParam.rightMargin = padding;
        itemContainer.addView(preferencesItem, layoutParam);

        preferencesItem.hideIcon();
        preferencesItem.setItemName(R.string.menu_preferences);
        preferencesItem.setOnClickListener(preferencesClickListener);

        accountItem = new AccountCommonItemView(getActivity());
        itemContainer.addView(accountItem, layoutParam);
        accountItem.hideIcon();
        accountItem.setOnClickListener(accountCenterClickListener);
        refreshAccountItem();

        updateItemVisibility();
        return rootContainer;
    }

    public void updateItemVisibility() {
        int count = 0;
        ArrayList list = LocalGameManager.getInstance().getUpdateList();
        count = list == null ? 0 : list.size();

        if (updateManageItem != null) {
            if (count > 0) {
                updateManageItem.setVisibility(View.VISIBLE);
                updateManageItem.setBackgroundResource(R.drawable.ac_top_item);
                downloadManagerItem.setBackgroundResource(R.drawable.ac_middle_item);
                preferencesItem.setBackgroundResource(R.drawable.ac_middle_item);
                accountItem.setBackgroundResource(R.drawable.ac_bottom_item);
                ((LinearLayout.LayoutParams) downloadManagerItem.getLayoutParams()).topMargin = 0;
                downloadManagerItem.requestLayout();
            } else if (count == 0) {
                updateManageItem.setVisibility(View.GONE);
                downloadManagerItem.setBackgroundResource(R.drawable.ac_top_item);
                preferencesItem.setBackgroundResource(R.drawable.ac_middle_item);
                accountItem.setBackgroundResource(R.drawable.ac_bottom_item);
                ((LinearLayout.LayoutParams) downloadManagerItem.getLayoutParams()).topMargin = padding * 2;
                downloadManagerItem.requestLayout();
            }
        }
    }

    final void refreshAccountItem() {
        String miuid = UserIdentity.getInstance().getMiuid(getActivity());
        if (!TextUtils.isEmpty(miuid)) {
            accountItem.setItemName(getResources().getString(R.string.head_text_login_account, miuid));
            accountItem.setOnClickListener(accountCenterClickListener);
        } else {
            // 未登录
            accountItem.setItemName(getResources().getString(R.string.head_text_login));
            accountItem.setOnClickListener(loginClickListener);
        }
    }

    final long getUpdateCount() {
        return LocalGameManager.getInstance().getUpdateList().size();
    }
}
