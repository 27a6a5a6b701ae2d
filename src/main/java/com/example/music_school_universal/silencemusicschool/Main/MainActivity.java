/*
 * Hosts the profile and settings fragments in one frame and switches tabs by hiding one and
 * showing the other, so each keeps its state. It sends the user to an offline screen when there is
 * no connection at creation time or whenever the connection changes. The connectivity receiver is
 * registered in onResume and removed in onPause. The account tab's badge follows the strings from
 * EventSource, and each start subscribes to a messaging topic.
 */
package com.example.music_school_universal.silencemusicschool.Main;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.music_school_universal.silencemusicschool.App.MainApplication;
import com.example.music_school_universal.silencemusicschool.Main.Fragment.FragmentMain;
import com.example.music_school_universal.silencemusicschool.Main.Fragment.FragmentProfile;
import com.example.music_school_universal.silencemusicschool.Main.Fragment.FragmentSetting;
import com.example.music_school_universal.silencemusicschool.OfflineActivity;
import com.example.music_school_universal.silencemusicschool.R;
import com.example.music_school_universal.silencemusicschool.Receiver.ConnectivityReceiver;
import com.example.music_school_universal.silencemusicschool.util.AppPreferences;
import com.example.music_school_universal.silencemusicschool.util.EventSource;
import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;
import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class MainActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityListener {

    private AppPreferences userSession;
    ConnectivityReceiver connectivityReceiver;

    @BindView(R.id.top_navigation_constraint)
    BubbleNavigationConstraintView bottomNav;
    @BindView(R.id.bottomAccount)
    BubbleToggleView bottomAccount;

    /**
     * Each fragment is built once with this activity, so every tab keeps its own instance across
     * navigation changes. FragmentProfile casts the activity it receives to MainActivity.
     * After a rotation or restore, onCreate points these two fields at the restored fragments.
     */
    final Fragment homeFragment = new FragmentMain();
    Fragment settingFragment = new FragmentSetting(MainActivity.this);
    Fragment profileFragment = new FragmentProfile(MainActivity.this);
    final FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Starts on the profile fragment, which matches tab position 0 and the fragment left visible
     * in onCreate.
     */
    Fragment activeFragment = profileFragment;
    /** The badge subscription; onDestroy disposes it. */
    private Disposable badgeSubscription;

    /**
     * Every string emitted becomes the badge text on the account tab. Completion and errors are
     * ignored, and the subscription handle is kept for onDestroy.
     */
    private Observer<String> createBadgeCallback() {
        return new Observer<String>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
                badgeSubscription = d;
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String text) {
                bottomAccount.setBadgeText(text);
            }

        };
    }

    /**
     * Opens OfflineActivity each time this is called while offline; going online does nothing
     * here.
     */
    private void redirectIfOffline(boolean isOnline) {
        if (!isOnline) {
            Intent intent = new Intent(MainActivity.this, OfflineActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onConnectivityChanged(boolean isOnline) {
        redirectIfOffline(isOnline);
    }

    /**
     * Checks the connection once at creation, before any change events arrive.
     */
    private void checkConnectivity() {
        boolean isOnline = ConnectivityReceiver.isConnected();
        redirectIfOffline(isOnline);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Of the two setFormat calls, the later TRANSLUCENT one is the format that stays in
        // effect.
        window.setFlags(WindowManager.LayoutParams.FLAG_DITHER,
                WindowManager.LayoutParams.FLAG_DITHER);
        window.setFormat(PixelFormat.RGBA_8888);
        window.setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        userSession = new AppPreferences(MainActivity.this);

        connectivityReceiver = new ConnectivityReceiver();
        // The offline check runs before the fragments are added, so the redirect starts even on
        // the first launch.
        checkConnectivity();

        // Add the profile fragment and the hidden settings fragment.
        if (savedInstanceState == null) {
            // Tags "2" and "3" are how a restore finds these fragments again. The settings
            // fragment is added hidden, so the profile shows first.
            fragmentManager.beginTransaction().add(R.id.frame_main, profileFragment, "2").commit();
            fragmentManager.beginTransaction().add(R.id.frame_main, settingFragment, "3").hide(settingFragment).commit();
        } else {
            // The fragment manager has brought both back, each still shown or hidden.
            profileFragment = fragmentManager.findFragmentByTag("2");
            settingFragment = fragmentManager.findFragmentByTag("3");
            // If settings was visible before the restore, it becomes the active fragment, so the
            // next tab change hides the right one.
            activeFragment = settingFragment.isHidden() ? profileFragment : settingFragment;
        }

        // onSubscribe stores the handle that onDestroy disposes.
        EventSource.getInstance().getEvents().subscribe(createBadgeCallback());

        bottomNav.setNavigationChangeListener(new BubbleNavigationChangeListener() {
            @Override
            public void onNavigationChanged(View view, int position) {
                // From profile, tapping position 1 hides profile and shows settings, then records
                // settings as active. Other positions are ignored.
                switch (position) {
                    case 0:
                        fragmentManager.beginTransaction().hide(activeFragment).show(profileFragment).commit();
                        activeFragment = profileFragment;
                        break;
                    case 1:
                        fragmentManager.beginTransaction().hide(activeFragment).show(settingFragment).commit();
                        activeFragment = settingFragment;
                        break;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume registers it again.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the badge subscription so no more emissions touch this activity's views.
        badgeSubscription.dispose();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on every resume, in step with the unregister in onPause.
        registerReceiver(connectivityReceiver, intentFilter);
        // This activity also receives the application's connectivity callbacks, which lead to
        // onConnectivityChanged.
        MainApplication.getInstance().setConnectivityListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribes to the topic on every start; the completion result is not used.
        FirebaseMessaging.getInstance().subscribeToTopic("topic_all")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                    }
                });
    }
}
