/*
 * ButterKnife binding for FragmentContact. The constructor looks up each view by id in source and
 * assigns it to the matching field on the fragment, and unbind drops the fragment reference.
 * findRequiredViewAsType fails with an exception quoting the field description when an id is
 * missing or the view has a different type. That means every id listed here must exist in the
 * inflated fragment_contact layout.
 */
package com.example.music_school_universal.silencemusicschool.Setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.music_school_universal.silencemusicschool.R;

public class FragmentContact_ViewBinding implements Unbinder {
  /**
   * Held between construction and unbind, and set to null by unbind.
   */
  private FragmentContact target;

  /**
   * Called from ButterKnife.bind in onCreateView with the freshly inflated view. The fields must
   * be assigned before onViewCreated uses them.
   */
  public FragmentContact_ViewBinding(FragmentContact target, View source) {
    this.target = target;

    // The quoted description is used only in the exception message if the lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarSettingContact, "field 'toolbar'", Toolbar.class);
    target.titleManager = Utils.findRequiredViewAsType(source, R.id.title_Manager, "field 'titleManager'", TextView.class);
    target.textManager = Utils.findRequiredViewAsType(source, R.id.textManager, "field 'textManager'", TextView.class);
    target.lnrManager = Utils.findRequiredViewAsType(source, R.id.lnr_Manager, "field 'lnrManager'", LinearLayout.class);
    target.titlePhone = Utils.findRequiredViewAsType(source, R.id.title_phone, "field 'titlePhone'", TextView.class);
    target.textPhone1 = Utils.findRequiredViewAsType(source, R.id.text_phone1, "field 'textPhone1'", TextView.class);
    target.lnrPhone1 = Utils.findRequiredViewAsType(source, R.id.lnr_phone1, "field 'lnrPhone1'", LinearLayout.class);
    target.textPhone2 = Utils.findRequiredViewAsType(source, R.id.text_phone2, "field 'textPhone2'", TextView.class);
    target.lnrPhone2 = Utils.findRequiredViewAsType(source, R.id.lnr_phone2, "field 'lnrPhone2'", LinearLayout.class);
    target.titleAddress = Utils.findRequiredViewAsType(source, R.id.title_address, "field 'titleAddress'", TextView.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
    target.lnrAddress = Utils.findRequiredViewAsType(source, R.id.lnr_address, "field 'lnrAddress'", LinearLayout.class);
    target.titleWeb = Utils.findRequiredViewAsType(source, R.id.title_web, "field 'titleWeb'", TextView.class);
    target.textWeb = Utils.findRequiredViewAsType(source, R.id.text_web, "field 'textWeb'", TextView.class);
    target.lnrWeb = Utils.findRequiredViewAsType(source, R.id.lnr_web, "field 'lnrWeb'", LinearLayout.class);
    target.linkInstagram = Utils.findRequiredViewAsType(source, R.id.link_instagram, "field 'linkInstagram'", ImageView.class);
    target.linkTelegram = Utils.findRequiredViewAsType(source, R.id.link_telegram, "field 'linkTelegram'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Only the fragment reference is cleared; the view fields assigned above keep their values.
    target = null;
  }
}
