/*
 * Wires the login fragment to its layout. The constructor finds each of thirteen views in the
 * given root by id, checks its type and stores it into the matching FragmentLogin field. unbind
 * then drops the binding's reference to the fragment. Because the fields are written directly,
 * FragmentLogin must keep them non-private and in this package, and every id must exist in
 * whichever layout is passed in.
 */
package com.example.music_school_universal.silencemusicschool.Login.Fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.music_school_universal.silencemusicschool.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FragmentLogin_ViewBinding implements Unbinder {
    private FragmentLogin target;

    /**
     * Expects the root inflated from fragment_login. Any id that is missing, or whose view has
     * another type, makes findRequiredViewAsType fail with a message naming the quoted field.
     */
    public FragmentLogin_ViewBinding(FragmentLogin target, View source) {
        this.target = target;

        target.framelogin = Utils.findRequiredViewAsType(source, R.id.framelogin, "field 'framelogin'", FrameLayout.class);
        target.frameContactUs = Utils.findRequiredViewAsType(source, R.id.frame_contactUs, "field 'frameContactUs'", FrameLayout.class);
        target.layoutCons = Utils.findRequiredViewAsType(source, R.id.layoutCons, "field 'layoutCons'", ConstraintLayout.class);
        target.cardviewLogin = Utils.findRequiredViewAsType(source, R.id.cardview_login, "field 'cardviewLogin'", CardView.class);
        target.txtForgotPass = Utils.findRequiredViewAsType(source, R.id.txtForgotPass, "field 'txtForgotPass'", TextView.class);
        // Field names and ids do not always match (progressBar is bound to progressBarLogin), so
        // pair them by the quoted field text.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBarLogin, "field 'progressBar'", ProgressBar.class);
        target.txtBtnLogin = Utils.findRequiredViewAsType(source, R.id.txtBtnLogin, "field 'txtBtnLogin'", TextView.class);
        target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", TextInputEditText.class);
        target.edtPass = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'edtPass'", TextInputEditText.class);
        // txtInputEmail wraps the username field; FragmentLogin gives it the
        // email-or-national-code hint.
        target.txtInputEmail = Utils.findRequiredViewAsType(source, R.id.txt_inputEmail, "field 'txtInputEmail'", TextInputLayout.class);
        target.txtInputPass = Utils.findRequiredViewAsType(source, R.id.txt_inputPass, "field 'txtInputPass'", TextInputLayout.class);
        target.showcaseClick = Utils.findRequiredViewAsType(source, R.id.showcase_click, "field 'showcaseClick'", ImageView.class);
        target.titleLogin = Utils.findRequiredViewAsType(source, R.id.title_login, "field 'titleLogin'", TextView.class);
    }

    @Override
    public void unbind() {
        // Only the stored target is cleared; the views already in the fragment's fields stay
        // there.
        target = null;
    }
}
