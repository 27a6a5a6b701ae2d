package com.example.music_school_universal.silencemusicschool.Setting;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.b.a;

import com.example.music_school_universal.silencemusicschool.R;

public class FragmentLanguage_ViewBinding implements Unbinder {
  private FragmentLanguage target;

  public FragmentLanguage_ViewBinding(FragmentLanguage target, View source) {
    this.target = target;

    target.toolbar = a.c(source, R.id.toolbarSettingLang, "field 'toolbar'", Toolbar.class);
    target.imgCheckEn = a.c(source, R.id.img_checkEn, "field 'imgCheckEn'", ImageView.class);
    target.consEnglish = a.c(source, R.id.cons_english, "field 'consEnglish'", ConstraintLayout.class);
    target.imgCheckFa = a.c(source, R.id.img_checkFa, "field 'imgCheckFa'", ImageView.class);
    target.consPersian = a.c(source, R.id.cons_persian, "field 'consPersian'", ConstraintLayout.class);
  }
}
