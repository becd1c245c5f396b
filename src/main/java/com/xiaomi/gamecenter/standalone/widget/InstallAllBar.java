/*
 * Inflates a bottom bar holding one button and a label, and sends button clicks to
 * InstallAllClickListener, constructed with this bar. setGames copies an array into the
 * package-visible gameList, setButtonType switches the button background and label between
 * install-all (type 0) and update-all (type 1), and setPage records a page string. pendingIntent
 * and pendingFlag are package-visible and are not set here.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.GameInfo;

import java.util.ArrayList;

public class InstallAllBar extends LinearLayout {
	private Context context;
	Intent pendingIntent;
	int buttonType;
	boolean pendingFlag;
	private Button installButton;
	private TextView labelView;
	String page;
	ArrayList gameList;
	
	public InstallAllBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }
	
	public InstallAllBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }
	
    public InstallAllBar(Context context) {
        super(context);
        this.context = context;
        initViews();
    }
    
    private void initViews() {
    	// Inflated without a root and added afterwards, so findViewById on this bar reaches the
    	// button and label.
    	View layout = inflate(getContext(), R.layout.list_bottom_bar, null);
		addView(layout);
		installButton = (Button) findViewById(R.id.install_button);
		labelView = (TextView) findViewById(R.id.install_text);
		installButton.setOnClickListener(new InstallAllClickListener(this));
    }
    
    public void setGames(Object[] gameList, boolean isAccountPage) {
    	// && binds tighter than ||, so the list is rebuilt for a non-empty array or for any
    	// non-account page; an account page with a null or empty array hides the bar instead.
    	if (gameList != null && gameList.length > 0 || !isAccountPage) {
			// A new list is made on every accepted call; 20 is only the starting capacity.
			this.gameList = new ArrayList(20);
			if (isAccountPage) {
				setVisibility(View.VISIBLE);
			}
			if (gameList != null) {
				for (Object object : gameList) {
					// Each element is cast to GameInfo, so an element of any other type throws
					// ClassCastException.
					this.gameList.add((GameInfo) object);
				}
			}
		} else {
			setVisibility(View.GONE);
		}
    }
    
    public void setButtonType(int type) {
		buttonType = type;
		// Types other than 0 and 1 are stored but leave the button and label as they were.
		if (buttonType == 0) {
			installButton.setBackgroundResource(R.drawable.install_all_bg);
			labelView.setText(R.string.install_all);
		} else if (buttonType == 1) {
			installButton.setBackgroundResource(R.drawable.update_all_bg);
			labelView.setText(R.string.update_all);
		}
	}
    
    public void setPage(String from){
    	page= from;
    }
}
