/*
 * Drives the login screen hosted in the Login activity. onCreateView inflates and binds the layout
 * and sets up Paper storage, the preferences store and the Retrofit API. onViewCreated pre-fills
 * the last username, localizes labels from the stored language, subscribes to language events and
 * wires the click handlers. A login click validates the inputs, fetches a Firebase instance token
 * and stores it under "fcmToken", then performLogin sends username, password and token. A reply
 * with a non-empty info id is saved, and MainActivity opens 800 ms later. loadingButton reflects
 * each of these states on the login card.
 */
package com.example.music_school_universal.silencemusicschool.Login.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.music_school_universal.silencemusicschool.Login.Login;
import com.example.music_school_universal.silencemusicschool.Main.MainActivity;
import com.example.music_school_universal.silencemusicschool.R;
import com.example.music_school_universal.silencemusicschool.Service.ApiClient;
import com.example.music_school_universal.silencemusicschool.Service.NotificationApi;
import com.example.music_school_universal.silencemusicschool.ui.SnackbarHelper;
import com.example.music_school_universal.silencemusicschool.ui.StatusView;
import com.example.music_school_universal.silencemusicschool.model.UserInfo;
import com.example.music_school_universal.silencemusicschool.util.AppPreferences;
import com.example.music_school_universal.silencemusicschool.util.EventBus;
import com.example.music_school_universal.silencemusicschool.util.LocaleHelper;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import io.paperdb.Paper;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentLogin extends Fragment {



    @BindView(R.id.framelogin) FrameLayout framelogin;
    @BindView(R.id.frame_contactUs) FrameLayout frameContactUs;
    @BindView(R.id.layoutCons) ConstraintLayout layoutCons;
    @BindView(R.id.cardview_login) CardView cardviewLogin;
    @BindView(R.id.txtForgotPass) TextView txtForgotPass;
    @BindView(R.id.progressBarLogin) ProgressBar progressBar;
    @BindView(R.id.txtBtnLogin) TextView   txtBtnLogin;
    @BindView(R.id.edt_username) TextInputEditText edtUsername;
    @BindView(R.id.edt_pass) TextInputEditText edtPass;
    @BindView(R.id.txt_inputEmail) TextInputLayout txtInputEmail;
    @BindView(R.id.txt_inputPass) TextInputLayout txtInputPass;
    @BindView(R.id.showcase_click) ImageView showcaseClick;
    @BindView(R.id.title_login) TextView titleLogin;


    /**
     * Holds the logged-in user's data and the last username; set in onCreateView, so it exists
     * only once a view has been created.
     */
    private AppPreferences userSession;

    /**
     * Localized resources for button states and field errors, built once in onViewCreated from the
     * stored language; applyLanguage does not replace it.
     */
    private Resources resources;
    StatusView  loadingButton;

    NotificationApi apiService;
    /**
     * Written by validateInputs and read by performLogin, so a login request always uses the
     * values from the latest validation.
     */
    String username, password;
    public Login loginActivity;
    /** The language subscription of the current view; onDestroyView disposes it. */
    private Disposable languageSubscription;

    /**
     * Throws ClassCastException if the given activity is not a Login.
     */
    public FragmentLogin(Activity _loginActivity){
        loginActivity=(Login) _loginActivity;
    }

    /** Used when the system recreates this fragment; onAttach then sets loginActivity. */
    public FragmentLogin() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Resets loginActivity from the host on every attach, which covers the no-argument
        // constructor; a host that is not a Login fails here with ClassCastException.
        loginActivity = (Login) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View root= inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, root);
        // Paper must be initialised before onViewCreated reads the "language" key from it.
        Paper.init(root.getContext());

        userSession = new AppPreferences(root.getContext());
        apiService = ApiClient.getRetrofit().create(NotificationApi.class);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the language subscription so that later events no longer call applyLanguage on
        // views that are gone.
        languageSubscription.dispose();
    }

    @Override
    public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Filled in by setUsernameLogin after an earlier successful login; null leaves the field
        // empty.
        String savedPrefUsername=userSession.getUsernameLogin();
        if(savedPrefUsername!=null)
        edtUsername.setText(savedPrefUsername);

        Context newContext= LocaleHelper.updateResources(loginActivity,Paper.book().read("language"));
        resources=newContext.getResources();
        applyLanguage(Paper.book().read("language"));

        // Subscribing calls onSubscribe, which stores the Disposable that onDestroyView releases.
        EventBus.getInstance().getEvents().subscribe(createLanguageCallback());


        // manage & define loading button
        loadingButton=new StatusView(cardviewLogin,progressBar,txtBtnLogin);


        // Scales from 100% to 108% on both axes around the absolute point (1, 1) px. Each pass
        // takes 500 ms, and REVERSE with INFINITE repeats makes the hint pulse until it is
        // cleared.
        ScaleAnimation anim = new ScaleAnimation(1.0f, 1.08f, 1.0f, 1.08f, 1.0f, 1.0f);
        anim.setDuration(500);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        showcaseClick.startAnimation(anim);

        // The first tap on the username field stops the pulsing hint and removes it from the
        // layout.
        edtUsername.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showcaseClick.clearAnimation();
                showcaseClick.setVisibility(View.GONE);
            }
        });

        frameContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getFragmentManager returns null when the fragment is not attached; the click is
                // then ignored.
                if (getFragmentManager() != null) {


                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    // The login form is hidden before the replace so it does not show under the
                    // contact page while it slides in.
                    layoutCons.setVisibility(View.GONE);
                    ft.setCustomAnimations(R.anim.slide_up,R.anim.slide_down);
                    // No back-stack entry is added here, unlike the forgot-password path.
                    ft.replace(R.id.frameFragment_login,
                            new FragmentContactUs(loginActivity));
                    ft.commit();
                }

           }
        });

        txtForgotPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getFragmentManager() != null) {


                    // The four animations are enter, exit, pop-enter and pop-exit.
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_out_right,
                            R.anim.slide_out_left, R.anim.slide_out_left);

                    // add rather than replace keeps this fragment underneath, and addToBackStack
                    // lets Back pop the new page and show the login form again.
                    ft.add(R.id.frameFragment_login,
                            new FragmentForgetPass(getActivity()));
                    ft.addToBackStack(null);
                    ft.commit();
                }

            }
        });


        cardviewLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is shown before validation; on invalid input validateInputs puts the
                // normal label back.
                loadingButton.showLoading(resources.getString(R.string.btn_login_waiting));
                if(validateInputs())
                {
                    // fetch the push token first, it is sent along with the login request
                    FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                        @Override
                        public void onSuccess(InstanceIdResult instanceIdResult) {
                            String deviceToken = instanceIdResult.getToken();
                            // performLogin reads the token back from Paper instead of taking it as
                            // a parameter, so this write must come first.
                            Paper.book().write("fcmToken", deviceToken);
                            performLogin();
                        }
                    }).addOnFailureListener(e -> loadingButton.showResult(resources.getString(R.string.btn_login_retry)));

                }
            }
        });
    }

    /**
     * Errors and completion of the language stream are ignored; each emitted language code
     * relabels the form.
     */
    private Observer<String> createLanguageCallback() {
        return new Observer<String>() {
            @Override public void onComplete() {}

            @Override public void onSubscribe(Disposable d) { languageSubscription = d; }

            @Override public void onError(Throwable e) {}

            @Override
            public void onNext(String language) {
                applyLanguage(language);
            }
        };
    }

    private void performLogin() {
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, where the views can be touched.
        Call<UserInfo> call = apiService.login(username,password,Paper.book().read("fcmToken"));
        call.enqueue(new Callback<UserInfo>() {
            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
                // error case
                loadingButton.showResult(resources.getString(R.string.btn_login_retry));

            }

            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                // Any non-2xx status, a null body, or a null or empty info id ends in the retry
                // label. Only the empty-id case also shows a snackbar.
                if(response.isSuccessful() ) {
                    if (response.body() != null) {
                        if(response.body().getInfoId()==null || response.body().getInfoId().equals(""))
                        {
                            loadingButton.showResult(resources.getString(R.string.btn_login_retry));
                            SnackbarHelper.makeSnackbar(getView()
                                    ,"error has occurred")
                                    .show();
                        }
                        else
                        {
                            loadingButton.showMessage(resources.getString(R.string.btn_login_done));
                            userSession.saveUserInfo(response.body());
                            userSession.setUsernameLogin(username);
                            // The avatar URL uses the system property "avatar.baseUrl" when set,
                            // else the built-in base, and the id read back from userSession. With
                            // base B and id 42 it becomes B + "image/infoimage/42.jpg".
                            String iconUrl=System.getProperty("avatar.baseUrl", "http://academy.example/")+"image/infoimage/"+
                                    userSession.getInfoId()+".jpg";
                            userSession.setUserImage(iconUrl);

                            // The no-argument Handler posts to this callback's main looper. The
                            // 800 ms delay keeps the done message visible before leaving.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The fragment may have been detached during the delay;
                                    // without an activity there is nothing to start or finish.
                                    if (getActivity() == null) return;
                                    Intent i=new Intent(getActivity(),MainActivity.class);
                                    startActivity(i);
                                    // Finishing the host removes the login screen from the task,
                                    // so Back from MainActivity does not return here.
                                    getActivity().finish();
                                }
                            }, 800L);
                        }

                    } else {
                        loadingButton.showResult(resources.getString(R.string.btn_login_retry));
                    }

                }
                else {
                    loadingButton.showResult(resources.getString(R.string.btn_login_retry));
                }
            }
        });
    }

    /**
     * Builds a fresh localized context from loginActivity on each call and resets the title, link,
     * both hints and the button label. The resources field is left as it was.
     */
    private void applyLanguage(String language) {
        Context newContext = LocaleHelper.updateResources(loginActivity,language);
        Resources newResource = newContext.getResources();

        titleLogin.setText(newResource.getString(R.string.title_login));
        txtForgotPass.setText(newResource.getString(R.string.forgot_password_login));
        txtInputEmail.setHint(newResource.getString(R.string.edt_email_national_code));
        txtInputPass.setHint(newResource.getString(R.string.password_login));
        txtBtnLogin.setText(newResource.getString(R.string.txt_btn_login));
    }

    /**
     * Only one error is shown at a time, and the username is checked first. For example, username
     * "ann" with an empty password marks the password field, clears the username error and returns
     * false. Text is not trimmed, so a single space counts as filled in.
     */
    private boolean validateInputs()
    {
        username = edtUsername.getText().toString();
        password = edtPass.getText().toString();

        if(username.isEmpty()){

            txtInputEmail.setError(resources.getString(R.string.field_empty));
            txtInputPass.setError(null);
            // Resets the card from loading back to its normal login label, because the click
            // handler showed loading before calling this.
            loadingButton.showMessage(resources.getString(R.string.txt_btn_login));
            return false;
        }else if(password.isEmpty()){

            txtInputPass.setError(resources.getString(R.string.field_empty));
            txtInputEmail.setError(null);
            loadingButton.showMessage(resources.getString(R.string.txt_btn_login));
            return false;
        }

        txtInputEmail.setError(null);
        txtInputPass.setError(null);

        return true;
    }
}
