/*
 * Fills the view fields of a FragmentProfile from an inflated view hierarchy. The constructor
 * looks up each listed id under source, checks the view against the expected widget class and
 * writes it straight into the matching field of the target. FragmentProfile must therefore keep
 * those fields non-private and create this binder only after its layout is inflated. unbind only
 * clears the binder's own reference, and the views stay assigned on the fragment.
 */
package com.example.music_school_universal.silencemusicschool.Main.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.music_school_universal.silencemusicschool.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class FragmentProfile_ViewBinding implements Unbinder {
    private FragmentProfile target;

    /**
     * Every lookup is required. If an id is absent from source, or the view found is not of the
     * given class, findRequiredViewAsType throws, and the quoted field name in the third argument
     * appears in that error. A layout change that drops or retypes one of these views therefore
     * fails here at bind time rather than later at first use.
     */
    public FragmentProfile_ViewBinding(FragmentProfile target, View source) {
        this.target = target;

        // The lookups run in the order listed and stop at the first failure, leaving the fields
        // before it assigned and the rest untouched.
        target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", RoundedImageView.class);
        target.toolbarProfile = Utils.findRequiredViewAsType(source, R.id.toolbar_profile, "field 'toolbarProfile'", Toolbar.class);
        target.collapse = Utils.findRequiredViewAsType(source, R.id.collapse, "field 'collapse'", CollapsingToolbarLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.cardViewp = Utils.findRequiredViewAsType(source, R.id.cardViewp, "field 'cardViewp'", CardView.class);
        target.nameProfile = Utils.findRequiredViewAsType(source, R.id.name_profile, "field 'nameProfile'", TextView.class);
        target.scoreProfile = Utils.findRequiredViewAsType(source, R.id.score_profile, "field 'scoreProfile'", TextView.class);
        target.consFinance = Utils.findRequiredViewAsType(source, R.id.cons_finance, "field 'consFinance'", ConstraintLayout.class);
        // consHr, expandableViewHr, arrowBtnHr, cardViewHr and txtHrMore have counterparts with a
        // Tchr suffix bound just after them. The text fields txtHr and txtHrTchr come from ids
        // named txt_ConstHr and txt_ConstHrTchr, which do not match the field names, so a rename
        // must change both places.
        target.consHr = Utils.findRequiredViewAsType(source, R.id.cons_Hr, "field 'consHr'", ConstraintLayout.class);
        target.expandableViewHr = Utils.findRequiredViewAsType(source, R.id.expandable_viewHr, "field 'expandableViewHr'", ConstraintLayout.class);
        target.arrowBtnHr = Utils.findRequiredViewAsType(source, R.id.arrowBtnHr, "field 'arrowBtnHr'", Button.class);
        target.cardViewHr = Utils.findRequiredViewAsType(source, R.id.cardViewHr, "field 'cardViewHr'", CardView.class);
        target.txtHrMore = Utils.findRequiredViewAsType(source, R.id.txt_Hr_more, "field 'txtHrMore'", TextView.class);
        target.arrowBtnHrTchr = Utils.findRequiredViewAsType(source, R.id.arrowBtnHrTchr, "field 'arrowBtnHrTchr'", Button.class);
        target.consHrTchr = Utils.findRequiredViewAsType(source, R.id.cons_HrTchr, "field 'consHrTchr'", ConstraintLayout.class);
        target.txtHrTchr = Utils.findRequiredViewAsType(source, R.id.txt_ConstHrTchr, "field 'txtHrTchr'", TextView.class);
        target.txtHrMoreTchr = Utils.findRequiredViewAsType(source, R.id.txt_Hr_moreTchr, "field 'txtHrMoreTchr'", TextView.class);
        target.expandableViewHrTchr = Utils.findRequiredViewAsType(source, R.id.expandable_viewHrTchr, "field 'expandableViewHrTchr'", ConstraintLayout.class);
        target.cardViewHrTchr = Utils.findRequiredViewAsType(source, R.id.cardViewHrTchr, "field 'cardViewHrTchr'", CardView.class);
        target.frameLine3 = Utils.findRequiredViewAsType(source, R.id.frame_line3, "field 'frameLine3'", FrameLayout.class);
        target.txtF = Utils.findRequiredViewAsType(source, R.id.txt_F, "field 'txtF'", TextView.class);
        target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_Msg, "field 'txtMsg'", TextView.class);
        target.txtHr = Utils.findRequiredViewAsType(source, R.id.txt_ConstHr, "field 'txtHr'", TextView.class);
        target.countTxtF = Utils.findRequiredViewAsType(source, R.id.count_txtF, "field 'countTxtF'", TextView.class);
        target.unitMoney = Utils.findRequiredViewAsType(source, R.id.unit_money, "field 'unitMoney'", TextView.class);
        target.hrStd = Utils.findRequiredViewAsType(source, R.id.hr_Std, "field 'hrStd'", TextView.class);
        target.hrTchr = Utils.findRequiredViewAsType(source, R.id.hr_tchr, "field 'hrTchr'", TextView.class);
        // These ids must be present in the inflated layout too, whatever the login state, since
        // every lookup here is required.
        target.layoutNotLoginProf = Utils.findRequiredViewAsType(source, R.id.layout_notLoginProf, "field 'layoutNotLoginProf'", ConstraintLayout.class);
        target.cardviewLogin = Utils.findRequiredViewAsType(source, R.id.cardview_login_prof, "field 'cardviewLogin'", CardView.class);
        target.scrollMain = Utils.findRequiredViewAsType(source, R.id.scroll_main, "field 'scrollMain'", NestedScrollView.class);
        target.txtNotLogin = Utils.findRequiredViewAsType(source, R.id.txt_notLogin, "field 'txtNotLogin'", TextView.class);
        target.txtConsLogin = Utils.findRequiredViewAsType(source, R.id.txt_consLogin, "field 'txtConsLogin'", TextView.class);
    }

    /**
     * Only drops the reference to the fragment; the bound view fields on it are not cleared, so
     * they keep pointing at the old views until the fragment overwrites or releases them.
     */
    @Override
    public void unbind() {
        target = null;
    }
}
