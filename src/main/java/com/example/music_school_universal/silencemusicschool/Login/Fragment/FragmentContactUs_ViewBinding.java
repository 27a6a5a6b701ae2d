/*
 * ButterKnife binding for FragmentContactUs. The constructor finds each of the ten bound views by
 * id in the inflated layout and assigns them to the fragment's package-visible fields. unbind
 * clears those fields and the target. findRequiredViewAsType throws when an id is absent or its
 * view has another type, and the field description passed to it names the field in that error.
 */
package com.example.music_school_universal.silencemusicschool.Login.Fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.music_school_universal.silencemusicschool.R;

public class FragmentContactUs_ViewBinding implements Unbinder {
  /**
   * Kept only between binding and unbind; once cleared, later unbind calls do nothing.
   */
  private FragmentContactUs target;

  public FragmentContactUs_ViewBinding(FragmentContactUs target, View source) {
    this.target = target;

    // The quoted text is used only to name the field in the exception thrown when the view is
    // missing or has the wrong type.
    target.frameContactUs = Utils.findRequiredViewAsType(source, R.id.frameContactUs, "field 'frameContactUs'", FrameLayout.class);
    target.txtPhone1 = Utils.findRequiredViewAsType(source, R.id.txtPhone1, "field 'txtPhone1'", TextView.class);
    target.txtPhone2 = Utils.findRequiredViewAsType(source, R.id.txtPhone2, "field 'txtPhone2'", TextView.class);
    target.linkInstagram = Utils.findRequiredViewAsType(source, R.id.link_instagram, "field 'linkInstagram'", ImageView.class);
    target.linkTelegram = Utils.findRequiredViewAsType(source, R.id.link_telegram, "field 'linkTelegram'", ImageView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtManager = Utils.findRequiredViewAsType(source, R.id.txt_manager, "field 'txtManager'", TextView.class);
    target.lnrPhone = Utils.findRequiredViewAsType(source, R.id.lnr_phone, "field 'lnrPhone'", LinearLayout.class);
    target.titleContactUs = Utils.findRequiredViewAsType(source, R.id.title_contactUs, "field 'titleContactUs'", TextView.class);
    target.txtWeb = Utils.findRequiredViewAsType(source, R.id.txt_web, "field 'txtWeb'", TextView.class);
  }

  @Override
  public void unbind() {
    // The null check makes unbind idempotent: the first call clears all ten fields and the target,
    // and later calls skip the block.
    if (target != null) {
      target.frameContactUs = null;
      target.txtPhone1 = null;
      target.txtPhone2 = null;
      target.linkInstagram = null;
      target.linkTelegram = null;
      target.txtAddress = null;
      target.txtManager = null;
      target.lnrPhone = null;
      target.titleContactUs = null;
      target.txtWeb = null;
      target = null;
    }
  }
}
