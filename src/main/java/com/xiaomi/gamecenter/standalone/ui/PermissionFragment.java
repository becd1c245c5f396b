/*
 * Builds the permission screen in two stages. onCreateView lays out a scrolling column of four
 * sections, each a vertical container that holds only its title. onActivityCreated then parses the
 * game's permission ids, groups them through PermissionManager and fills the sections with
 * SettingItem rows. The three risk sections look up their rows in riskyPermissionsByGroup by the
 * same title strings their headers show, and a section with no rows is hidden. Rows in the last
 * section are clickable and pass their group and detail text to PermissionClickListener.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.PermissionGroupResult;
import com.xiaomi.gamecenter.standalone.data.PermissionManager;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.model.IdItem;
import com.xiaomi.gamecenter.standalone.model.KeyedItem;
import com.xiaomi.gamecenter.standalone.widget.GamePadFragment;
import com.xiaomi.gamecenter.standalone.widget.QTextView;
import com.xiaomi.gamecenter.standalone.widget.SettingItem;

import java.util.ArrayList;

/**
 * Shows a game's permissions as three risk sections (money, privacy, security) plus an expandable
 * list of all permission groups. setGameInfo must be called before onActivityCreated(), because parsePermissionIds
 * reads gameInfo.
 */
public class PermissionFragment extends GamePadFragment {
    /**
     * Numeric permission ids parsed from gameInfo.permissions; the list is replaced on each parse
     * and passed to PermissionManager.groupPermissions.
     */
    private ArrayList permissionIds;
    /**
     * Grouping result from PermissionManager, read only by populateRiskLists.
     */
    private PermissionGroupResult permissionData;

    /**
     * Section containers created in onCreateView; each starts with its title view, and
     * populateRiskLists either appends rows after it or hides the whole section, title included.
     */
    private LinearLayout moneyContainer;
    private LinearLayout privacyContainer;
    private LinearLayout securityContainer;
    private LinearLayout expandContainer;

    /**
     * Game whose permission strings are shown; set through setGameInfo.
     */
    private GameInfo gameInfo;


    /**
     * Fills the containers built in onCreateView(). It only appends rows and never clears them, so running it
     * twice duplicates rows under each section title. A null permissionData leaves every container
     * at its default visibility.
     */
    private void populateRiskLists() {
        if (permissionData == null) {
            return;
        }

        // windowMargin becomes the left and right margin of rows in the privacy, security and
        // group sections; paddingValue, read from the title bottom-margin dimension, pads every
        // row horizontally.
        int windowMargin = getResources().getDimensionPixelSize(R.dimen.account_item_margin);
        int paddingValue = getResources().getDimensionPixelSize(R.dimen.account_title_margin_bottom);

        // The map is keyed by the localized section title, the same string resource the header
        // shows, so the keys PermissionManager produces must match that text.
        ArrayList<KeyedItem> moneyItems = (ArrayList<KeyedItem>) permissionData.riskyPermissionsByGroup.get(getString(R.string.permission_risky_money));
        // A missing or empty list hides the section, header included.
        if (moneyItems != null && moneyItems.size() > 0) {
            moneyContainer.setVisibility(View.VISIBLE);
            int N = moneyItems.size();
            for (int i = 0; i < N; ++i) {
                SettingItem item = new SettingItem(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                moneyContainer.addView(item, layoutParams);

                KeyedItem moneyItem = (KeyedItem) moneyItems.get(i);
                // iconUrl is shown as the primary text and subtitle as the secondary text.
                item.setPrimaryText(moneyItem.iconUrl);
                item.setSecondaryText(moneyItem.subtitle);
                // Risk rows get no click listener, and the indicator is hidden to match.
                item.setShowIndicatorView(false);
                item.setPadding(paddingValue, 0, paddingValue, 0);

                // The background is picked by position to form a rounded group. A single row gets
                // normal. With three rows the first gets top, the second middle and the last
                // bottom; with two rows it is top, then bottom.
                if (i == 0 && N == 1) {
                    item.setBackgroundResource(R.drawable.ac_normal_item);
                } else if (i == 0) {
                    item.setBackgroundResource(R.drawable.ac_top_item);
                } else if (i == N-1) {
                    item.setBackgroundResource(R.drawable.ac_bottom_item);
                } else {
                    item.setBackgroundResource(R.drawable.ac_middle_item);
                }
            }
        } else {
            moneyContainer.setVisibility(View.GONE);
        }

        // Built exactly like the money section, except each row also gets windowMargin on both
        // sides.
        ArrayList<KeyedItem> privacyItems = (ArrayList<KeyedItem>) permissionData.riskyPermissionsByGroup.get(getString(R.string.permission_risky_privacy));
        if (privacyItems != null && privacyItems.size() > 0) {
            privacyContainer.setVisibility(View.VISIBLE);
            int N = privacyItems.size();
            for (int i = 0; i < N; ++i) {
                SettingItem item = new SettingItem(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = windowMargin;
                layoutParams.leftMargin = windowMargin;
                privacyContainer.addView(item, layoutParams);

                KeyedItem privacyItem = (KeyedItem) privacyItems.get(i);
                item.setPrimaryText(privacyItem.iconUrl);
                item.setSecondaryText(privacyItem.subtitle);
                item.setShowIndicatorView(false);
                item.setPadding(paddingValue, 0, paddingValue, 0);

                if (i == 0 && N == 1) {
                    item.setBackgroundResource(R.drawable.ac_normal_item);
                } else if (i == 0) {
                    item.setBackgroundResource(R.drawable.ac_top_item);
                } else if (i == N-1) {
                    item.setBackgroundResource(R.drawable.ac_bottom_item);
                } else {
                    item.setBackgroundResource(R.drawable.ac_middle_item);
                }
            }
        } else {
            privacyContainer.setVisibility(View.GONE);
        }

        // Same as the privacy section, keyed by the security title.
        ArrayList<KeyedItem> securityItems = (ArrayList<KeyedItem>) permissionData.riskyPermissionsByGroup.get(getString(R.string.permission_risky_security));
        if (securityItems != null && securityItems.size() > 0) {
            securityContainer.setVisibility(View.VISIBLE);
            int N = securityItems.size();
            for (int i = 0; i < N; ++i) {
                SettingItem item = new SettingItem(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = windowMargin;
                layoutParams.leftMargin = windowMargin;
                securityContainer.addView(item, layoutParams);

                KeyedItem securityItem = (KeyedItem) securityItems.get(i);
                item.setPrimaryText(securityItem.iconUrl);
                item.setSecondaryText(securityItem.subtitle);
                item.setShowIndicatorView(false);
                item.setPadding(paddingValue, 0, paddingValue, 0);

                if (i == 0 && N == 1) {
                    item.setBackgroundResource(R.drawable.ac_normal_item);
                } else if (i == 0) {
                    item.setBackgroundResource(R.drawable.ac_top_item);
                } else if (i == N-1) {
                    item.setBackgroundResource(R.drawable.ac_bottom_item);
                } else {
                    item.setBackgroundResource(R.drawable.ac_middle_item);
                }
            }
        } else {
            securityContainer.setVisibility(View.GONE);
        }

        // Every permission group gets a clickable row, in the list's order, whether or not it also
        // appears in a risk section.
        ArrayList<IdItem> groups = permissionData.groups;
        if (groups != null && groups.size() > 0) {
            expandContainer.setVisibility(View.VISIBLE);
            int N = groups.size();
            for (int i = 0; i < N; ++i) {
                IdItem group = (IdItem) groups.get(i);
                // Looked up with the IdItem taken from groups; the loop below iterates the result
                // directly, so each listed group needs a non-null list in permissionsByGroup.
                ArrayList<KeyedItem> permissions = (ArrayList<KeyedItem>) permissionData.permissionsByGroup.get(group);
                ArrayList<String> permissionTitles = new ArrayList<String>();

                // Titles joined for the summary line, titles with descriptions for the detail text
                StringBuilder builder = new StringBuilder();
                for (KeyedItem permissionItem : permissions) {
                    permissionTitles.add(permissionItem.iconUrl);
                    builder.append(permissionItem.iconUrl);
                    builder.append("\n\n");
                    builder.append(permissionItem.subtitle);
                    builder.append("\n\n");
                }
                // For titles A and B with descriptions a and b, subtitle is "A, B", and the
                // builder holds A, a, B and b, each followed by two newlines.
                String subtitle = TextUtils.join(", ", permissionTitles);

                SettingItem item = new SettingItem(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = windowMargin;
                layoutParams.leftMargin = windowMargin;
                expandContainer.addView(item, layoutParams);

                item.setPrimaryText(group.name);
                item.setSecondaryText(subtitle);
                // The listener receives the StringBuilder object itself, together with the group
                // and this fragment.
                item.setOnClickListener(new PermissionClickListener(this, group, builder));
                item.setPadding(paddingValue, 0, paddingValue, 0);

                // Same position-based background choice as in the risk sections.
                if (i == 0 && N == 1) {
                    item.setBackgroundResource(R.drawable.ac_normal_item);
                } else if (i == 0) {
                    item.setBackgroundResource(R.drawable.ac_top_item);
                } else if (i == N-1) {
                    item.setBackgroundResource(R.drawable.ac_bottom_item);
                } else {
                    item.setBackgroundResource(R.drawable.ac_middle_item);
                }
            }
        } else {
            expandContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Converts each permission string to an int, silently skipping any that Integer.parseInt
     * rejects, and returns whether at least one id was parsed; for ["12", "abc", "7"] the ids
     * become [12, 7] and it returns true.
     */
    private boolean parsePermissionIds() {
        // Both gameInfo and its permissions list must be non-null here.
        ArrayList<String> permissions = gameInfo.permissions;
        // A fresh list on each call, so a second parse replaces the earlier ids rather than
        // extending them.
        permissionIds = new ArrayList<Integer>();
        for (String permStr : permissions) {
            try {
                int permInt = Integer.parseInt(permStr);
                permissionIds.add(permInt);
            } catch (NumberFormatException e) {
            }
        }
        if (permissionIds.isEmpty()) {
            return false;
        }
        return true;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ScrollView's single child is a vertical column holding the four section containers
        // in order: money, privacy, security, then all groups.
        ScrollView view = new ScrollView(this.getActivity());
        // fillViewport stretches the column to the visible height when its content is shorter.
        view.setFillViewport(true);
        LinearLayout container2 = new LinearLayout(this.getActivity());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        container2.setOrientation(LinearLayout.VERTICAL);
        view.addView(container2, layoutParams);

        // Dimensions shared by all four section titles: left inset, space above and space below.
        int leftMargin = getResources().getDimensionPixelSize(R.dimen.account_title_margin_left);
        int topMargin = getResources().getDimensionPixelSize(R.dimen.account_title_margin_top);
        int bottomMargin = getResources().getDimensionPixelSize(R.dimen.account_title_margin_bottom);
        getResources().getDimensionPixelSize(R.dimen.account_item_margin);

        // Container references are kept in fields because rows are added later, in
        // populateRiskLists.
        moneyContainer = new LinearLayout(this.getActivity());
        moneyContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        container2.addView(moneyContainer, containerParams);

        QTextView textView = new QTextView(this.getActivity());
        // This title string is also the key populateRiskLists uses to find the money rows.
        textView.setText(R.string.permission_risky_money);
        textView.setAdaptationTextSizeBySP(14);
        textView.setTextColor(this.getResources().getColor(R.color.arrow_color));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(leftMargin, topMargin, 0, bottomMargin);
        params.gravity = Gravity.CENTER_VERTICAL;
        moneyContainer.addView(textView, params);


        privacyContainer = new LinearLayout(this.getActivity());
        privacyContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams containerParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        container2.addView(privacyContainer, containerParams2);

        QTextView privacyTitle = new QTextView(this.getActivity());
        privacyTitle.setText(R.string.permission_risky_privacy);
        privacyTitle.setAdaptationTextSizeBySP(14);
        privacyTitle.setTextColor(this.getResources().getColor(R.color.arrow_color));
        LinearLayout.LayoutParams privacyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        privacyParams.setMargins(leftMargin, topMargin, 0, bottomMargin);
        privacyParams.gravity = Gravity.CENTER_VERTICAL;
        privacyContainer.addView(privacyTitle, privacyParams);


        securityContainer = new LinearLayout(this.getActivity());
        securityContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams containerParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        container2.addView(securityContainer, containerParams3);

        QTextView securityTitle = new QTextView(this.getActivity());
        securityTitle.setText(R.string.permission_risky_security);
        securityTitle.setAdaptationTextSizeBySP(14);
        securityTitle.setTextColor(this.getResources().getColor(R.color.arrow_color));
        LinearLayout.LayoutParams securityParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        securityParams.setMargins(leftMargin, topMargin, 0, bottomMargin);
        securityParams.gravity = Gravity.CENTER_VERTICAL;
        securityContainer.addView(securityTitle, securityParams);


        expandContainer = new LinearLayout(this.getActivity());
        expandContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams containerParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the last section gets a bottom margin, sized by the title left-margin dimension, to
        // space the end of the list.
        containerParams4.bottomMargin = leftMargin;
        container2.addView(expandContainer, containerParams4);

        QTextView expandTitle = new QTextView(this.getActivity());
        expandTitle.setText(R.string.permissions_expand_title);
        expandTitle.setAdaptationTextSizeBySP(14);
        expandTitle.setTextColor(this.getResources().getColor(R.color.arrow_color));
        LinearLayout.LayoutParams expandParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        expandParams.setMargins(leftMargin, topMargin, 0, bottomMargin);
        expandParams.gravity = Gravity.CENTER_VERTICAL;
        expandContainer.addView(expandTitle, expandParams);

        return view;
    }


    /**
     * Only stores the game; rows are built solely in onActivityCreated, so a later call changes
     * nothing on screen.
     */
    public void setGameInfo(GameInfo game) {
        this.gameInfo = game;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The fragment lifecycle runs onCreateView before onActivityCreated, so the containers
        // that populateRiskLists fills already exist.
        super.onActivityCreated(savedInstanceState);
        parsePermissionIds();
        // Grouping uses the ids just parsed, even when parsing found none.
        permissionData = PermissionManager.getInstance().groupPermissions(permissionIds);
        populateRiskLists();
    }

}
