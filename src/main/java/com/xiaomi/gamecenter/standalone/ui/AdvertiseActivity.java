/*
 * Shows a full-screen launch advertisement: a centered image read from a file in the app cache,
 * with a close button in its top-right corner, layered over the layout that BaseActivity sets up.
 * onCreate builds the views, then records the shown task id in SettingsStore and reports a show
 * event. Clicks on the image and on the close button go to listener objects that hold this
 * activity. handleAdClick sends a URL either to the in-app web view or to a system view intent,
 * and the activity finishes on every path.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.SettingsStore;
import com.xiaomi.gamecenter.standalone.webkit.GameCenterWebKitActiviy;

import unnamed.ReportEvent;
import unnamed.ReportManager;
import unnamed.ReportType;

/**
 * 启动广告页面
 */
public class AdvertiseActivity extends BaseActivity implements ViewSwitcher.ViewFactory {
    private RelativeLayout adLayout;
    private ImageSwitcher imageSwitcher;
    private ImageView closeButton;
    private String imageUrl;

    /**
     * 点击图标，跳转到对应的详情页面
     */
    private View.OnClickListener adClickListener = new AdvertiseClickListener2(this);

    /**
     * 关闭图标点击事件
     */
    private View.OnClickListener closeClickListener = new AdvertiseClickListener(this);

    /**
     * 根据url跳转相应的页面，游戏详情或者跳转到webview
     */
    void handleAdClick(String modUrl) {
        // A null or empty URL has nowhere to go, so the ad just closes.
        if (TextUtils.isEmpty(modUrl)) {
            finish();
            return;
        }
        if (modUrl.startsWith("http")) {
            Intent intent = new Intent(this, GameCenterWebKitActiviy.class);
            intent.putExtra("modUrl", modUrl);
            intent.putExtra("report_from", "advertise");
            // NEW_TASK is set because this activity finishes right after the start call, so the
            // web page must not depend on it staying in the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            // Anything else is handed to the system as a view intent, for example a game detail
            // URI. If no activity can handle it, the ad simply closes.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(modUrl));
            // The catch only prevents a crash; finish() runs after it whether or not the start
            // call succeeded.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app can open this URI; fall through and close the ad.
            }
            finish();
        }
    }

    /**
     * 设置广告界面
     */
    private void setupAdViews() {
        Resources res = getResources();
        // Width and height fix the size of the centered ad box, and main_grid_padding sets the
        // close button's top and right inset.
        int w = res.getDimensionPixelSize(R.dimen.advertise_width);
        int h = res.getDimensionPixelSize(R.dimen.advertise_height);
        int rightMargin = res.getDimensionPixelSize(R.dimen.main_grid_padding);
        adLayout = new RelativeLayout(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        // addContentView adds the ad layer on top of the content BaseActivity already set, rather
        // than replacing it.
        this.addContentView(adLayout, params);

        // actionBar2 is set in BaseActivity.onCreate, which runs before this method, so it is not
        // null here.
        actionBar2.setVisibility(View.GONE);
        RelativeLayout rl = new RelativeLayout(this);
        RelativeLayout.LayoutParams gridLayoutParams = new RelativeLayout.LayoutParams(w, h);
        gridLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        adLayout.addView(rl, gridLayoutParams);

        /** image */
        imageSwitcher = new ImageSwitcher(this);
        imageSwitcher.setFactory(this);
        imageSwitcher.setInAnimation(this, R.anim.appear);
        imageSwitcher.setOutAnimation(this, R.anim.disappear);
        // The ad image is expected as a file named "advertise" directly under the app cache
        // directory.
        String imagePath = getCacheDir() + "/advertise";
        // createFromPath returns null when no bitmap can be decoded from the file, which leaves
        // the switcher showing no image.
        Drawable drawable = BitmapDrawable.createFromPath(imagePath);
        imageSwitcher.setImageDrawable(drawable);
        RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        params0.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl.addView(imageSwitcher, params0);

        /** close button */
        closeButton = new ImageView(this);
        closeButton.setImageResource(R.drawable.advertise_close_bg);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params1.setMargins(0, rightMargin, rightMargin, 0);
        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rl.addView(closeButton, params1);

        // Only the image itself is clickable as the ad; the close button has its own listener, so
        // a tap on the corner does not count as an ad click.
        imageSwitcher.setOnClickListener(adClickListener);
        closeButton.setOnClickListener(closeClickListener);
    }

    /**
     * ImageSwitcher add ImageView
     */
    @Override
    public View makeView() {
        // ImageSwitcher calls this factory to create its two child views, and swaps between them
        // with the appear/disappear animations.
        ImageView imageView = new ImageView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        imageView.setLayoutParams(params);
        // FIT_XY stretches the bitmap to fill the ad box, even if that changes its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    /**
     * activity生命周期，创建activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupAdViews();

        // Both extras may be absent. A missing taskId is stored as null and becomes the text
        // "null" in the report label below.
        String taskId = getIntent().getStringExtra("ad_taskid");
        imageUrl = getIntent().getStringExtra("ad_imgurl");
        // The "false" value for wali_advertise and the task id are written together, and save() is
        // called once so both changes are persisted together.
        SettingsStore.getInstance().put("wali_advertise", "false");
        SettingsStore.getInstance().put("ad_taskid_show", taskId);
        SettingsStore.getInstance().save();
        // The label is "fullad_show_" plus the task id, so a task id of "12" is reported as
        // "fullad_show_12".
        ReportManager.getInstance().reportEventWithParams(ReportEvent.create(ReportType.statistics, null, null, null,
                "advertise", taskId, null), "xm_client", "fullad_show_" + taskId);
    }

    /**
     * activity生命周期，结束
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
