/*
 * Builds the settings screen: it inflates and binds the layout, labels it in the stored language,
 * and wires rows that open the language and contact screens, share an invite after the SMS
 * permission check, and log out after confirmation. Language changes arrive through the EventBus
 * observable; the handle captured in onSubscribe is disposed in onDestroyView, and each new value
 * re-labels the current view. onCreateView must run before onViewCreated, because the latter reads
 * Paper storage initialized in the former and writes into the bound views. Logout goes through
 * LogoutTask, which asks for confirmation, then clears the session and opens Login.
 */
package com.example.music_school_universal.silencemusicschool.Main.Fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.music_school_universal.silencemusicschool.Login.Login;
import com.example.music_school_universal.silencemusicschool.Main.MainActivity;
import com.example.music_school_universal.silencemusicschool.R;
import com.example.music_school_universal.silencemusicschool.Setting.FragmentContact;
import com.example.music_school_universal.silencemusicschool.Setting.FragmentLanguage;
import com.example.music_school_universal.silencemusicschool.util.AppPreferences;
import com.example.music_school_universal.silencemusicschool.util.EventBus;
import com.example.music_school_universal.silencemusicschool.util.LocaleHelper;
import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import io.paperdb.Paper;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class FragmentSetting extends Fragment {

    @BindView(R.id.lnr_language)
    LinearLayout lnrLanguage;
    @BindView(R.id.title_setting)
    TextView titleSetting;
    @BindView(R.id.textLang)
    TextView textLang;
    @BindView(R.id.title_support)
    TextView titleSupport;
    @BindView(R.id.sub_sup_contactUS)
    TextView textContact;
    @BindView(R.id.sub_sup_aboutUs)
    TextView textAbout;
    @BindView(R.id.txt_logout)
    TextView txtLogout;
    @BindView(R.id.txtVersion)
    TextView txtVersion;
    @BindView(R.id.lnr_logout)
    LinearLayout lnrLogout;
    @BindView(R.id.lnr_invite)
    LinearLayout lnrInvite;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.lnr_contact)
    LinearLayout lnrContact;
    @BindView(R.id.cons_logout)
    ConstraintLayout consLogout;

    /**
     * Created in onCreateView; its getInfoId decides whether the logout row is shown.
     */
    private AppPreferences session;
    /**
     * Set by the Activity constructor and overwritten in onAttach with the attaching context; both
     * casts throw ClassCastException if the host is not a MainActivity. Used as the context for
     * LocaleHelper and LogoutTask.
     */
    public MainActivity mainActivity;
    /** The language subscription of the current view; onDestroyView disposes it. */
    private Disposable languageSubscription;

    public FragmentSetting(Activity activity) {
        mainActivity = (MainActivity) activity;
    }

    /** Used when the system recreates this fragment; onAttach then sets mainActivity. */
    public FragmentSetting() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, root);
        // Paper must be initialized here, before onViewCreated reads the "language" key from its
        // default book.
        Paper.init(root.getContext());
        session = new AppPreferences(root.getContext());
        // No logged-in user: hide the logout entry
        if (session.getInfoId().equals("")) consLogout.setVisibility(View.GONE);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here stops onNext from calling applyLanguage on views that no longer exist;
        // the next onViewCreated subscribes again with a fresh handle.
        languageSubscription.dispose();
    }

    /**
     * Returns true only if SEND_SMS is already granted. Otherwise it asks the system for it with
     * request code 1 and returns false, so the invite click does not open the dialog on that tap.
     */
    public boolean checkSmsPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.SEND_SMS}, 1);
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The stored value is cast to String and passed on, and applyLanguage compares it with
        // "en".
        String lang = (String) Paper.book().read("language");
        applyLanguage(lang, view);
        // Subscribed after the first applyLanguage, so the screen is labeled even if no event ever
        // arrives; each later event re-labels it through the observer built below.
        EventBus.getInstance().getEvents().subscribe(createLanguageCallback());

        lnrLanguage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Replaces the content of frame_setting with the language screen and records the
                // step on the back stack, so Back pops it and restores what frame_setting showed
                // before. setCustomAnimations takes enter, exit, pop-enter and pop-exit animations
                // in that order.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_out_right, R.anim.slide_out_left, R.anim.slide_out_left);
                ft.replace(R.id.frame_setting, new FragmentLanguage(), "F_language");
                ft.addToBackStack("F_language");
                ft.commit();
            }
        });

        lnrContact.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same transaction as the language row, with FragmentContact under the tag
                // "F_contact".
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_out_right, R.anim.slide_out_left, R.anim.slide_out_left);
                ft.replace(R.id.frame_setting, new FragmentContact(), "F_contact");
                ft.addToBackStack("F_contact");
                ft.commit();
            }
        });
        lnrInvite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkSmsPermission()) showInviteDialog();

            }
        });

        lnrLogout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Firebase instance id is deleted only after the user confirms, so it stays
                // if the user answers no.
                new FragmentSetting.LogoutTask(mainActivity).execute();
            }
        });

    }


    /**
     * onNext reapplies the received language to the view returned by getView(), and onSubscribe
     * keeps the handle that onDestroyView disposes. The other two methods are empty.
     */
    private Observer<String> createLanguageCallback() {
        return new Observer<String>() {

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
                languageSubscription = d;
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String language) {
                applyLanguage(language, getView());
            }
        };
    }

    private void showInviteDialog() {

        // Builds a two-button dialog. The positive button hands a plain-text message to the system
        // share chooser, and the negative button has an empty handler, so it only closes the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage("ارسال دعوت نامه برای دوستان خود");
        builder.setPositiveButton("ارسال به دوستان", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // ACTION_SEND with EXTRA_TEXT and type text/plain lets any app that accepts shared
                // text receive it; createChooser shows the app picker each time rather than a
                // remembered default.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "سلام. " +
                        "من موسیقی بصورت حرفه ای در هنرکده نغمه شروع کردم.\n" +
                        "اگه تو هم میخوای به جمع هنرمندان اضافه بشی روی لینک زیر کلیک کن و با ما حرفه ای شو.\n" +
                        " https://maps.google.com/?q=12.345678,45.678901");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "هنرکده نغمه"));
            }
        });
        builder.setNegativeButton("انصراف", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.create().show();
    }

    /**
     * Gets from LocaleHelper a Context whose resources use the given language and reads every
     * label from those resources rather than the fragment's own, so the text switches without
     * recreating the fragment. Layout direction is left-to-right only for "en"; any other value
     * makes the view right-to-left. The views must already be bound.
     */
    private void applyLanguage(String language, View view) {

        Context context = LocaleHelper.updateResources(mainActivity, language);
        Resources resources = context.getResources();
        view.setLayoutDirection(language.equals("en") ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);

        titleToolbar.setText(resources.getString(R.string.title_setting));
        titleSetting.setText(resources.getString(R.string.title_setting));
        textLang.setText(resources.getString(R.string.sub_setting_language));
        titleSupport.setText(resources.getString(R.string.title_support));
        textContact.setText(resources.getString(R.string.sub_sup_contact));
        textAbout.setText(resources.getString(R.string.sub_sup_invite));
        txtLogout.setText(resources.getString(R.string.text_logout));
        // The version label is the localized prefix plus a fixed literal, not a value read from
        // the installed package.
        txtVersion.setText(resources.getString(R.string.text_version) + " 1.1");
    }

    /**
     * Keeps only a weak reference to the context, so the task does not keep the activity
     * reachable. doInBackground does nothing, so the task only serves to show the confirm dialog
     * from onPostExecute on the main thread.
     */
    public static class LogoutTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<Context> contextRef;

        public LogoutTask(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Context context = contextRef.get();
            // The context both builds the dialog and is later cast to Activity for finishAffinity,
            // so it must be an Activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("آیا مطمئن به خروج هستید؟");
            builder.setPositiveButton("بله", (dialog, id) -> {
                // Drop the Firebase instance id before logging out
                AsyncTask.execute(() -> {
                    try {
                        // deleteInstanceId blocks on a network call, which is why it runs on a
                        // background thread rather than on the main thread.
                        FirebaseInstanceId.getInstance().deleteInstanceId();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });

                // The session is cleared right away on the main thread, without waiting for the
                // background deletion started above to finish.
                AppPreferences session = new AppPreferences(context);
                session.clearSession();

                // Login is started from the same context after finishAffinity has closed the
                // activities in this task, so it becomes the screen shown after logout.
                Intent intent = new Intent(context, Login.class);

                // Closing all the Activities
                ((Activity) context).finishAffinity();

                context.startActivity(intent);
            });
            // The negative button has an empty handler, so answering no only closes the dialog and
            // keeps the session.
            builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            builder.create().show();
        }
    }
}
