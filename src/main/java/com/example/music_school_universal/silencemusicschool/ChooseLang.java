/*
 * First-run screen that lets the user pick English or Persian, stores the choice and moves on to
 * MainActivity. Tapping the card opens a single-choice dialog. Selecting an item only records it
 * in selectedLanguage, and nothing is saved until Ok is pressed. Ok writes "fa" or "en" under the
 * Paper key "language", posts the same code on EventBus, sets the Flanguage preference and
 * finishes.
 */
package com.example.music_school_universal.silencemusicschool;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.music_school_universal.silencemusicschool.Main.MainActivity;
import com.example.music_school_universal.silencemusicschool.util.AppPreferences;
import com.example.music_school_universal.silencemusicschool.util.EventBus;

import io.paperdb.Paper;

public class ChooseLang extends AppCompatActivity {

    /**
     * Order matters here: the dialog index i maps straight into this array, and the Ok handler
     * compares against the literal "Persian".
     */
    private static final String[] languages = new String[]{"English", "Persian"};
    private String selectedLanguage;
    @BindView(R.id.cardview_chooseLang)
    CardView cardviewChooseLang;
    AppPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_lang);
        // Fields marked @BindView are filled here, so cardviewChooseLang is non-null before the
        // listener is set on it below.
        ButterKnife.bind(this);
        // Paper must be initialised before the Ok handler calls Paper.book().
        Paper.init(this);
        preferences = new AppPreferences(this);

        cardviewChooseLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ChooseLang.this);
                builder.setTitle("Choose Language");

                builder.setSingleChoiceItems(languages, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        selectedLanguage = languages[i];
                    }
                });
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // If Ok is pressed without tapping an item, selectedLanguage is still null
                        // and this test falls through to "en". That matches the English entry
                        // preselected at index 0.
                        if ("Persian".equals(selectedLanguage)) {
                            Paper.book().write("language", "fa");
                            EventBus.getInstance().post("fa");
                        } else {
                            Paper.book().write("language", "en");
                            EventBus.getInstance().post("en");
                        }

                        preferences.setFlanguage(true);
                        startActivity(new Intent(ChooseLang.this, MainActivity.class));
                        finish();
                    }
                });

                builder.show();

            }
        });

    }
}
