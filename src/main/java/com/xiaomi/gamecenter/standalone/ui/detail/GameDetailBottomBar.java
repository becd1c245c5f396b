/*
 * Builds the detail screen's bottom bar from a layout: a permission button on the left, a share
 * button on the right, and an ActionBottomButton in the middle whose reportInfo carries the page's
 * tracking values. The four report fields are copied into the middle button once at inflation and
 * again whenever setReportParams runs, with page fixed to "detail". bindGameInfo passes a game
 * straight to the middle button, while setGameInfo only stores it on the bar.
 */
package com.xiaomi.gamecenter.standalone.ui.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.widget.ActionBottomButton;

public class GameDetailBottomBar extends LinearLayout {
	protected GameInfo gameInfo;
	protected Button firstButton;
	protected ActionBottomButton middleButton;
	protected Button lastButton;
	Context context;
	
	public GameDetailBottomBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

	public GameDetailBottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	public GameDetailBottomBar(Context context) {
        super(context);
        this.context = context;
        initViews();
    }
	
	private void initViews() {
		View bodyView = inflate(getContext(),
				R.layout.app_detail_bottom_bar, null);
		addView(bodyView);
		firstButton = (Button) findViewById(R.id.first_button);
		firstButton.setBackgroundResource(R.drawable.ic_menu_permission);
		firstButton.setOnClickListener(new BottomBarPermissionListener(this));
		lastButton = (Button) findViewById(R.id.last_button);
		lastButton.setBackgroundResource(R.drawable.ic_menu_share);
		lastButton.setOnClickListener(new BottomBarShareListener(this));
		middleButton = (ActionBottomButton) findViewById(R.id.middle_button);
		// At construction the report fields have not been assigned yet, so these copies hold null
		// until setReportParams writes them again.
		middleButton.reportInfo.from = reportFrom;
		middleButton.reportInfo.fromId = reportFromId;
		middleButton.reportInfo.label = reportLabel;
		middleButton.reportInfo.position = reportPosition;
		middleButton.reportInfo.page = "detail";
	}

	public void setGameInfo(GameInfo gameInfo) {
		// A null argument is ignored, so the previously stored game stays in place.
		if (gameInfo != null) {
			this.gameInfo = gameInfo;
		}
	}
	
	public void setReportParams(String from, String fromId, String label, String position) {
		reportFrom = from;
		reportFromId = fromId;
		reportLabel = label;
		reportPosition = position;
		if (middleButton != null) {
			middleButton.reportInfo.from = reportFrom;
			middleButton.reportInfo.fromId = reportFromId;
			middleButton.reportInfo.label = reportLabel;
			middleButton.reportInfo.position = reportPosition;
			middleButton.reportInfo.page = "detail";
		}
	}
	
	/**
	 * Binding goes only to the middle button and the stored gameInfo is left unchanged, so callers
	 * use setGameInfo as well.
	 */
	public void bindGameInfo(GameInfo gameInfo2) {
		middleButton.bind(gameInfo2);
	}
	
	String reportFrom;
	String reportFromId;
	String reportLabel;
	String reportPosition;
}
