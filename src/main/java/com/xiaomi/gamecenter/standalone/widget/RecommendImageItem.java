/*
 * Shows one picture or banner in a recommend image group and opens its action URL when tapped.
 * loadImage stores the data object and starts loading its picture at the group's item size.
 * openItem later reads that same object to find the URL, so a tap before loadImage does nothing.
 * The item acts as its own switcher factory and produces AspectImageView children, whose height
 * follows the loaded picture. Report extras come from the group's report properties, with
 * category-list defaults.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.ImageLoader;
import com.xiaomi.gamecenter.standalone.model.BannerInfo;
import com.xiaomi.gamecenter.standalone.model.PicInfo;
import com.xiaomi.gamecenter.standalone.webkit.GameCenterWebKitActiviy;

import unnamed.ContextUtils;

class RecommendImageItem extends FrameLayout implements ViewSwitcher.ViewFactory {
    ImageSwitcher switcher;
    final RecommendImageGroup group;
    /**
     * The object last passed to loadImage; only PicInfo and BannerInfo are used, and any other
     * type loads nothing and gives an empty URL in openItem.
     */
    private Object data;

    public RecommendImageItem(RecommendImageGroup group, Context context) {
        super(context);
        this.group = group;
        // Only this constructor sets the foreground overlay; the AttributeSet constructor leaves
        // it off.
        Drawable fg = context.getResources().getDrawable(R.drawable.recommend_fg);
        this.setForeground(fg);
        initViews();
    }

    public RecommendImageItem(RecommendImageGroup group, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.group = group;
        initViews();
    }


    private void initViews() {
        switcher = new ImageSwitcher(group.context);
        // The switcher calls makeView on this item to build each of its image views.
        switcher.setFactory(this);
        switcher.setInAnimation(group.context, R.anim.appear);
        switcher.setOutAnimation(group.context, R.anim.disappear);
        addView(switcher);
    }

    /**
     * Builds report values and starts an activity for the data's action URL: in-app schemes get an
     * ACTION_VIEW intent with report extras, http opens the in-app web view with the URL, and
     * other schemes get a plain ACTION_VIEW intent.
     */
    public void openItem(final int position) {
        if (data != null) {
            String from = (String) (group.reportProperty.get("from"));
            String fromid = (String) (group.reportProperty.get("fromid"));
            String label = (String) (group.reportProperty.get("fromlabel"));
            // An optional position prefix taken from the group's report properties.
            String report = (String) ((group.reportProperty.get("position")));
            if (TextUtils.isEmpty(from)) {
                from = "category_gamelist";
            }
            if (TextUtils.isEmpty(fromid)) {
                fromid = "";
            }
            if (TextUtils.isEmpty(label)) {
                label = "category_gamelist_feature";
            }
            // With no prefix, position 3 is reported as "T3"; with the prefix "B1" it becomes
            // "B1-3".
            String position1 = "";
            if (TextUtils.isEmpty(report)) {
                position1 = "T" + position;
            } else {
                position1 = report + "-" + position;
            }
            // Stays empty when data is neither a PicInfo nor a BannerInfo, and then no activity is
            // started.
            String url = "";
            if (data instanceof PicInfo) {
                url = ((PicInfo) data).getActionUrl();
            } else if (data instanceof BannerInfo) {
                url = ((BannerInfo) data).getActionUrl();
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("migame://")) {
                    intent.putExtra("report_from", from);
                    intent.putExtra("report_fromid", fromid);
                    intent.putExtra("report_label", label);
                    intent.putExtra("report_position", position1);
                } else if (url.startsWith("misubject://")) {
                    intent.putExtra("report_from", from);
                    intent.putExtra("report_fromid", fromid);
                    intent.putExtra("report_label", label);
                    intent.putExtra("report_position", position1);
                } else if (url.startsWith("misubjectlist://")) {
                    intent.putExtra("report_from", from);
                    intent.putExtra("report_fromid", fromid);
                    intent.putExtra("report_label", label);
                    intent.putExtra("report_position", position1);
                } else if (url.startsWith("micategory://")) {
                    intent.putExtra("report_from", from);
                    intent.putExtra("report_fromid", fromid);
                    intent.putExtra("report_label", label);
                    intent.putExtra("report_position", position1);
                } else {
                    // Only http goes to the web view; https and other unmatched schemes fall
                    // through to the plain view intent without extras.
                    if (url.startsWith("http://")) {
                        Intent inten = new Intent(getContext(), GameCenterWebKitActiviy.class);
                        inten.putExtra("report_from", from);
                        inten.putExtra("report_fromid", fromid);
                        inten.putExtra("report_label", label);
                        inten.putExtra("report_position", position1);
                        inten.putExtra("Url", url);
                        getContext().startActivity(inten);
                        return;
                    }
                }
                // Like RecommendGridItem, this start is guarded, so an unmatched intent opens
                // nothing.
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed activity handles this URL.
                }
            }
        }
    }

    /**
     * Stores data for openItem before loading, so a tap opens the newest item even while its
     * picture is still loading. Models 1, 2 and 3 use the same size and placeholder, and any other
     * model stores the data without loading a picture.
     */
    public void loadImage(Object data, int model) {
        this.data = data;
        if (data instanceof PicInfo) {
            PicInfo picInfo = (PicInfo) data;
            if (picInfo != null) {
                switch (model) {
                    case 3:
                    case 1:
                        // Scales the picture URL to the group's item size and passes whether image
                        // loading is enabled for the group's context.
                        ImageLoader.getInstance().loadResource(
                                switcher,
                                unnamed.ImageLoader.loadModelWithScale(picInfo.getPicUrl(), group.itemWidth, group.itemHeight),
                                R.drawable.place_holder_subject, ContextUtils.isImageLoadEnabled(group.context)
                        );
                        break;
                    case 2:
                        ImageLoader.getInstance().loadResource(
                                switcher,
                                unnamed.ImageLoader.loadModelWithScale(picInfo.getPicUrl(), group.itemWidth, group.itemHeight),
                                R.drawable.place_holder_subject, ContextUtils.isImageLoadEnabled(group.context)
                        );
                        break;
                }
            }
        } else if (data instanceof BannerInfo) {
            BannerInfo bannerInfo = (BannerInfo) data;
            if (bannerInfo != null) {
                switch (model) {
                    case 3:
                    case 1:
                        ImageLoader.getInstance().loadResource(
                                switcher,
                                unnamed.ImageLoader.loadModelWithScale(bannerInfo.getPicUrl(), group.itemWidth, group.itemHeight),
                                R.drawable.place_holder_subject, ContextUtils.isImageLoadEnabled(group.context));
                        break;
                    case 2:
                        ImageLoader.getInstance().loadResource(
                                switcher,
                                unnamed.ImageLoader.loadModelWithScale(bannerInfo.getPicUrl(), group.itemWidth, group.itemHeight),
                                R.drawable.place_holder_subject, ContextUtils.isImageLoadEnabled(group.context)
                        );
                        break;
                }
            }
        }
    }

    @Override
    public View makeView() {
        // Each view starts at the group's item size and is center-cropped; once a bitmap is set,
        // AspectImageView remeasures its height to the picture's ratio.
        AspectImageView iv = new AspectImageView(this, group.context);
        FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams(group.itemWidth, group.itemHeight);
        iv.setLayoutParams(param1);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return iv;
    }
}
