/*
 * Displays one game in the guess grid as an icon switcher above a single-line name. setGameInfo,
 * which refresh also calls, stores the game and loads its icon through the shared image loader,
 * preferring the HD icon URL. openDetail uses the stored game to start the detail tab activity,
 * passing the grid's game id as the source, and then reports a statistics event. Views for the
 * switcher are produced by makeView when the factory is set in initViews.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher.ViewFactory;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.ui.detail.GameDetailTabActivity;

import unnamed.ContextUtils;
import unnamed.ImageLoader;
import unnamed.ReportEvent;
import unnamed.ReportManager;
import unnamed.ReportType;

/**
 * 猜你喜欢游戏表格项视图。
 * 
 *
 */
class GuesstGridItemView extends LinearLayout implements ViewFactory {
	/**
	 * Its gameId is sent as the source id both in the detail intent and in the report.
	 */
	final GuesstGridView grid;
	
	private ImageSwitcher imageSwitcher;
	private TextView title;	
	
	/**
	 * Set by setGameInfo and read by the item click listener and by openDetail.
	 */
	GameInfo info;
	
	public GuesstGridItemView(GuesstGridView grid, Context context) {
		super(context);
		//猜你喜欢游戏表格视图
		this.grid = grid;
		//初始化视图
		initViews();
	}

	/** 构造一个猜你喜欢游戏表格项视图对象。
	 * 
	 * @param context 上下文环境
	 * @param attrs 属性集对象
	 */
	public GuesstGridItemView(GuesstGridView grid, Context context, AttributeSet attrs) {
		super(context, attrs);
		//猜你喜欢游戏表格视图
		this.grid = grid;
		//初始化视图
		initViews();
	}
	
	/** 构造一个猜你喜欢游戏表格项视图对象。
	 * 
	 * @param context 上下文环境
	 * @param attrs 属性集对象
	 * @param defStyle 样式
	 */
	public GuesstGridItemView(GuesstGridView grid, 
			Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		//猜你喜欢游戏表格视图
		this.grid = grid;
		//初始化视图
		initViews();
	}
	
	
	/**
	 * Builds the vertical layout: a relative layout that centres a square icon switcher of
	 * icon_size, then the title below it.
	 */
	private void initViews() {
		//布局参数
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		//图标
		int  icon_size = getResources().getDimensionPixelSize(R.dimen.icon_size);
		//图标上边需留出空隙
		int padding_top = getResources().getDimensionPixelSize(R.dimen.welcome_img_padding_right);
		//设置线性垂直布局
		setOrientation(LinearLayout.VERTICAL);
		//相对布局对象
		RelativeLayout relativeLayout = new RelativeLayout(getContext());
		addView(relativeLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT));
		//视图切换器布局参数
		RelativeLayout.LayoutParams relativeLayoutParams = 
				new RelativeLayout.LayoutParams(icon_size, icon_size);
		relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		//切换器对象
		imageSwitcher = new ImageSwitcher(getContext());
		// Setting the factory calls makeView for the switcher's two image views; the foreground is
		// then drawn over the icon.
		imageSwitcher.setFactory(this);
		imageSwitcher.setForeground(getResources().getDrawable(R.drawable.icon_fg));
		//定义切换切图时在出现时的动画
		imageSwitcher.setInAnimation(getContext(), R.anim.appear);
		//定义切换切图时在消灭时的动画
		imageSwitcher.setOutAnimation(getContext(), R.anim.disappear);
		//将切换器对象放入相对布局视图中
		relativeLayout.addView(imageSwitcher, relativeLayoutParams);
		//布局参数
		lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		//名称对象
		title = new TextView(getContext());
		//字体大小
		title.getPaint().setTextSize(
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, 
						getResources().getDisplayMetrics()));
		//最大宽度
		title.setMaxWidth(icon_size + (int)title.getPaint().getTextSize());	        
		//重心
		title.setGravity(Gravity.CENTER);		        
		//表格项标题行数
		title.setLines(1);		        
		// The title keeps to one line and is cut with an ellipsis at the end. Its maximum width is
		// icon_size plus the text size in pixels; for example, with a 96 px icon and 12sp at
		// density 2, that is 96 + 24 = 120 px.
		title.setEllipsize(TruncateAt.END);
		title.setTextColor(getResources().getColor(R.color.text_color_primary));
		//水平重心
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		//上外边界留出空隙
	    lp.setMargins(0, padding_top, 0, 0);
		//将名称对象放入猜你喜欢游戏表格项视图中
		addView(title, lp);		
       	
	}

	/** 
	 * 打开用户点击的游戏项的游戏详情
	 */
	public void openDetail() {
		// Before any game is set, a tap does nothing.
		if (info != null) {
			//跳转到包含游戏详情等信息的选项卡
			Intent intent = new Intent(getContext(), GameDetailTabActivity.class);
          //额外的信息头标题为“游戏详情”
			intent.putExtra("extra_title", getContext().getString(R.string.game_detail_title));
			//游戏号
			intent.putExtra("gameId", info.getGameId());			
			//来源页面
			intent.putExtra("report_from", "game_detail");
			// 来源ID
			intent.putExtra("report_fromid", grid.gameId);
			//跳转到包含游戏详情等信息的选项卡
			getContext().startActivity(intent);
			// 上报统计数据
			ReportManager.getInstance().reportEventWithParams(
					ReportEvent.create(
							ReportType.statistics,
							"game_detail",
							grid.gameId, 
							null, 
							"game_detail",
							info.getGameId(), 
							null), null, "guess");
		}
	}

	/**
	 * 设置游戏信息。
	 * 
	 * @param info 游戏信息
	 */
	public void setGameInfo(GameInfo info) {
		//取得当前的游戏信息
		this.info = info;
		//设置游戏的高清图片URL
		if (!TextUtils.isEmpty(info.getHdIconUrl())){
			// The HD icon is always requested with true for the last argument, while the plain
			// icon passes whether WiFi is connected; info must not be null, since it is
			// dereferenced here.
			com.xiaomi.gamecenter.standalone.data.ImageLoader.getInstance().loadResource(imageSwitcher, 
					ImageLoader.loadIconWithMask(info.getHdIconUrl()), 
					R.drawable.place_holder_icon, true);
		} else {
			com.xiaomi.gamecenter.standalone.data.ImageLoader.getInstance().loadResource(
					//将图片显示在图片切换器中
					imageSwitcher, 
					// 创建游戏图标影像加载参数对象
					ImageLoader.loadIcon(info.getIconUrl()),
					//默认游戏图标
					R.drawable.place_holder_icon, ContextUtils.isWifiConnected(getContext()));
		}				
        //设置游戏名
		title.setText(info.getName());	
	}
	
	

	/**
	 * 刷新视图。 
	 * 
	 * @param info 游戏信息
	 */
	public void refresh(GameInfo info) {
		// Rebinding reruns the full setup, including the icon load, for the new game.
		setGameInfo(info);
	}

	/**
	 * Each view fills the switcher and is centred in it; the switcher's size comes from icon_size.
	 */
	@Override
	public View makeView() {
		//创建图片对象
		ImageView imageView = new ImageView(getContext());
		FrameLayout.LayoutParams coverLayout = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		coverLayout.gravity = Gravity.CENTER;
		imageView.setLayoutParams(coverLayout);
		return imageView;
	}		

}
