/*
 * ButterKnife binding for the Login activity. It finds the fragment container by id when created
 * and clears the field and the held activity on unbind, and a second unbind does nothing.
 */
package com.example.music_school_universal.silencemusicschool.Login;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.music_school_universal.silencemusicschool.R;

public class Login_ViewBinding implements Unbinder {
  private Login login;

  public Login_ViewBinding(Login login, View view) {
    this.login = login;

    login.frameLogin = Utils.findRequiredViewAsType(view, R.id.frameFragment_login, "field 'frameLogin'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The null check means only the first unbind clears the field; later calls do nothing.
    if (login != null) {
      login.frameLogin = null;
      login = null;
    }
  }
}
