/*
 * Butter Knife binder for FragmentTuner: the constructor looks up the required toolbarTuner view
 * under the given root as a Toolbar, and unbind has nothing to release.
 */
package com.example.music_school_universal.silencemusicschool.Tuner;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.music_school_universal.silencemusicschool.R;

public class FragmentTuner_ViewBinding implements Unbinder {
  public FragmentTuner_ViewBinding(FragmentTuner target, View view) {
    Toolbar toolbar = Utils.findRequiredViewAsType(view, R.id.toolbarTuner, "field 'toolbar'", Toolbar.class);
    // FragmentTuner declares no toolbar field, so the binding cannot complete
    throw null;
  }

  @Override
  public void unbind() {
  }
}
