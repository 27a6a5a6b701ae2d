/*
 * Binds MainActivity's navigation bar and account tab from a view by id and releases the activity
 * reference on unbind.
 */
package com.example.music_school_universal.silencemusicschool.Main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.music_school_universal.silencemusicschool.R;
import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;

public class MainActivity_ViewBinding implements Unbinder {

    private MainActivity target;


    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        // Throws if a view with this id is missing or has another type.
        target.bottomNav = Utils.findRequiredViewAsType(source, R.id.top_navigation_constraint, "field 'bottomNav'", BubbleNavigationConstraintView.class);
        target.bottomAccount = Utils.findRequiredViewAsType(source, R.id.bottomAccount, "field 'bottomAccount'", BubbleToggleView.class);
    }

    @Override
    public void unbind() {
        // Only the activity reference is cleared; the view fields set on it keep their values.
        target = null;
    }
}
