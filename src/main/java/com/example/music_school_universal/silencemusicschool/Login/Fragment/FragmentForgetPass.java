/*
 * Password-recovery screen. The user enters an email and a national code and taps the card button.
 * After both fields are checked, they are sent through a Retrofit NotificationApi call. A
 * StatusView wraps the card, progress bar and button text and shows loading, message and notice
 * states through the whole flow. Texts follow the stored language and later EventBus events, as on
 * the contact screen. onCreateView binds the views and creates apiService. onViewCreated then
 * builds resources and loadingButton, which the click handler, validation and callbacks all need.
 */
package com.example.music_school_universal.silencemusicschool.Login.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.music_school_universal.silencemusicschool.Login.Login;
import com.example.music_school_universal.silencemusicschool.R;
import com.example.music_school_universal.silencemusicschool.Service.ApiClient;
import com.example.music_school_universal.silencemusicschool.Service.NotificationApi;
import com.example.music_school_universal.silencemusicschool.ui.SnackbarHelper;
import com.example.music_school_universal.silencemusicschool.ui.StatusView;
import com.example.music_school_universal.silencemusicschool.model.PasswordRecovery;
import com.example.music_school_universal.silencemusicschool.util.LocaleHelper;
import com.example.music_school_universal.silencemusicschool.util.EventBus;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import io.paperdb.Paper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentForgetPass extends Fragment {

    /**
     * Host activity cast to Login, used as the context LocaleHelper localizes. It is set in the
     * constructor and again in onAttach.
     */
    private Login loginActivity;
    /** The language subscription of the current view; onDestroyView disposes it. */
    private Disposable languageSubscription;

    @BindView(R.id.showcase_EmailForget)
    ImageView showcaseEmail;

    @BindView(R.id.cardview_Forget)
    CardView cardviewForget;

    @BindView(R.id.toolbarForgetPass)
    Toolbar toolbar;

    @BindView(R.id.title_recovery)
    TextView titleRecovery;

    @BindView(R.id.txt_inputEmailForget)
    TextInputLayout txtInputEmailForget;

    @BindView(R.id.edt_inputNationalForget)
    TextInputEditText edtInputNationalForget;

    @BindView(R.id.txt_inputNationalForget)
    TextInputLayout txtInputNationalForget;

    @BindView(R.id.edt_inputEmailForget)
    TextInputEditText edtInputEmailForget;

    @BindView(R.id.txtBtnForget)
    TextView txtBtnForget;

    @BindView(R.id.layout_recovery)
    CoordinatorLayout layoutRecovery;

    @BindView(R.id.progressBarForget)
    ProgressBar progressBar;
    /**
     * Created in onCreateView from the Retrofit instance ApiClient returns.
     */
    private NotificationApi apiService;
    /**
     * Filled by validateInputs from the two edit texts just before sendRecovery sends them.
     */
    String email, nationalCode;
    /**
     * Resolved once in onViewCreated for the stored language. Language events update view texts
     * through updateTexts but do not replace this field, so notices and errors keep the language
     * chosen at view creation.
     */
    private Resources resources;
    /**
     * Created in onViewCreated from the card, progress bar and button text; every click,
     * validation and callback path depends on it.
     */
    private StatusView loadingButton;


    /**
     * The given activity is cast to Login, so any other activity type throws ClassCastException.
     */
    public FragmentForgetPass(Activity mActivity) {
        loginActivity = (Login) mActivity;
    }

    /** Used when the system recreates this fragment; onAttach then sets loginActivity. */
    public FragmentForgetPass() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs for both constructors, so loginActivity is set even when the system recreated the
        // fragment without an activity argument.
        loginActivity = (Login) context;
    }


    /**
     * onNext re-applies the texts for the received language, and onSubscribe keeps the handle that
     * onDestroyView disposes.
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
     * Localizes the title, both input hints and the button text through a context LocaleHelper
     * builds for str.
     */
    private void updateTexts(String str) {
        Resources res = LocaleHelper.updateResources(loginActivity, str).getResources();
        titleRecovery.setText(res.getString(R.string.title_recovery_password));
        txtInputEmailForget.setHint(res.getString(R.string.email_recovery));
        txtInputNationalForget.setHint(res.getString(R.string.recovery_national_code));
        txtBtnForget.setText(res.getString(R.string.txt_btn_recovery));
    }

    /**
     * Success only shows a snackbar and, after 800 ms, the success notice and a back navigation.
     * When isPassRecoverySuccess is false, the button shows the retry text instead.
     * A failed request, an error status or an empty body show the retry text too.
     */
    private void sendRecovery() {

        // enqueue returns at once, and Retrofit on Android delivers the callbacks on the main
        // thread, so the views can be touched from them.
        apiService.requestVerification(email, nationalCode)
                .enqueue(new Callback<PasswordRecovery>() {
                    @Override
                    public void onFailure(Call<PasswordRecovery> call, Throwable t) {
                        loadingButton.showNotice(resources.getString(R.string.btn_login_retry));

                    }

                    @Override
                    public void onResponse(Call<PasswordRecovery> call, Response<PasswordRecovery> response) {
                        // Three paths end in the retry notice: a non-2xx status, a null body, or a
                        // body whose flag is false. Only the flag-false path also shows a
                        // snackbar.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {

                                if (response.body().isPassRecoverySuccess()) {
                                    SnackbarHelper.makeSnackbar(getView(), "Password sent to your email")
                                            .show();

                                    // With no Looper argument, the Handler binds to the main
                                    // thread where this callback runs. The 800 ms delay lets the
                                    // snackbar show before the notice and the back navigation.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadingButton.showNotice(resources.getString(R.string.btn_successful_recovery));
                                            // The activity can be gone after the delay. In that
                                            // case the notice has still been shown, and only the
                                            // back navigation is skipped.
                                            if (getActivity() == null) return;
                                            getActivity().onBackPressed();
                                        }
                                    }, 800);

                                } else {
                                    loadingButton.showNotice(resources.getString(R.string.btn_login_retry));
                                    SnackbarHelper.makeSnackbar(getView(), "An error has occurred. You must call with support")
                                            .show();
                                }
                            }
                            else {
                                loadingButton.showNotice(resources.getString(R.string.btn_login_retry));
                            }
                        }
                        else {
                            loadingButton.showNotice(resources.getString(R.string.btn_login_retry));
                        }
                    }
                });
    }

    /**
     * Email is checked first, so when both fields are empty only the email error appears.
     * Whitespace-only input counts as filled. On failure the button goes back to its normal text,
     * because the click handler had already switched it to loading. It returns true only when both
     * fields are non-empty.
     */
    private boolean validateInputs() {
        email = edtInputEmailForget.getText().toString();
        nationalCode = edtInputNationalForget.getText().toString();

        if (email.isEmpty()) {
            txtInputEmailForget.setError(resources.getString(R.string.field_empty));
            // Clearing the other field's error keeps at most one error visible after each attempt.
            txtInputNationalForget.setError(null);
            loadingButton.showMessage(resources.getString(R.string.txt_btn_recovery));
            return false;
        } else if (nationalCode.isEmpty()) {
            txtInputNationalForget.setError(resources.getString(R.string.field_empty));
            txtInputEmailForget.setError(null);
            loadingButton.showMessage(resources.getString(R.string.txt_btn_recovery));
            return false;
        } else {

            txtInputEmailForget.setError(null);
            txtInputNationalForget.setError(null);
            return true;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_forget_pass, container, false);
        ButterKnife.bind(this, rootView);

        // Paper must be initialised before onViewCreated reads the stored language with
        // Paper.book().
        Paper.init(rootView.getContext());

        apiService = ApiClient.getRetrofit().create(NotificationApi.class);


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops language events from reaching updateTexts after the bound views are released;
        // onViewCreated subscribes again on the next view.
        languageSubscription.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("loginLog", "onResume: ");

        // Focus moves to the email field each time the screen resumes, not only on first display.
        edtInputEmailForget.requestFocus();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resources = LocaleHelper.updateResources(loginActivity, (String) Paper.book().read("language")).getResources();

        updateTexts((String) Paper.book().read("language"));
        EventBus eventBus = EventBus.getInstance();
        eventBus.getEvents().subscribe(createLanguageCallback());

        // Must exist before the click listener below can run, because that listener and
        // validateInputs call it straight away.
        loadingButton = new StatusView(cardviewForget, progressBar, txtBtnForget);

        Animation anim;
        // Grows the hint image from 1× to 1.08× on both axes. With this constructor the pivot is
        // in absolute pixels, (1, 0.5), near the view's top-left corner.
        anim = new ScaleAnimation(1f, 1.08f, 1f, 1.08f, 1f, 0.5f);
        // 500 ms to grow, and with REVERSE and INFINITE another 500 ms to shrink, giving an
        // endless 1-second pulse.
        anim.setDuration(500L);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        showcaseEmail.startAnimation(anim);

        edtInputEmailForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The animation is infinite, so it is cleared before the view is hidden. Only a
                // click on the email field stops it; the focus given in onResume does not.
                showcaseEmail.clearAnimation();
                showcaseEmail.setVisibility(View.GONE);
            }
        });


        // The back arrow on the toolbar behaves like the system back button.
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });


        cardviewForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading state is shown before validation. validateInputs restores the button
                // text when a field is empty; otherwise loading stays until a network callback
                // shows a notice.
                loadingButton.showLoading(resources.getString(R.string.btn_login_waiting));

                if (validateInputs()) {
                    sendRecovery();
                }
            }
        });
    }
}
