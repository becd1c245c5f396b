/*
 * Measures a screenshot image so that its width is the owning shot's item width and its height
 * keeps the bitmap's aspect ratio. On each measure pass that has an image, it also resets layout
 * params on every row of the owning shot and asks each row to lay out again. Without an image it
 * falls back to the default ImageView measuring.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xiaomi.gamecenter.standalone.R;

/**
 * 
 * 可扩展的游戏详情页游戏截屏项截屏图片视图。
 * 
 *
 */
class ExpandableScreenShotImageView extends ImageView {
	/**
	 * Shared with the item that created this view; itemWidth and rows are read from it on each
	 * measure.
	 */
	final ExpandableScreenShot shot;
	
	/**
	 * 构造一个可扩展的游戏详情页游戏截屏项截屏图片视图对象。
	 * 
	 * @param context 上下文环境
	 */
	public ExpandableScreenShotImageView(ExpandableScreenShot shot, Context context) {
		super(context);
		this.shot = shot;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 图片背景时
		BitmapDrawable bd = (BitmapDrawable)this.getDrawable();
		// With no drawable yet, such as before the image has loaded, the default measuring
		// applies; a drawable that is not a BitmapDrawable fails the cast above.
		if (bd == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			// 取得图片大小
			Bitmap b = bd.getBitmap();
			// 取得想要缩放的宽度
			int width = shot.itemWidth;
			// 取得图片的宽高比
			float scale = (float)width / b.getWidth();
			// The float cast keeps the ratio from being truncated by integer division. For
			// example, itemWidth 300 and a 600 x 400 bitmap give scale 0.5 and a height of 200.
			int heightMeasureTmp = (int)(b.getHeight() * scale);  
			// 取得想要缩放的高度  
			this.setMeasuredDimension(width, heightMeasureTmp);
			// 线性布局的外边界
			int margin = this.getResources().getDimensionPixelSize(R.dimen.common_padding_medium);
			// 截屏图片行数
			int rows = shot.rows.length;
			// 线性布局的布局参数
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// One LayoutParams object is passed to all rows, and the top margin is set on it only
			// from the second pass on.
			for (int i = 0; i < rows; i++) {
				if (i > 0) {
					// 第一行以外的行的外侧加间隔
					lp.setMargins(0, margin, 0, 0);
				}
				// 截屏行对象的布局参数
				shot.rows[i].setLayoutParams(lp);
				// 重新布置截屏行对象
				shot.rows[i].requestLayout();
			}
		}
	}

}
