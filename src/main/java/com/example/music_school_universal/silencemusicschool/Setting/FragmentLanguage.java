/*
 * Language picker screen. It marks the currently saved language with a check image. Tapping a row
 * writes "en" or "fa" to Paper under "language", posts that code on the app's EventBus, and goes
 * back. The saved "language" must already exist, because equals is called on the value read from
 * Paper.
 */
package com.example.music_school_universal.silencemusicschool.Setting;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.music_school_universal.silencemusicschool.R;
import com.example.music_school_universal.silencemusicschool.util.EventBus;

import io.paperdb.Paper;

public class FragmentLanguage extends Fragment {


    /**
     * Filled by FragmentLanguage_ViewBinding when ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.img_checkEn)
    ImageView imgCheckEn;
    @BindView(R.id.img_checkFa)
    ImageView imgCheckFa;
    @BindView(R.id.cons_english)
    ConstraintLayout consEnglish;
    @BindView(R.id.cons_persian)
    ConstraintLayout consPersian;
    @BindView(R.id.toolbarSettingLang)
    Toolbar toolbar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_language, container, false);
        // Must run before onViewCreated, which uses every bound field.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set activity title based on language
        if (Paper.book().read("language").equals("en")) {
            // Only one check image is made visible here.
            imgCheckEn.setVisibility(View.VISIBLE);
            toolbar.setTitle("Language");
        } else {
            // Any saved value other than "en" marks Persian as selected.
            imgCheckFa.setVisibility(View.VISIBLE);
            toolbar.setTitle("زبان");
        }

        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setTitleTextColor(getResources()
                .getColor(R.color.colorWhite));
        // Tints the navigation icon set on the line above white, to match the title.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        consEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value is written before posting, so a subscriber that reads "language" from
                // Paper when the event arrives already gets "en".
                Paper.book().write("language", "en");
                EventBus.getInstance().post("en");
                // Returns to the previous screen once the choice is saved and announced.
                getActivity().onBackPressed();
            }
        });

        consPersian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same order as the English row: save first, then post "fa", then go back.
                Paper.book().write("language", "fa");
                EventBus.getInstance().post("fa");
                getActivity().onBackPressed();
            }
        });
    }
}
