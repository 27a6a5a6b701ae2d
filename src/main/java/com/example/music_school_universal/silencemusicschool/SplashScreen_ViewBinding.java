/*
 * ButterKnife binding for SplashScreen. The constructor looks up the logo image and the splash
 * text by id in the given root view and stores them in the activity's fields. unbind nulls both
 * fields and the target, so calling it twice throws IllegalStateException.
 */
package com.example.music_school_universal.silencemusicschool;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashScreen_ViewBinding implements Unbinder {
    private SplashScreen target;

    public SplashScreen_ViewBinding(SplashScreen target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imageView'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.txt_splash, "field 'textView'", TextView.class);
    }

    public void unbind() {
        SplashScreen target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.imageView = null;
            target.textView = null;
        }
    }
}
