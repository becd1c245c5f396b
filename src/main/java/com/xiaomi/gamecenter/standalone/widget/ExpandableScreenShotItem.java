/*
 * Builds one expandable screenshot cell as a frame holding an image switcher, with a centred video
 * play icon on top of it. Each of the switcher's image views comes from makeView, which gives it
 * the owning shot so that it can size itself. setScreenShot stores the screenshot as the view's
 * tag, shows or hides the play icon by screenshot type, and asks the shared image loader to fill
 * the switcher, or shows the placeholder when given null.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher.ViewFactory;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.GameInfo;

import unnamed.ContextUtils;
import unnamed.ImageLoader;

/**
 * 
 * 可扩展的游戏详情页游戏截屏项。
 * 
 *
 */
class ExpandableScreenShotItem extends FrameLayout implements ViewFactory {
	/**
	 * Must be assigned before initViews, because the switcher's factory calls makeView, which
	 * reads this field.
	 */
	final ExpandableScreenShot shot;
	
	/**
	 * Kept so setScreenShot can toggle its visibility for each screenshot.
	 */
	ImageView playIcon;	
	ImageSwitcher imageSwitcher;
	GameInfo.ScreenShot screenShot;
	
	/**
	 * 构造一个可扩展的游戏详情页游戏截屏项对象。
	 * 
	 * @param context 上下文环境
	 */
	@SuppressWarnings("deprecation")
	public ExpandableScreenShotItem(ExpandableScreenShot shot, Context context) {
		super(context);
		this.shot = shot;
		// Draws the item foreground over both the image and the play icon.
		this.setForeground(getContext().getResources().getDrawable(R.drawable.recommend_fg_width_item));
		initViews();
	}


	/** 构造一个可扩展的游戏详情页游戏截屏项对象。
	 * 
	 * @param context 上下文环境
	 * @param attrs 属性集对象
	 */
	@SuppressWarnings("deprecation")
	public ExpandableScreenShotItem(ExpandableScreenShot shot, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.shot = shot;
		this.setForeground(getContext().getResources().getDrawable(R.drawable.recommend_fg_width_item));
		initViews();
	}

	/**
	 * 初始化视图。
	 */
	private void initViews() {
		//截屏项图反切换器
		imageSwitcher = new ImageSwitcher(getContext());
		// Setting the factory makes ViewSwitcher create its two child views right away through
		// makeView.
		imageSwitcher.setFactory(this);
		//截屏项图反切换器进入和退出时使用的动画
		imageSwitcher.setInAnimation(getContext(), R.anim.appear);
		// The loader shows images in the switcher, and these animations are used as one image
		// replaces another.
		imageSwitcher.setOutAnimation(getContext(), R.anim.disappear);
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		//将截屏项图反切换器加入该对象中
		addView(imageSwitcher, lp);		
		//相对布局对象
		RelativeLayout relativeLayout = new RelativeLayout(getContext());
		// Added after the switcher, so the FrameLayout draws it and the play icon above the image.
		addView(relativeLayout);		
		RelativeLayout.LayoutParams relativeLp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		//视频播放键
		playIcon = new ImageView(getContext());
		//设置视频播放键图片
		playIcon.setBackgroundResource(R.drawable.video_play_button);
		// Keeps the play icon centred over the screenshot whatever its size.
		relativeLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		//将视频播放键加入该对象中
		relativeLayout.addView(playIcon, relativeLp);		
	}

	/**
	 * 设置目前的游戏截屏。
	 * 
	 * @param screenShot 待设置的游戏截屏
	 */
	public void setScreenShot(GameInfo.ScreenShot screenShot) {
		// The tag carries the screenshot to whatever reads it when the item is clicked.
		this.screenShot = screenShot;
		if (this.screenShot != null) {
			// 待设置的点击对象标记为当前的点击对象
			this.setTag(this.screenShot);
			// 播放键可视状态
			if (screenShot.getType() == 1) {
				// Type 1 hides the icon and type 2 shows it; any other type leaves the visibility
				// as it was.
				playIcon.setVisibility(View.GONE);
			} else if (screenShot.getType() == 2) {
				playIcon.setVisibility(View.VISIBLE);
			}
			// WiFi模式
			boolean isWifi = ContextUtils.isWifiConnected(getContext());
			// 取得图片加载器的实例
			com.xiaomi.gamecenter.standalone.data.ImageLoader imageManager = com.xiaomi.gamecenter.standalone.data.ImageLoader.getInstance();
			// 在图片加载器中加载图片
			imageManager.loadResource(
					//将图片显示在图片切换器中
					imageSwitcher, 
					// 创建截屏图片加载参数对象
					ImageLoader.loadPlain(screenShot.getUrl()),
					//默认截屏图片
					R.drawable.place_holder_screen, isWifi);
		} else {
			// A null screenshot clears the field and shows the placeholder; the tag and the play
			// icon are left unchanged.
			com.xiaomi.gamecenter.standalone.data.ImageLoader.getInstance().showPlaceholder(imageSwitcher,
					R.drawable.place_holder_screen);	
		}
	}	

	/**
	 * Each view is built with the shared shot, so the measuring in ExpandableScreenShotImageView
	 * can size it.
	 */
	@Override
	public View makeView() {
		// 创建截屏图片
		ExpandableScreenShotImageView sw = new ExpandableScreenShotImageView(shot, getContext());
		LayoutParams coverLayout = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		coverLayout.gravity = Gravity.CENTER;
		sw.setLayoutParams(coverLayout);
		// FIT_CENTER scale type scales the bitmap to fit the view; the size comes from the measuring in
		// ExpandableScreenShotImageView.
		sw.setScaleType(ScaleType.FIT_CENTER);
		// Lets the view bounds follow the bitmap's aspect ratio within the measured size.
		sw.setAdjustViewBounds(true);
		return sw;
	}

}
