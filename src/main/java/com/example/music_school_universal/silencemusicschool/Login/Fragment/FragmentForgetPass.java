package com.example.music_school_universal.silencemusicschool.Login.Fragment;

import android.app.Activity;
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

import g.a.a.a.c_2;

import io.paperdb.Paper;

import n.d_2;
import n.f_2;
import n.t;

/**
 * Password recovery form shown inside Login. It sends the email and national code through
 * NotificationApi and shows progress on the card button via StatusView.
 */
public class FragmentForgetPass extends Fragment {

    private Login loginActivity;

    @BindView
    ImageView showcaseEmail;

    @BindView
    CardView cardviewForget;

    @BindView
    Toolbar toolbar;

    @BindView
    TextView titleRecovery;

    @BindView
    TextInputLayout txtInputEmailForget;

    @BindView
    TextInputEditText edtInputNationalForget;

    @BindView
    TextInputLayout txtInputNationalForget;

    @BindView
    TextInputEditText edtInputEmailForget;

    @BindView
    TextView txtBtnForget;

    @BindView
    CoordinatorLayout layoutRecovery;

    @BindView
    ProgressBar progressBar;
    private NotificationApi apiService;
    /**
     * Filled by validateInputs and read by sendRecovery, so validation must run first.
     */
    String email, nationalCode;
    private Resources resources;
    private StatusView loadingButton;


    /**
     * The activity must be a Login; any other Activity fails with ClassCastException here.
     */
    public FragmentForgetPass(Activity mActivity) {
        loginActivity = (Login) mActivity;
    }


    private c_2<String> createLanguageCallback() {
        return new c_2<String>() {
            @Override
            public void a() {

            }

            @Override
            public void d(String data) {
                updateTexts(data);
            }

            @Override
            public void b(g.a.a.b.a d) {

            }

            @Override
            public void c(Throwable e) {

            }
        };
    }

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
     */
    private void sendRecovery() {

        apiService.requestVerification(email, nationalCode)
                .U(new f_2<PasswordRecovery>() {
                    @Override
                    public void a(d_2<PasswordRecovery> call, Throwable t) {

                    }

                    @Override
                    public void b(d_2<PasswordRecovery> call, t<PasswordRecovery> response) {
                        if (response.d()) {
                            if (response.a() != null) {

                                if (response.a().isPassRecoverySuccess()) {
                                    SnackbarHelper.makeSnackbar(getView(), "Password sent to your email")
                                            .N();

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadingButton.showNotice(resources.getString(R.string.btn_successful_recovery));
                                            getActivity().onBackPressed();
                                        }
                                    }, 800);

                                } else {
                                    loadingButton.showNotice(resources.getString(R.string.btn_login_retry));
                                    SnackbarHelper.makeSnackbar(getView(), "An error has occurred. You must call with support")
                                            .N();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Email is checked before the national code, so only the first empty field gets an error and
     * the other is cleared. On failure the button text is restored, because the click handler
     * already switched it to loading. Only emptiness is checked; any non-empty text passes.
     */
    private boolean validateInputs() {
        email = edtInputEmailForget.getText().toString();
        nationalCode = edtInputNationalForget.getText().toString();

        if (email.isEmpty()) {
            txtInputEmailForget.setError(resources.getString(R.string.field_empty));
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

        // Paper is initialised here because onViewCreated reads "language" from it.
        Paper.init(rootView.getContext());

        // A new service instance is created each time the view is created.
        apiService = ApiClient.getRetrofit().b(NotificationApi.class);


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("loginLog", "onResume: ");

        // Puts the cursor in the email field every time the screen resumes.
        edtInputEmailForget.requestFocus();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // resources is computed once here and updateTexts does not change it. Error and status
        // texts keep the language read at this point even after a language event.
        resources = LocaleHelper.updateResources(loginActivity, (String) Paper.book().read("language")).getResources();

        updateTexts((String) Paper.book().read("language"));
        EventBus eventBus = EventBus.getInstance();
        eventBus.getEvents().e(createLanguageCallback());

        // Must exist before any click, because validateInputs and sendRecovery both use
        // loadingButton.
        loadingButton = new StatusView(cardviewForget, progressBar, txtBtnForget);

        Animation anim;
        // Scales from 100% to 108% on both axes. The pivot is in absolute pixels, at (1, 0.5),
        // close to the top-left corner. With 500 ms per run and reverse repeat, one
        // grow-and-shrink cycle takes 1 s and repeats until cleared.
        anim = new ScaleAnimation(1f, 1.08f, 1f, 1.08f, 1f, 0.5f);
        anim.setDuration(500L);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        showcaseEmail.startAnimation(anim);

        edtInputEmailForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pulse runs until the first tap on the email field, then stops and the hint
                // icon is removed.
                showcaseEmail.clearAnimation();
                showcaseEmail.setVisibility(View.GONE);
            }
        });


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
                // Loading is shown before validation; validateInputs puts the normal text back
                // when input is rejected.
                loadingButton.showLoading(resources.getString(R.string.btn_login_waiting));

                if (validateInputs()) {
                    sendRecovery();
                }
            }
        });
    }
}
