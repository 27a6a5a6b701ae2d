/*
 * ButterKnife binding for ChooseLang. The constructor looks up the card view by id in the given
 * root view and stores it in the activity's field. unbind clears that field and the target, so a
 * second call throws IllegalStateException.
 */
package com.example.music_school_universal.silencemusicschool;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChooseLang_ViewBinding implements Unbinder {
    private ChooseLang target;

    public ChooseLang_ViewBinding(ChooseLang target, View source) {
        this.target = target;

        target.cardviewChooseLang = Utils.findRequiredViewAsType(source, R.id.cardview_chooseLang, "field 'cardviewChooseLang'", CardView.class);
    }

    public void unbind() {
        ChooseLang target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.cardviewChooseLang = null;
        }
    }
}
