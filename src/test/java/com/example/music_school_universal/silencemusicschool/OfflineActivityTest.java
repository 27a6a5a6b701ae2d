/*
 * Checks the try-connection card of OfflineActivity. A click turns Wi-Fi on and shows the waiting
 * label, and a delayed check then either shows the retry label if Wi-Fi is off, or opens
 * MainActivity and finishes if it is on.
 */
package com.example.music_school_universal.silencemusicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.example.music_school_universal.silencemusicschool.Main.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflineActivityTest {

    @Before
    public void reset() throws Exception {
        TestReset.all();
    }

    @Test
    public void buttonSwitchesWifiOnAndRetriesOrOpensMain() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off so the click has to switch it on.
        wifi.setWifiEnabled(false);
        OfflineActivity offline = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        TextView button = offline.findViewById(R.id.txtBtnOffline);

        // Wi-Fi goes off again before the check.
        offline.findViewById(R.id.cardView_try_connection).performClick();
        assertEquals(offline.getString(R.string.btn_login_waiting), button.getText().toString());
        assertTrue(wifi.isWifiEnabled());
        // Turned off after the click but before the delayed check, so the check finds no Wi-Fi.
        wifi.setWifiEnabled(false);
        // 2500 ms of looper time lets the delayed check run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(offline.getString(R.string.btn_login_retry), button.getText().toString());
        assertNull(shadowOf(offline).getNextStartedActivity());

        // This time Wi-Fi stays on through the check.
        offline.findViewById(R.id.cardView_try_connection).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(MainActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        assertTrue(offline.isFinishing());
    }
}
