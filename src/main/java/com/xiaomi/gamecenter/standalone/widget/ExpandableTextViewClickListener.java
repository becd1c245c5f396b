/*
 * Expands the text view on click, hides its expand button so it cannot be used again, and then
 * notifies the expand listener if one is set.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.view.View;

/**
 * 
 * 可扩展的文本视图点击监听器。
 * 
 *
 */
class ExpandableTextViewClickListener implements View.OnClickListener {
	final ExpandableTextView textView;
	
	ExpandableTextViewClickListener(ExpandableTextView textView) {
		this.textView = textView;
	}
	
	@Override
	public void onClick(View v) {
		textView.setExpanded(true);
		textView.expandButton.setVisibility(View.GONE);
		// The listener is optional and is called only after the view is already expanded.
		if (textView.expandListener != null) {
			textView.expandListener.onToggle(textView);
		}
	}

}
