package com.example.music_school_universal.silencemusicschool.Login;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.music_school_universal.silencemusicschool.Login.Fragment.FragmentLogin;
import com.example.music_school_universal.silencemusicschool.R;

import io.paperdb.Paper;

public class Login extends AppCompatActivity {

    @BindView(R.id.frameFragment_login)
    FrameLayout frameLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Logs only whether a stored "fcmToken" exists, never its value.
        Log.i("loggT", "tokenlogin" + (Paper.book().read("fcmToken") != null));
        // FragmentLogin is added into the container on the first onCreate; after a rotation or
        // restore the fragment manager brings back the fragment that was shown. It receives this
        // activity through its constructor.
        if (savedInstanceState != null) return;
        FragmentTransaction fras = getSupportFragmentManager().beginTransaction();
        fras.add(R.id.frameFragment_login, new FragmentLogin(Login.this));
        fras.commit();
    }
}
