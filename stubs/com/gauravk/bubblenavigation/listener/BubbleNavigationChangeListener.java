// Stand-in for BubbleNavigation's BubbleNavigationChangeListener (library not served here):
// told which tab was tapped.
package com.gauravk.bubblenavigation.listener;

import android.view.View;

public interface BubbleNavigationChangeListener {
    void onNavigationChanged(View view, int position);
}
