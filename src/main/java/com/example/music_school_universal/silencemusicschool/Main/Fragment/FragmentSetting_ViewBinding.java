/*
 * Assigns the thirteen view fields of FragmentSetting from its inflated layout and checks each
 * against the listed widget class. ButterKnife.bind in onCreateView leads here, so every id must
 * exist in fragment_setting. unbind only drops this binder's reference.
 */
package com.example.music_school_universal.silencemusicschool.Main.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.music_school_universal.silencemusicschool.R;

public class FragmentSetting_ViewBinding implements Unbinder {
    private FragmentSetting target;

    /**
     * A missing or wrongly typed view makes findRequiredViewAsType throw an error naming the
     * quoted field, so the fragment fails at inflate time instead of later with a null view.
     */
    public FragmentSetting_ViewBinding(FragmentSetting target, View source) {
        this.target = target;

        target.lnrLanguage = Utils.findRequiredViewAsType(source, R.id.lnr_language, "field 'lnrLanguage'", LinearLayout.class);
        target.titleSetting = Utils.findRequiredViewAsType(source, R.id.title_setting, "field 'titleSetting'", TextView.class);
        target.textLang = Utils.findRequiredViewAsType(source, R.id.textLang, "field 'textLang'", TextView.class);
        target.titleSupport = Utils.findRequiredViewAsType(source, R.id.title_support, "field 'titleSupport'", TextView.class);
        // textContact and textAbout come from sub_sup_contactUS and sub_sup_aboutUs; the ids and
        // field names differ, so a rename must update the annotation in FragmentSetting and this
        // line together.
        target.textContact = Utils.findRequiredViewAsType(source, R.id.sub_sup_contactUS, "field 'textContact'", TextView.class);
        target.textAbout = Utils.findRequiredViewAsType(source, R.id.sub_sup_aboutUs, "field 'textAbout'", TextView.class);
        target.txtLogout = Utils.findRequiredViewAsType(source, R.id.txt_logout, "field 'txtLogout'", TextView.class);
        target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
        target.lnrLogout = Utils.findRequiredViewAsType(source, R.id.lnr_logout, "field 'lnrLogout'", LinearLayout.class);
        target.lnrInvite = Utils.findRequiredViewAsType(source, R.id.lnr_invite, "field 'lnrInvite'", LinearLayout.class);
        target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
        target.lnrContact = Utils.findRequiredViewAsType(source, R.id.lnr_contact, "field 'lnrContact'", LinearLayout.class);
        target.consLogout = Utils.findRequiredViewAsType(source, R.id.cons_logout, "field 'consLogout'", ConstraintLayout.class);
    }

    /**
     * Clears only this binder's reference; FragmentSetting's fields still point at the old views.
     */
    @Override
    public void unbind() {
        target = null;
    }
}
