package com.branerix.spanish_language.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A menu button whose items show when it is pressed and hide when it is pressed again or when an
 * item is chosen.
 */
public class RayMenu extends LinearLayout {
	private boolean expanded;

	public RayMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		Button button = new Button(context);
		button.setText("Menu");
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button only switches between shown and hidden.
				show(!expanded);
			}
		});
		addView(button);
	}

	public void addItem(View item, final OnClickListener listener) {
		// A new item takes the current state, so it matches the items already there.
		item.setVisibility(expanded ? VISIBLE : GONE);
		item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the items before the listener runs, whatever the listener then opens.
				show(false);
				listener.onClick(v);
			}
		});
		addView(item);
	}

	private void show(boolean expand) {
		expanded = expand;
		// Starts at 1 because child 0 is the menu button, which must stay visible.
		for (int i = 1; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(expand ? VISIBLE : GONE);
		}
	}
}
