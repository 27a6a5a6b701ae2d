/*
 * Wires the forgot-password fragment to its layout. The constructor looks up each view in the
 * given root by id, checks its type and assigns it straight into the fragment's fields. unbind
 * then releases the binding's hold on the fragment. The fields are written directly, so they must
 * stay non-private in the fragment, and this class must stay in the same package.
 */
package com.example.music_school_universal.silencemusicschool.Login.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.music_school_universal.silencemusicschool.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FragmentForgetPass_ViewBinding implements Unbinder {
    private FragmentForgetPass target;

    /**
     * source must be the inflated root that holds every id below. ButterKnife's
     * findRequiredViewAsType fails with an error naming the quoted field when an id is absent or
     * its view has another type. A layout change that drops or retypes one of these views
     * therefore breaks binding here.
     */
    public FragmentForgetPass_ViewBinding(FragmentForgetPass target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarForgetPass, "field 'toolbar'", Toolbar.class);
        target.cardviewForget = Utils.findRequiredViewAsType(source, R.id.cardview_Forget, "field 'cardviewForget'", CardView.class);
        target.txtBtnForget = Utils.findRequiredViewAsType(source, R.id.txtBtnForget, "field 'txtBtnForget'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBarForget, "field 'progressBar'", ProgressBar.class);
        target.edtInputEmailForget = Utils.findRequiredViewAsType(source, R.id.edt_inputEmailForget, "field 'edtInputEmailForget'", TextInputEditText.class);
        target.txtInputEmailForget = Utils.findRequiredViewAsType(source, R.id.txt_inputEmailForget, "field 'txtInputEmailForget'", TextInputLayout.class);
        target.edtInputNationalForget = Utils.findRequiredViewAsType(source, R.id.edt_inputNationalForget, "field 'edtInputNationalForget'", TextInputEditText.class);
        target.txtInputNationalForget = Utils.findRequiredViewAsType(source, R.id.txt_inputNationalForget, "field 'txtInputNationalForget'", TextInputLayout.class);
        target.showcaseEmail = Utils.findRequiredViewAsType(source, R.id.showcase_EmailForget, "field 'showcaseEmail'", ImageView.class);
        target.titleRecovery = Utils.findRequiredViewAsType(source, R.id.title_recovery, "field 'titleRecovery'", TextView.class);
        // Field names and ids differ in places (progressBar is bound to progressBarForget,
        // showcaseEmail to showcase_EmailForget), so match a view to its field by the quoted text.
        target.layoutRecovery = Utils.findRequiredViewAsType(source, R.id.layout_recovery, "field 'layoutRecovery'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        // Only this binding's reference is cleared; the views already stored in the fragment's
        // fields stay there.
        target = null;
    }
}
