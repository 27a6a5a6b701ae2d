/*
 * ButterKnife binding for FragmentLanguage. The constructor finds five required views by id in
 * source and assigns them to the fragment's fields, and unbind clears only the fragment reference.
 */
package com.example.music_school_universal.silencemusicschool.Setting;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.music_school_universal.silencemusicschool.R;

public class FragmentLanguage_ViewBinding implements Unbinder {
  private FragmentLanguage target;

  public FragmentLanguage_ViewBinding(FragmentLanguage target, View source) {
    this.target = target;

    // A missing id or a view of another type fails with an exception quoting this field
    // description.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarSettingLang, "field 'toolbar'", Toolbar.class);
    target.imgCheckEn = Utils.findRequiredViewAsType(source, R.id.img_checkEn, "field 'imgCheckEn'", ImageView.class);
    target.consEnglish = Utils.findRequiredViewAsType(source, R.id.cons_english, "field 'consEnglish'", ConstraintLayout.class);
    target.imgCheckFa = Utils.findRequiredViewAsType(source, R.id.img_checkFa, "field 'imgCheckFa'", ImageView.class);
    target.consPersian = Utils.findRequiredViewAsType(source, R.id.cons_persian, "field 'consPersian'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // The view fields on the fragment keep their values after this.
    target = null;
  }
}
