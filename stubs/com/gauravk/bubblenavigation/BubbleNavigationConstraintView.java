// Stand-in for BubbleNavigation's BubbleNavigationConstraintView (library not served here):
// keeps one of its BubbleToggleView children active and reports taps.
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;
import java.util.ArrayList;
import java.util.List;

public class BubbleNavigationConstraintView extends ConstraintLayout {
    private final List<BubbleToggleView> toggles = new ArrayList<>();
    private BubbleNavigationChangeListener listener;

    public BubbleNavigationConstraintView(Context context) {
        super(context);
    }

    public BubbleNavigationConstraintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        toggles.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BubbleToggleView) {
                toggles.add((BubbleToggleView) child);
            }
        }
        for (int i = 0; i < toggles.size(); i++) {
            BubbleToggleView toggle = toggles.get(i);
            toggle.setActive(i == 0);
            int position = i;
            toggle.setOnClickListener(v -> select(position));
        }
    }

    public void setNavigationChangeListener(BubbleNavigationChangeListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        for (int i = 0; i < toggles.size(); i++) {
            toggles.get(i).setActive(i == position);
        }
        // Tapping the tab that is already active notifies the listener again in this stub, unlike
        // BubbleNavigation, which returns without notifying.
        if (listener != null) {
            listener.onNavigationChanged(toggles.get(position), position);
        }
    }
}
