/*
 * Launch screen that shows its title in the saved language, plays two entry animations and moves
 * on after 2500 ms. Paper holds the language code under "language" and defaults to "en" when
 * nothing is stored yet. The Flanguage preference, set by ChooseLang, decides the next screen:
 * MainActivity once a language has been chosen, ChooseLang otherwise. Both paths finish the
 * splash, so Back does not return to it.
 */
package com.example.music_school_universal.silencemusicschool;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.music_school_universal.silencemusicschool.Main.MainActivity;
import com.example.music_school_universal.silencemusicschool.util.AppPreferences;
import com.example.music_school_universal.silencemusicschool.util.LocaleHelper;

import io.paperdb.Paper;

public class SplashScreen extends AppCompatActivity {

    private static int splashDelay = 2500;
    AppPreferences preferences;
    Animation topToBottomAnim,bottomToTopAnim;
    @BindView(R.id.img_logo)
    ImageView imageView;
    @BindView(R.id.txt_splash)
    TextView textView;



    private void setTitleForLanguage(String language) {
        // Only the title text is read from the language-specific resources. The activity's own
        // context stays as set in attachBaseContext.
        Context context = LocaleHelper.updateResources(this, language);
        Resources resources = context.getResources();
        textView.setText(resources.getString(R.string.silence));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The activity's base context is always wrapped with "en", whatever language is saved in
        // Paper.
        super.attachBaseContext(LocaleHelper.wrap(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);
        Paper.init(this);
        preferences = new AppPreferences(this);
        // PaperDB language
        String LANGUAGE_KEY = "language";
        String language = Paper.book().read(LANGUAGE_KEY);
        // The default is written before the read below, so on first launch setTitleForLanguage
        // gets "en" rather than null.
        if (language == null)
            Paper.book().write(LANGUAGE_KEY, "en");

        setTitleForLanguage((String) Paper.book().read(LANGUAGE_KEY));
        topToBottomAnim = AnimationUtils.loadAnimation(this,R.anim.anim_top_bottom);
        bottomToTopAnim = AnimationUtils.loadAnimation(this,R.anim.anim_bottom_top);
        imageView.setAnimation(topToBottomAnim);
        textView.setAnimation(bottomToTopAnim);




        new Handler().postDelayed(new Runnable() {
            public void run() {

                if (preferences.isFlanguage()) {
                    Log.i("apppp", "run: ");
                    startActivity(new Intent(SplashScreen.this, MainActivity.class));
                    finish();
                } else {
                    Log.i("apppp", "run: 22");
                    startActivity(new Intent(SplashScreen.this, ChooseLang.class));
                    finish();
                }

            }
        }, SplashScreen.splashDelay);
    }
}
