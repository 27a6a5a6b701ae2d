/*
 * Drives the settings tab of MainActivity: Persian labels and right-to-left layout, the
 * SMS-permission gate before the invite dialog, logout that can be cancelled or confirmed, the
 * language sub-screen, and the contact sub-screen's texts and intents in both languages. Each test
 * starts from TestReset.all with English stored. openSettings builds a new MainActivity and taps
 * the settings tab; every click helper then advances the clock 500 ms so delayed UI work runs.
 */
package com.example.music_school_universal.silencemusicschool.Main.Fragment;

import static com.example.music_school_universal.silencemusicschool.SchoolServerSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.example.music_school_universal.silencemusicschool.Login.Login;
import com.example.music_school_universal.silencemusicschool.Main.MainActivity;
import com.example.music_school_universal.silencemusicschool.R;
import com.example.music_school_universal.silencemusicschool.TestReset;
import com.example.music_school_universal.silencemusicschool.model.UserInfo;
import com.example.music_school_universal.silencemusicschool.util.AppPreferences;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import io.paperdb.Paper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class FragmentSettingTest {

    /**
     * Permissions granted on this application object apply to the activity under test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void reset() throws Exception {
        TestReset.all();
        Paper.book().write("language", "en");
    }

    private void openSettings() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(R.id.bottomSetting);
    }

    /** Runs the clock a little, so paused frames (see the logout) still happen. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void tap(int id) {
        click(main.findViewById(id));
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Confirms the most recent dialog by pressing its positive button.
     */
    private void yes() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Reads the instance-id token; comparing it before and after logout shows whether logout
     * replaced it.
     */
    private static String token() {
        return FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
    }

    @Test
    public void persianLabelsInviteAfterSmsGrantLogout() throws Exception {
        Paper.book().write("language", "fa");
        openSettings();
        assertEquals("تنظیمات", text(R.id.title_setting));
        assertEquals(View.LAYOUT_DIRECTION_RTL, main.findViewById(R.id.frame_setting).getLayoutDirection());
        // No session is stored, so the logout row is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.cons_logout).getVisibility());

        tap(R.id.lnr_invite);
        // Without the permission, the first tap only requests SEND_SMS and opens no dialog.
        assertArrayEquals(new String[]{Manifest.permission.SEND_SMS}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        tap(R.id.lnr_invite);
        yes();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // After the grant, confirming the dialog starts a chooser that wraps a SEND intent.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        AppPreferences session = new AppPreferences(app);
        // Saving a session makes the next openSettings show the logout row.
        session.saveUserInfo(new Gson().fromJson("{\"Info_ID\":\"7\"}", UserInfo.class));
        String token = token();
        // Runs AsyncTask work inline so the logout's background step finishes inside the test.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The logged-in profile's app bar asks for a new frame from every frame: run frames only
        // as the clock moves.
        ShadowChoreographer.setPaused(true);
        openSettings();
        tap(R.id.lnr_logout);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        // The negative button cancels: token and stored info id stay as they were.
        assertEquals(token, token());
        assertEquals("7", session.getInfoId());
        tap(R.id.lnr_logout);
        yes();
        // The token changes in the background, so await polls until it differs.
        await(() -> !token.equals(token()));
        assertEquals("", session.getInfoId());
        // Logout clears the session, starts Login and finishes MainActivity.
        assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void languageCheckAndPersianRowRelabelsAndGoesBack() {
        openSettings();
        tap(R.id.lnr_language);
        // The check mark is shown on English only, matching the stored language.
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_checkEn).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.img_checkFa).getVisibility());

        tap(R.id.cons_persian);
        assertEquals("fa", Paper.book().read("language"));
        // Choosing Persian stores "fa", removes the F_language fragment and relabels the row in
        // Persian.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("F_language"));
        assertEquals("زبان", text(R.id.textLang));
    }

    /**
     * Opens the contact sub-screen, checks its toolbar title and phone label, and returns the
     * toolbar for back.
     */
    private Toolbar contact(String title, String phone) {
        tap(R.id.lnr_contact);
        Toolbar toolbar = main.findViewById(R.id.toolbarSettingContact);
        assertEquals(title, toolbar.getTitle().toString());
        assertEquals(phone, text(R.id.title_phone));
        return toolbar;
    }

    private void back(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Clicks each ImageButton child of the toolbar, which is where its navigation button
            // sits.
            if (toolbar.getChildAt(i) instanceof ImageButton) click(toolbar.getChildAt(i));
        }
        assertNull(main.getSupportFragmentManager().findFragmentByTag("F_contact"));
        assertTrue(main.findViewById(R.id.lnr_contact).isShown());
    }

    @Test
    public void contactTextsPerLanguageRowIntentsAndBack() {
        openSettings();
        back(contact("Contact Us", "Phone"));
        // The language is written between two openings; the contact screen reads it when it opens.
        Paper.book().write("language", "fa");
        Toolbar toolbar = contact("تماس با ما", "تلفن");
        List<String> started = new ArrayList<>();
        for (int id : new int[]{R.id.lnr_Manager, R.id.lnr_phone1, R.id.lnr_phone2, R.id.lnr_address,
                R.id.lnr_web, R.id.link_instagram, R.id.link_telegram}) {
            tap(id);
            Intent intent = shadowOf(main).getNextStartedActivity();
            // Cutting 22 characters drops the "android.intent.action." prefix, leaving "VIEW" or
            // "DIAL".
            started.add(intent.getAction().substring(22) + " " + intent.getDataString());
        }
        assertEquals(List.of("VIEW http://www.linkedin.com/profile/view?id=sample-manager-0000000",
                "DIAL tel:%2B989000000000", "DIAL tel:05100000000",
                "VIEW https://maps.google.com/?q=35.000000,51.000000", "VIEW https://avaacademy.example",
                "VIEW http://instagram.com/AvaAcademy", "VIEW https://telegram.me/AvaAcademy"), started);
        back(toolbar);
    }
}
