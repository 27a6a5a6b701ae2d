/*
 * Screen whose card turns Wi-Fi on and then retries. A click shows a waiting state through
 * StatusView and requests Wi-Fi enabled. After 2500 ms it checks whether Wi-Fi reports enabled. If
 * so, it shows a done message, opens MainActivity and finishes. Otherwise it shows a retry
 * message, and the card can be tapped again.
 */
package com.example.music_school_universal.silencemusicschool;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.music_school_universal.silencemusicschool.Main.MainActivity;
import com.example.music_school_universal.silencemusicschool.ui.StatusView;

public class OfflineActivity extends AppCompatActivity {

    StatusView statusView;
    @BindView(R.id.cardView_try_connection)
    CardView cardView;
    @BindView(R.id.txtBtnOffline)
    TextView txtBtnOffline;
    @BindView(R.id.progressBarOffline)
     ProgressBar progressBarOffline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);
        ButterKnife.bind(this);
        // StatusView takes the three views bound just above, so it must be built after
        // ButterKnife.bind.
        statusView=new StatusView(cardView,progressBarOffline,txtBtnOffline);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                statusView.showLoading(getString(R.string.btn_login_waiting));
                ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                final WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // The return value is not checked. The delayed isWifiEnabled test decides success
                // instead.
                if (wifiManager != null)
                    wifiManager.setWifiEnabled(true);
                // A Handler created here attaches to the UI thread's looper, so the delayed
                // callback can update the views directly.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (wifiManager != null && wifiManager.isWifiEnabled()) {
                            statusView.showMessage(getString(R.string.btn_login_done));
                            startActivity(new Intent(OfflineActivity.this, MainActivity.class));
                            finish();
                        } else {
                            statusView.showResult(getString(R.string.btn_login_retry));
                        }
                    }
                }, 2500);
            }
        });


    }
}
