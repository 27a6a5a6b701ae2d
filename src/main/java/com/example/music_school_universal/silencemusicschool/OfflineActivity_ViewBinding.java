/*
 * ButterKnife binding for OfflineActivity. The constructor finds the card, the button text and the
 * progress bar by id in the given root view. It assigns them to the activity's package-private
 * fields and fails if any view is missing or has another type. unbind nulls those fields and the
 * target, so a second call throws IllegalStateException.
 */
package com.example.music_school_universal.silencemusicschool;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OfflineActivity_ViewBinding implements Unbinder {
    private OfflineActivity target;

    public OfflineActivity_ViewBinding(OfflineActivity target, View source) {
        this.target = target;

        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView_try_connection, "field 'cardView'", CardView.class);
        target.txtBtnOffline = Utils.findRequiredViewAsType(source, R.id.txtBtnOffline, "field 'txtBtnOffline'", TextView.class);
        target.progressBarOffline = Utils.findRequiredViewAsType(source, R.id.progressBarOffline, "field 'progressBarOffline'", ProgressBar.class);
    }

    public void unbind() {
        OfflineActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.cardView = null;
            target.txtBtnOffline = null;
            target.progressBarOffline = null;
        }
    }
}
