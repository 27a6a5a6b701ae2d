/*
 * Settings screen showing the school's contact details. onCreateView inflates and binds the views
 * and initialises Paper. onViewCreated then reads the saved "language" to choose the toolbar title
 * and the localized texts, and wires each row to an external intent. The rows open LinkedIn (app
 * or web), the dialer for two numbers, a maps location, the website, Instagram (app or web) and
 * Telegram. The "language" key must already be stored, because read returns null for a missing key
 * and equals is called on the result.
 */
package com.example.music_school_universal.silencemusicschool.Setting;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.music_school_universal.silencemusicschool.R;
import com.example.music_school_universal.silencemusicschool.util.LocaleHelper;

import io.paperdb.Paper;

public class FragmentContact extends Fragment {


    /**
     * These fields are filled by FragmentContact_ViewBinding when ButterKnife.bind runs. Each one
     * is required, so an id missing from fragment_contact makes binding fail.
     */
    @BindView(R.id.title_Manager)
    TextView titleManager;
    @BindView(R.id.textManager)
    TextView textManager;
    @BindView(R.id.lnr_Manager)
    LinearLayout lnrManager;
    @BindView(R.id.title_phone)
    TextView titlePhone;
    @BindView(R.id.text_phone1)
    TextView textPhone1;
    @BindView(R.id.lnr_phone1)
    LinearLayout lnrPhone1;
    @BindView(R.id.text_phone2)
    TextView textPhone2;
    @BindView(R.id.lnr_phone2)
    LinearLayout lnrPhone2;
    @BindView(R.id.title_address)
    TextView titleAddress;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.lnr_address)
    LinearLayout lnrAddress;
    @BindView(R.id.title_web)
    TextView titleWeb;
    @BindView(R.id.text_web)
    TextView textWeb;
    @BindView(R.id.lnr_web)
    LinearLayout lnrWeb;
    @BindView(R.id.link_instagram)
    ImageView linkInstagram;
    @BindView(R.id.link_telegram)
    ImageView linkTelegram;
    @BindView(R.id.toolbarSettingContact)
    Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        // Must run before onViewCreated, which uses every bound field.
        ButterKnife.bind(this, view);
        // Initialises Paper here so the Paper.book() reads in onViewCreated can run.
        Paper.init(view.getContext());
        return view;
    }

    /**
     * Strings are read from the Resources of the context LocaleHelper.updateResources returns for
     * languageCode, not from the fragment's own context.
     */
    private void setLocalizedTexts(String languageCode) {
        // Get language-specific resources
        Context context = LocaleHelper.updateResources(getContext(), languageCode);
        // Only the text views are filled here; the click targets and links below use hard-coded
        // values, not these strings.
        Resources localizedResources = context.getResources();

        // Update UI elements with localized text
        titleManager.setText(localizedResources.getString(R.string.title_manager_contact));
        textManager.setText(localizedResources.getString(R.string.text_manager_contact));
        titlePhone.setText(localizedResources.getString(R.string.title_phone_contact));
        textPhone1.setText(localizedResources.getString(R.string.text_phone1_contact));
        textPhone2.setText(localizedResources.getString(R.string.text_phone2_contact));
        titleAddress.setText(localizedResources.getString(R.string.title_address_contact));
        textAddress.setText(localizedResources.getString(R.string.text_address_contact));
        titleWeb.setText(localizedResources.getString(R.string.title_web_contact));
        textWeb.setText(localizedResources.getString(R.string.text_web_contact));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set activity title based on language
        if (Paper.book().read("language").equals("en")) {
            // Any saved value other than "en" falls through to the Persian title.
            toolbar.setTitle("Contact Us");
        } else {
            toolbar.setTitle("تماس با ما");
        }

        // Get the language code
        String languageCode = Paper.book().read("language");

        // Set localized texts
        setLocalizedTexts(languageCode);

        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setTitleTextColor(getResources()
                .getColor(R.color.colorWhite));
        // setNavigationIcon was called just above, so getNavigationIcon returns that drawable,
        // which is tinted white here to match the title.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves like the system back button.
                getActivity().onBackPressed();
            }
        });

        lnrManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = "sample-manager-0000000";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("linkedin://add/%@" + id));
                // MATCH_DEFAULT_ONLY checks whether any app handles the linkedin: URI. If none
                // does, the intent is swapped for a web profile URL with the same id.
                if (getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                    // The app isn't installed, default to a web version
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.linkedin.com/profile/view?id=" + id));
                }
                startActivity(intent);
            }
        });

        lnrPhone1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only fills in the dialer, so no call permission is needed. The
                // number is fixed here, not read from textPhone1.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+989000000000", null));
                startActivity(intent);
            }
        });
        lnrPhone2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Also a fixed number, independent of what textPhone2 displays.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "05100000000", null));
                startActivity(intent);
            }
        });

        lnrAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a maps URL for fixed coordinates, which a maps app or a browser can
                // handle. It is not built from textAddress.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://maps.google.com/?q=35.000000,51.000000"));
                startActivity(intent);
            }
        });

        lnrWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fixed URL, not read from textWeb.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://avaacademy.example"));
                startActivity(intent);
            }
        });

        linkInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("http://instagram.com/AvaAcademy");
                Intent instagram = new Intent(Intent.ACTION_VIEW, uri);
                // setPackage limits the intent to the Instagram app. When that app is missing,
                // startActivity throws ActivityNotFoundException, and the catch reopens the same
                // URL without a package so any browser can take it.
                instagram.setPackage("com.instagram.android");
                try {
                    startActivity(instagram);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/AvaAcademy"))
                    );
                }
            }
        });

        linkTelegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Has no fallback; it needs some installed app to handle the https link.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/AvaAcademy"));
                startActivity(intent);
            }
        });
    }
}
