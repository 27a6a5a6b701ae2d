package com.example.music_school_universal.silencemusicschool.Setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.b.a;

import com.example.music_school_universal.silencemusicschool.R;

public class FragmentContact_ViewBinding implements Unbinder {
  private FragmentContact target;

  public FragmentContact_ViewBinding(FragmentContact target, View source) {
    this.target = target;

    // The quoted name is passed together with each ID and class, so it must match the field it is
    // assigned to.
    target.toolbar = a.c(source, R.id.toolbarSettingContact, "field 'toolbar'", Toolbar.class);
    target.titleManager = a.c(source, R.id.title_Manager, "field 'titleManager'", TextView.class);
    target.textManager = a.c(source, R.id.textManager, "field 'textManager'", TextView.class);
    target.lnrManager = a.c(source, R.id.lnr_Manager, "field 'lnrManager'", LinearLayout.class);
    target.titlePhone = a.c(source, R.id.title_phone, "field 'titlePhone'", TextView.class);
    target.textPhone1 = a.c(source, R.id.text_phone1, "field 'textPhone1'", TextView.class);
    target.lnrPhone1 = a.c(source, R.id.lnr_phone1, "field 'lnrPhone1'", LinearLayout.class);
    target.textPhone2 = a.c(source, R.id.text_phone2, "field 'textPhone2'", TextView.class);
    target.lnrPhone2 = a.c(source, R.id.lnr_phone2, "field 'lnrPhone2'", LinearLayout.class);
    target.titleAddress = a.c(source, R.id.title_address, "field 'titleAddress'", TextView.class);
    target.textAddress = a.c(source, R.id.text_address, "field 'textAddress'", TextView.class);
    target.lnrAddress = a.c(source, R.id.lnr_address, "field 'lnrAddress'", LinearLayout.class);
    target.titleWeb = a.c(source, R.id.title_web, "field 'titleWeb'", TextView.class);
    target.textWeb = a.c(source, R.id.text_web, "field 'textWeb'", TextView.class);
    target.lnrWeb = a.c(source, R.id.lnr_web, "field 'lnrWeb'", LinearLayout.class);
    target.linkInstagram = a.c(source, R.id.link_instagram, "field 'linkInstagram'", ImageView.class);
    target.linkTelegram = a.c(source, R.id.link_telegram, "field 'linkTelegram'", ImageView.class);
  }
}
