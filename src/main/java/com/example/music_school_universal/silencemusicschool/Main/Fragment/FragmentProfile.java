/*
 * Shows the signed-in user's profile in a collapsing header: name, avatar, score, balance, unread
 * message count, and two expandable cards for the next student and teacher class. onCreateView
 * binds the views, reads the session, and starts loadProfile. When the answer arrives, loadProfile
 * fills the state fields, colours the balance, hides empty class cards, and calls applyLanguage.
 * applyLanguage writes the fields into the views using strings for the stored language.
 * onViewCreated applies the language once and subscribes to language events so the texts and
 * direction are redrawn on each change, and onDestroyView ends that subscription.
 */
package com.example.music_school_universal.silencemusicschool.Main.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.music_school_universal.silencemusicschool.Login.Login;
import com.example.music_school_universal.silencemusicschool.Main.MainActivity;
import com.example.music_school_universal.silencemusicschool.R;
import com.example.music_school_universal.silencemusicschool.Service.ApiClient;
import com.example.music_school_universal.silencemusicschool.Service.NotificationApi;
import com.example.music_school_universal.silencemusicschool.model.DashboardInfo;
import com.example.music_school_universal.silencemusicschool.util.AppPreferences;
import com.example.music_school_universal.silencemusicschool.util.EventBus;
import com.example.music_school_universal.silencemusicschool.util.LocaleHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import io.paperdb.Paper;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentProfile extends Fragment {

    // ── Views ────────────────────────────────────────────────────────────────
    @BindView(R.id.toolbar_Profile)
    Toolbar toolbarProfile;
    @BindView(R.id.collapse)
    CollapsingToolbarLayout collapse;
    @BindView(R.id.card_view_login)
    CardView cardviewLogin;
    @BindView(R.id.scrollMain)
    NestedScrollView scrollMain;
    @BindView(R.id.img_profile)
    RoundedImageView imgProfile;
    @BindView(R.id.name_profile)
    TextView nameProfile;
    @BindView(R.id.score_profile)
    TextView scoreProfile;
    @BindView(R.id.txt_Finance)
    TextView txtF;
    @BindView(R.id.txtUnit_based_student_finance)
    TextView countTxtF;
    @BindView(R.id.txtunit)
    TextView unitMoney;
    @BindView(R.id.txt_Hreject)
    TextView txtHr;
    @BindView(R.id.txt_HrTchr)
    TextView txtHrTchr;
    @BindView(R.id.a_bar)
    AppBarLayout appBar;
    @BindView(R.id.txt_hr_rejected)
    TextView hrStd;
    @BindView(R.id.txt_hr_more)
    TextView txtHrMore;
    @BindView(R.id.card_view_hr)
    CardView cardViewHr;
    @BindView(R.id.card_view_hr_teacher)
    CardView cardViewHrTchr;
    @BindView(R.id.txt_hr_more_tchr)
    TextView txtHrMoreTchr;
    @BindView(R.id.txt_hr_rejected_tchr)
    TextView hrTchr;
    @BindView(R.id.arrow_btn_hr)
    Button arrowBtnHr;
    @BindView(R.id.arrow_btn_hr_tchr)
    Button arrowBtnHrTchr;
    @BindView(R.id.expandableView_hr)
    ConstraintLayout expandableViewHr;
    @BindView(R.id.expandableView_hr_tchr)
    ConstraintLayout expandableViewHrTchr;
    @BindView(R.id.cons_hr)
    ConstraintLayout consHr;
    @BindView(R.id.cons_hr_teacher)
    ConstraintLayout consHrTchr;
    @BindView(R.id.line_fragment3)
    FrameLayout frameLine3;
    @BindView(R.id.txt_not_login_Profile)
    TextView txtNotLogin;
    @BindView(R.id.txt_Not_Login)
    TextView txtConsLogin;
    @BindView(R.id.txtunread_message_teacher)
    TextView txtMsg;
    @BindView(R.id.cons_Not_Login_Profile)
    ConstraintLayout layoutNotLoginProf;
    @BindView(R.id.cons_finance)
    ConstraintLayout consFinance;
    @BindView(R.id.cardview_reportp)
    CardView cardViewp;

    // ── State ────────────────────────────────────────────────────────────────
    boolean isExpanded = true;
    /**
     * Read from the session in onCreateView; shown in the profile name and as the collapsed
     * toolbar title.
     */
    String userName;
    /**
     * Next-class texts for the student and teacher cards; a null or empty value hides the matching
     * card.
     */
    private String stdClassCount, tchrClassCount;
    /**
     * Each message comes in an English and a local variant, and the stored language picks which
     * one is shown.
     */
    private String stdClassMoreEn, stdClassMoreLocal, tchrClassMoreEn, tchrClassMoreLocal;
    /**
     * Parsed from the same response string as balanceText; only its sign is used, to pick the
     * colour.
     */
    private int balance;
    /**
     * avatarUrl comes from the session, not the response; unreadMsgCount is kept as text for
     * applyLanguage.
     */
    private String avatarUrl, unreadMsgCount;
    private boolean hasAvatar = false;
    /**
     * balanceText first holds the raw balance string, then its grouped form from formatMoney.
     */
    private String balanceText, score;

    private NotificationApi apiService;
    AppPreferences userSession;
    /**
     * Context for LocaleHelper in applyLanguage; set by the constructor or, after recreation, by
     * onAttach.
     */
    public MainActivity mainActivity;
    /** The language subscription of the current view; onDestroyView disposes it. */
    private Disposable languageSubscription;

    /**
     * The cast needs a MainActivity; any other Activity throws ClassCastException here.
     */
    public FragmentProfile(Activity activity) {
        mainActivity = (MainActivity) activity;
    }

    /** Used when the system recreates this fragment; onAttach then sets mainActivity. */
    public FragmentProfile() {
    }

    /**
     * Groups thousands and shows no fraction digits, e.g. 1250000 becomes "1,250,000" and -5000
     * becomes "-5,000".
     */
    private String formatMoney(double amount) {
        DecimalFormat formatter = new DecimalFormat("#,###");
        return formatter.format(amount);
    }

    /**
     * Sends one dashboard request for the stored info id; the view is only updated from the
     * asynchronous callback.
     */
    private void loadProfile() {
        apiService.fetchInfo(userSession.getInfoId())
                .enqueue(new Callback<DashboardInfo>() {
                    // On failure nothing is shown, and the fields keep whatever values they
                    // already had.
                    @Override
                    public void onFailure(Call<DashboardInfo> call, Throwable t) {
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(Call<DashboardInfo> call, Response<DashboardInfo> response) {
                        // The user may have left the screen before the answer came: there is
                        // no view left to fill.
                        if (getView() == null) return;
                        // Only a successful answer with a body updates anything; other answers
                        // leave the screen as it was.
                        if (response.isSuccessful() && response.body() != null) {
                            score = response.body().getScore();
                            // Integer.parseInt accepts no grouping commas, while the reformatting
                            // below strips them first.
                            balance = Integer.parseInt(response.body().getBalance());
                            balanceText = response.body().getBalance();
                            unreadMsgCount = "" + response.body().getUnreadMessageCount();
                            hasAvatar = response.body().isHasImage();
                            stdClassCount = response.body().getStudentNextClassTime();
                            tchrClassCount = response.body().getTeacherNextTime();
                            hasAvatar = response.body().isHasImage();

                            stdClassMoreEn = response.body().getStudentNextClassMsgEn();
                            tchrClassMoreEn = response.body().getTeacherNextMsgEn();
                            stdClassMoreLocal = response.body().getStudentNextClassMsgFa();
                            tchrClassMoreLocal = response.body().getTeacherNextMsgFa();

                            // The image is loaded from the session's URL, with fit() scaling it to
                            // the view's size.
                            if (hasAvatar) {
                                Picasso.get().load(Uri.parse(avatarUrl)).fit().into(imgProfile);
                            }

                            // Commas are removed, the value passes through BigDecimal and double,
                            // then it is regrouped, e.g. "1,250,000" to "1250000" and back to
                            // "1,250,000".
                            balanceText = formatMoney(Double.parseDouble(
                                    new BigDecimal(balanceText.replaceAll(",", "")).toString()));

                            // A balance of zero matches neither branch, so the three texts keep
                            // their layout colours.
                            if (balance < 0) {
                                txtF.setTextColor(getResources().getColor(R.color.colorRed));
                                countTxtF.setTextColor(getResources().getColor(R.color.colorRed));
                                unitMoney.setTextColor(getResources().getColor(R.color.colorRed));
                            } else if (balance > 0) {
                                txtF.setTextColor(getResources().getColor(R.color.colorGreen));
                                countTxtF.setTextColor(getResources().getColor(R.color.colorGreen));
                                unitMoney.setTextColor(getResources().getColor(R.color.colorGreen));
                            }

                            // A non-empty value fills the student card and picks the message
                            // variant by the stored "language" entry; otherwise the card is
                            // hidden.
                            if (stdClassCount != null && !stdClassCount.equals("")) {
                                hrStd.setText("" + stdClassCount);
                                if (Paper.book().read("language").equals("en")) {
                                    txtHrMore.setText(stdClassMoreEn + "");
                                } else {
                                    txtHrMore.setText(stdClassMoreLocal + "");
                                }
                            } else {
                                cardViewHr.setVisibility(View.GONE);
                                frameLine3.setVisibility(View.GONE);
                            }
                            // Either card being empty hides the shared divider frameLine3, so it
                            // stays only when both cards have text.
                            if (tchrClassCount != null && !tchrClassCount.equals("")) {
                                hrTchr.setText("" + tchrClassCount);
                                if (Paper.book().read("language").equals("en")) {
                                    txtHrMoreTchr.setText(tchrClassMoreEn);
                                } else {
                                    txtHrMoreTchr.setText(tchrClassMoreLocal);
                                }
                            } else {
                                cardViewHrTchr.setVisibility(View.GONE);
                                frameLine3.setVisibility(View.GONE);
                            }
                            // The fetched values are only in fields until here; this call writes
                            // them into the texts.
                            applyLanguage(Paper.book().read("language"), getView());
                        }
                    }
                });
    }

    // ── Language ────────────────────────────────
    private Observer<String> createLanguageCallback() {
        // Redraws the screen for each language string the event bus emits; completion and errors
        // are ignored.
        return new Observer<String>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroyView can end this subscription when the view goes away.
                languageSubscription = d;
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String language) {
                // Uses the current view, since the emission can come after the view was recreated.
                applyLanguage(language, getView());
            }
        };
    }

    @SuppressLint("SetTextI18n")
    private void applyLanguage(String language, View view) {
        // Strings are looked up for the stored language, while the layout direction below follows
        // the language argument.
        Resources res = LocaleHelper.updateResources(mainActivity,
                (String) Paper.book().read("language")).getResources();

        nameProfile.setText(userName);
        // This also runs from onViewCreated before the response, so these fields may still hold
        // their initial values until loadProfile calls here again.
        scoreProfile.setText(res.getString(R.string.prof_score) + "  " + score);
        txtF.setText(res.getString(R.string.prof_finance));
        countTxtF.setText(" " + balanceText + " ");
        unitMoney.setText(" " + res.getString(R.string.prof_unit_price) + " ");
        txtMsg.setText(res.getString(R.string.prof_unread_msg) + "  " + unreadMsgCount);
        txtHr.setText(res.getString(R.string.prof_std_class) + "  ");
        txtHrTchr.setText(res.getString(R.string.prof_tchr_class) + "  ");
        txtNotLogin.setText(res.getString(R.string.prof_txt_not_login));
        txtConsLogin.setText(res.getString(R.string.txt_btn_login));

        // "en" gives a left-to-right layout; every other code takes the right-to-left branch.
        if (language.equals("en")) {
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            // The balance text stays left to right in both branches, so the grouped digits and
            // minus sign keep their order.
            countTxtF.setTextDirection(View.TEXT_DIRECTION_LTR);
            txtHrMore.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            txtHrMoreTchr.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            txtHrMore.setText(stdClassMoreEn);
            txtHrMoreTchr.setText(tchrClassMoreEn);
        } else {
            view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            countTxtF.setTextDirection(View.TEXT_DIRECTION_LTR);
            txtHrMore.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            txtHrMoreTchr.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            txtHrMore.setText(stdClassMoreLocal);
            txtHrMoreTchr.setText(tchrClassMoreLocal);
        }
    }

    // ── Lifecycle ────────────────────────────────────────────────────────────
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // After the system recreates the fragment with the empty constructor, this is where
        // mainActivity gets set.
        mainActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife must bind before any field view is used below.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);
        userSession = new AppPreferences(view.getContext());
        // An empty info id means no user is signed in; only a non-empty id swaps the sign-in panel
        // for the profile views.
        if (!userSession.getInfoId().equals("")) {
            layoutNotLoginProf.setVisibility(View.GONE);
            appBar.setVisibility(View.VISIBLE);
            scrollMain.setVisibility(View.VISIBLE);
        }
        // apiService has to exist before loadProfile uses it.
        apiService = ApiClient.getRetrofit().create(NotificationApi.class);
        userName = userSession.getFullNameLname();
        avatarUrl = userSession.getUserImage();
        // The answer comes later, so the texts set here first come from applyLanguage in
        // onViewCreated.
        loadProfile();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the language subscription so later emissions no longer reach this view.
        languageSubscription.dispose();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Draws the texts once with the stored language before any event arrives.
        applyLanguage(Paper.book().read("language"), view);
        // onSubscribe stores the handle that onDestroyView disposes.
        EventBus.getInstance().getEvents().subscribe(createLanguageCallback());

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarProfile);

        // Tapping the sign-in card opens the Login screen.
        cardviewLogin.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), Login.class));
        });

        // Past 200 pixels of scroll the header counts as collapsed and shows the name, e.g. an
        // offset of -250 shows it and -100 clears it.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (Math.abs(i) > 200) {
                    isExpanded = false;
                    collapse.setTitle(userName);
                    collapse.setCollapsedTitleTextColor(getResources().getColor(R.color.colorWhite));
                } else {
                    isExpanded = true;
                    collapse.setTitle("");
                }
                ((AppCompatActivity) getActivity()).invalidateOptionsMenu();
            }
        });

        txtF.setOnClickListener(v -> {
        });

        // The header row and the arrow button each toggle the same student panel.
        consHr.setOnClickListener(v -> {
            if (expandableViewHr.getVisibility() == View.GONE) {
                // The transition has to start before the visibility change so that change is
                // animated inside the card.
                TransitionManager.beginDelayedTransition(cardViewHr);
                arrowBtnHr.setBackgroundResource(R.drawable.icon_up);
                expandableViewHr.setVisibility(View.VISIBLE);
            } else {
                TransitionManager.beginDelayedTransition(cardViewHr);
                arrowBtnHr.setBackgroundResource(R.drawable.icon_down);
                expandableViewHr.setVisibility(View.GONE);
            }
        });

        // The header row and the arrow button each toggle the same teacher panel.
        consHrTchr.setOnClickListener(v -> {
            if (expandableViewHrTchr.getVisibility() == View.GONE) {
                TransitionManager.beginDelayedTransition(cardViewHrTchr);
                arrowBtnHrTchr.setBackgroundResource(R.drawable.icon_up);
                expandableViewHrTchr.setVisibility(View.VISIBLE);
            } else {
                TransitionManager.beginDelayedTransition(cardViewHrTchr);
                arrowBtnHrTchr.setBackgroundResource(R.drawable.icon_down);
                expandableViewHrTchr.setVisibility(View.GONE);
            }
        });

        // Same toggle as the student header row, so both controls keep the arrow and panel in
        // step.
        arrowBtnHr.setOnClickListener(v -> {
            if (expandableViewHr.getVisibility() == View.GONE) {
                TransitionManager.beginDelayedTransition(cardViewHr);
                arrowBtnHr.setBackgroundResource(R.drawable.icon_up);
                expandableViewHr.setVisibility(View.VISIBLE);
            } else {
                TransitionManager.beginDelayedTransition(cardViewHr);
                arrowBtnHr.setBackgroundResource(R.drawable.icon_down);
                expandableViewHr.setVisibility(View.GONE);
            }
        });

        arrowBtnHrTchr.setOnClickListener(v -> {
            if (expandableViewHrTchr.getVisibility() == View.GONE) {
                TransitionManager.beginDelayedTransition(cardViewHrTchr);
                arrowBtnHrTchr.setBackgroundResource(R.drawable.icon_up);
                expandableViewHrTchr.setVisibility(View.VISIBLE);
            } else {
                TransitionManager.beginDelayedTransition(cardViewHrTchr);
                arrowBtnHrTchr.setBackgroundResource(R.drawable.icon_down);
                expandableViewHrTchr.setVisibility(View.GONE);
            }
        });
    }
}
