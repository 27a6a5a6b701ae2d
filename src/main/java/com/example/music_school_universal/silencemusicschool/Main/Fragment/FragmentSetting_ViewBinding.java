package com.example.music_school_universal.silencemusicschool.Main.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.b.a;

import com.example.music_school_universal.silencemusicschool.R;

public class FragmentSetting_ViewBinding implements Unbinder {
    private FragmentSetting target;

    public FragmentSetting_ViewBinding(FragmentSetting target, View source) {
        this.target = target;

        target.lnrLanguage = a.c(source, R.id.lnr_language, "field 'lnrLanguage'", LinearLayout.class);
        target.titleSetting = a.c(source, R.id.title_setting, "field 'titleSetting'", TextView.class);
        target.textLang = a.c(source, R.id.textLang, "field 'textLang'", TextView.class);
        target.titleSupport = a.c(source, R.id.title_support, "field 'titleSupport'", TextView.class);
        // textContact and textAbout are bound to sub_sup_contactUS and sub_sup_aboutUs, ids whose
        // names differ from the fields.
        target.textContact = a.c(source, R.id.sub_sup_contactUS, "field 'textContact'", TextView.class);
        target.textAbout = a.c(source, R.id.sub_sup_aboutUs, "field 'textAbout'", TextView.class);
        target.txtLogout = a.c(source, R.id.txt_logout, "field 'txtLogout'", TextView.class);
        target.txtVersion = a.c(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
        target.lnrLogout = a.c(source, R.id.lnr_logout, "field 'lnrLogout'", LinearLayout.class);
        target.lnrInvite = a.c(source, R.id.lnr_invite, "field 'lnrInvite'", LinearLayout.class);
        target.titleToolbar = a.c(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
        target.lnrContact = a.c(source, R.id.lnr_contact, "field 'lnrContact'", LinearLayout.class);
        target.consLogout = a.c(source, R.id.cons_logout, "field 'consLogout'", ConstraintLayout.class);
    }
}
