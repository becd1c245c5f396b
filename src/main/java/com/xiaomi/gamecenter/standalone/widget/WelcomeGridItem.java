/*
 * One item of the welcome grid, built in code inside a centered inner container: an icon switcher
 * with a one-line title underneath, a check button overlapping the icon's lower right corner, and
 * an installed tag over the icon. The item's selected state is the check button's selected state.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.xiaomi.gamecenter.standalone.R;

/**
 * 迎新演示页面的项目
 */
public class WelcomeGridItem extends FrameLayout implements ViewSwitcher.ViewFactory {

  private RelativeLayout container;
  private RelativeLayout iconContainer;
  private ImageSwitcher iconSwitcher;
  private QTextView titleView;
  private CheckImageView checkButton;
  private ImageView installedTag;
  private Context context;

  public WelcomeGridItem(Context context) {
    super(context);
    this.context = context;
    buildLayout();
  }

  public WelcomeGridItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    buildLayout();
  }

  /**
   * Every size comes from a dimension resource; the check button offsets cx and cy set both the
   * inner container's extra width and how far the button hangs outside the icon.
   */
  private void buildLayout() {
    int cbtnWlen = getResources().getDimensionPixelSize(
        R.dimen.welcome_check_btn_width);
    int cbtnHlen = getResources().getDimensionPixelSize(
        R.dimen.welcome_check_btn_height);
    int iconlen = getResources().getDimensionPixelSize(R.dimen.icon_size);
    int padding = getResources().getDimensionPixelSize(
        R.dimen.welcome_img_padding_right);
    int cx = getResources().getDimensionPixelSize(
        R.dimen.welcome_checkbutton_offset_x);
    int cy = getResources().getDimensionPixelSize(
        R.dimen.welcome_checkbutton_offset_y);

    container = new RelativeLayout(context);
    addView(container, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    // The width is the icon plus cx on each side so the overhanging check button still fits; for
    // example, a 48 px icon with cx of 6 px gives 60 px.
    RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(iconlen + 2 * cx, LayoutParams.WRAP_CONTENT);
    iconContainer = new RelativeLayout(context);
    containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    container.addView(iconContainer, containerParams);

    // 初始化标题/图像
    RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconlen, iconlen);
    iconSwitcher = new ImageSwitcher(context);
    // Id 1 is the anchor for the title's BELOW rule and for the check button's ALIGN_RIGHT and
    // ALIGN_BOTTOM rules, so it must stay in step with them.
    iconSwitcher.setId(1);
    iconSwitcher.setFactory(this);
    iconSwitcher.setInAnimation(context, R.anim.appear);
    iconSwitcher.setOutAnimation(context, R.anim.disappear);
    iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    iconContainer.addView(iconSwitcher, iconParams);

    RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    titleView = new QTextView(context);
    // Capping the width at the icon size, with a single line and an end ellipsis, keeps long names
    // from widening the item.
    titleView.setMaxWidth(iconlen);
    titleView.setLines(1);
    titleView.setEllipsize(TextUtils.TruncateAt.END);
    titleView.setAdaptationTextSizeBySP(10);
    titleView
        .setTextColor(getResources().getColor(R.color.text_color_primary));
    titleParam.setMargins(0, padding, 0, 0);
    titleParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
    titleParam.addRule(RelativeLayout.BELOW, 1);
    iconContainer.addView(titleView, titleParam);

    checkButton = new CheckImageView(this, context);
    RelativeLayout.LayoutParams checkbtnParams = new RelativeLayout.LayoutParams(cbtnWlen, cbtnHlen);
    checkbtnParams.addRule(RelativeLayout.ALIGN_RIGHT, 1);
    checkbtnParams.addRule(RelativeLayout.ALIGN_BOTTOM, 1);
    // Negative right and bottom margins push the button past the icon's right edge by cx and below
    // its bottom edge by cy.
    checkbtnParams.setMargins(0, 0, -cx, -cy);
    iconContainer.addView(checkButton, checkbtnParams);

    // 已安装标志
    RelativeLayout.LayoutParams installedTagParams = new RelativeLayout.LayoutParams(iconlen, iconlen);
    installedTag = new ImageView(context);
    installedTag.setImageResource(R.drawable.tag_installed);
    installedTagParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    iconContainer.addView(installedTag, installedTagParams);
    installedTag.setVisibility(View.GONE);

  }

  @Override
  public boolean isSelected() {
    return checkButton.isSelected();
  }

  @Override
  public View makeView() {
    ImageView i = new ImageView(context);
    i.setLayoutParams(new FrameLayout.LayoutParams(
        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
    return i;
  }
}
