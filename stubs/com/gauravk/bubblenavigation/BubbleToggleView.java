// Stand-in for BubbleNavigation's BubbleToggleView (library not served here):
// a plain tab with a title from android:text, an optional badge and an active look.
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BubbleToggleView extends LinearLayout {
    private final TextView titleView;
    private final TextView badgeView;

    public BubbleToggleView(Context context) {
        this(context, null);
    }

    public BubbleToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        CharSequence title = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            title = a.getText(0);
            a.recycle();
        }
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.DKGRAY);
        addView(titleView);

        badgeView = new TextView(context);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setBackgroundColor(Color.RED);
        badgeView.setTextSize(10);
        badgeView.setPadding(6, 0, 6, 0);
        badgeView.setVisibility(View.GONE);
        addView(badgeView);

        setActive(false);
    }

    public void setBadgeText(String text) {
        badgeView.setText(text);
        badgeView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * In the library, activating a tab animates the bubble open and shows a title that stays
     * hidden while inactive; in this stub the title always shows, and only its weight, its color
     * and a flat background change, at once.
     */
    public void setActive(boolean active) {
        titleView.setTypeface(null, active ? Typeface.BOLD : Typeface.NORMAL);
        titleView.setTextColor(active ? Color.BLACK : Color.DKGRAY);
        setBackgroundColor(active ? Color.LTGRAY : Color.TRANSPARENT);
    }
}
