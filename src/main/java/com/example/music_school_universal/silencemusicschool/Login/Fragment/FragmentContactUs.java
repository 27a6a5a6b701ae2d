/*
 * Contact screen shown in Login's fragment container. It binds the views in onCreateView and sets
 * their texts in the language stored under Paper's "language" key. It then re-applies those texts
 * on each string the EventBus emits. On first use it walks the user through a chain of guide
 * tooltips. Each contact item opens an intent: a profile in an app or a browser, the dialer, a map
 * link, a web page, or social links. Tapping the frame swaps this fragment for FragmentLogin. The
 * views are bound before onViewCreated reads them, and the language subscription is disposed in
 * onDestroyView.
 */
package com.example.music_school_universal.silencemusicschool.Login.Fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.music_school_universal.silencemusicschool.Login.Login;
import com.example.music_school_universal.silencemusicschool.R;
import com.example.music_school_universal.silencemusicschool.util.AppPreferences;
import com.example.music_school_universal.silencemusicschool.util.EventBus;
import com.example.music_school_universal.silencemusicschool.util.LocaleHelper;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import io.paperdb.Paper;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class FragmentContactUs extends Fragment {

    /**
     * Host activity cast to Login. The constructor sets it and onAttach sets it again, and it
     * serves as the context LocaleHelper localizes.
     */
    public Login login;
    /** The language subscription of the current view; onDestroyView disposes it. */
    private Disposable languageSubscription;

    @BindView(R.id.frameContactUs)
    FrameLayout frameContactUs;

    @BindView(R.id.txtPhone1)
    TextView txtPhone1;

    @BindView(R.id.txtPhone2)
    TextView txtPhone2;

    @BindView(R.id.link_instagram)
    ImageView linkInstagram;

    @BindView(R.id.link_telegram)
    ImageView linkTelegram;

    @BindView(R.id.txt_address)
    TextView txtAddress;

    @BindView(R.id.txt_manager)
    TextView txtManager;

    @BindView(R.id.lnr_phone)
    LinearLayout lnrPhone;

    @BindView(R.id.title_contactUs)
    TextView titleContactUs;

    @BindView(R.id.txt_web)
    TextView txtWeb;

    private Resources localResources;
    /**
     * The guide currently on screen. Each step of the chain replaces it with a new GuideView built
     * from tooltipBuilder.
     */
    private GuideView tooltip;
    /**
     * One builder is kept across the chain, so every step keeps the same gravity, dismiss type,
     * text sizes and listener and changes only the target, title and text.
     */
    private GuideView.Builder tooltipBuilder;
    /**
     * Holds the flag that records whether the guide chain was completed; isShowCase is checked and
     * setShowCase is written.
     */
    private AppPreferences networkHelper;


    /**
     * The given activity is cast to Login, so passing any other activity type throws
     * ClassCastException here.
     */
    public FragmentContactUs(Activity mActivity) {
        login = (Login) mActivity;
    }

    /** Used when the system recreates this fragment; onAttach then sets login. */
    public FragmentContactUs() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs for both constructors, so login is set from the attached context even when the
        // system recreated the fragment without an activity argument.
        login = (Login) context;
    }


    /**
     * onNext re-applies the texts for the received language and onSubscribe keeps the handle that
     * onDestroyView disposes. The other callbacks are intentionally empty.
     */
    private Observer<String> createLanguageCallback() {
        return new Observer<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(String data) {
                updateTexts(data);
            }

            @Override
            public void onSubscribe(Disposable d) {
                languageSubscription = d;

            }

            @Override
            public void onError(Throwable e) {

            }
        };
    }

    /**
     * Asks LocaleHelper for a context localized to str and reads the six strings from that
     * context's resources. The texts therefore follow the chosen language rather than the
     * fragment's own configuration. The bound views must exist, which is why this is called only
     * from onViewCreated and from events received while the view is alive.
     */
    private void updateTexts(String str) {
        Resources res = LocaleHelper.updateResources(login, str).getResources();
        titleContactUs.setText(res.getString(R.string.title_contact_us));
        txtManager.setText(res.getString(R.string.txt_manager));
        txtPhone1.setText(res.getString(R.string.txt_phone1));
        txtPhone2.setText(res.getString(R.string.txt_phone2));
        txtAddress.setText(res.getString(R.string.txt_address));
        txtWeb.setText(res.getString(R.string.txt_web));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the same log tag as the other login screens, so their lifecycle messages can be
        // filtered together.
        Log.i("loginLog", "onCreate: 2");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        ButterKnife.bind(this, view);

        // Paper must be initialised before onViewCreated calls Paper.book() to read the stored
        // language.
        Paper.init(view.getContext());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The handle was captured in onSubscribe. Disposing it stops events from reaching
        // updateTexts once the bound views are released, and the next onViewCreated subscribes
        // again.
        languageSubscription.dispose();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        networkHelper = new AppPreferences(view.getContext());

        localResources = LocaleHelper.updateResources(login, (String) Paper.book().read("language")).getResources();
        // The initial texts come from the stored language; later changes arrive through the
        // EventBus subscription below.
        updateTexts((String) Paper.book().read("language"));
        EventBus eventBus = EventBus.getInstance();
        // The observer's onSubscribe stores the Disposable in languageSubscription, which
        // onDestroyView relies on.
        eventBus.getEvents().subscribe(createLanguageCallback());

        // Walk the user through the contact items once, until the address item is tapped
        if (!networkHelper.isShowCase()) {
            // The chain starts on txtManager; the listener below moves it to lnrPhone, then to
            // txtAddress, then records completion.
            tooltipBuilder = new GuideView.Builder(view.getContext())
                    .setGravity(Gravity.auto)
                    .setTargetView(txtManager)
                    .setTitle("لینکدین مدیر آموزشگاه")
                    .setContentText("با فشردن این قسمت می توانید به لینکدین مدیر آموزشگاه مراجعه نمایید")
                    .setDismissType(DismissType.anywhere)
                    .setContentTextSize(12)
                    .setTitleTextSize(14)
                    .setGuideListener(new GuideListener() {
                        @Override
                        public void onDismiss(View view) {
                            switch (view.getId()) {
                                case R.id.txt_address:
                                    // isShowCase becomes true only after the last step, so leaving
                                    // the screen earlier restarts the guide from txtManager on the
                                    // next view creation.
                                    networkHelper.setShowCase(Boolean.TRUE);
                                    return;
                                case R.id.lnr_phone:
                                    tooltipBuilder.setTargetView(txtAddress)
                                            .setTitle("آدرس آموزشگاه")
                                            .setContentText("با فشردن این قسمت آدرس آموزشگاه را در گوگل می توانید مشاهده نمایید")
                                            .build();
                                    break;
                                case R.id.txt_manager:
                                    tooltipBuilder.setTargetView(lnrPhone)
                                            .setTitle("شماره تماس")
                                            .setContentText("با فشردن این قسمت می توانید با آموزشگاه در ارتباط باشید")
                                            .build();
                                    break;
                            }
                            // Builds from the retargeted builder and replaces the field, so
                            // tooltip always refers to the latest guide.
                            tooltip = tooltipBuilder.build();
                            tooltip.show();
                        }
                    });
            tooltip = tooltipBuilder.build();
            tooltip.show();
        }


        frameContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // replace puts FragmentLogin into Login's container without adding a back-stack
                // entry, so pressing back does not return to this screen.
                FragmentTransaction fras = getFragmentManager().beginTransaction();
                fras.setCustomAnimations(R.anim.slide_up, R.anim.slide_down);
                fras.replace(R.id.frameFragment_login, new FragmentLogin(getActivity()));
                fras.commit();
            }
        });

        txtManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appIntentString = "linkedin://add/%@";
                String username = "example-profile";

                Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appIntentString + username));
                // If no activity resolves the app URI with MATCH_DEFAULT_ONLY, the intent is
                // rebuilt as an http profile link that a browser can open.
                if (getContext().getPackageManager().queryIntentActivities(appIntent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                    appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.linkedin.com/profile/view?id=" + username));
                }
                startActivity(appIntent);
            }
        });

        txtPhone1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user must place
                // the call, so no call permission is involved.
                Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+15550100001", null));
                startActivity(intentPhone);
            }
        });

        txtPhone2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "05550100002", null));
                startActivity(intentPhone);
            }
        });

        txtAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map link is an https URL, so either a maps app or a browser can handle it,
                // whichever claims it.
                Intent intentAddress = new Intent(Intent.ACTION_VIEW, Uri.parse("https://maps.google.com/?q=10.000000,20.000000"));
                startActivity(intentAddress);
            }
        });

        txtWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentWeb = new Intent(Intent.ACTION_VIEW, Uri.parse("https://academy.example"));
                startActivity(intentWeb);
            }
        });

        linkInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("http://instagram.com/ExampleAcademy");
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                // setPackage limits the intent to the Instagram app. If that app is missing,
                // startActivity throws ActivityNotFoundException and the catch opens the same URL
                // without a package.
                likeIng.setPackage("com.instagram.android");

                try {
                    startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/ExampleAcademy")));
                }
            }
        });

        linkTelegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No package is set here, so any app that resolves the https link handles it.
                Intent intentTG = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/ExampleAcademy"));
                startActivity(intentTG);
            }
        });
    }
}
