/*
 * Checks the profile tab of MainActivity for a logged-out user, a student and a teacher, against
 * the local school server. open stores the language and, when given JSON, a session with the
 * matching avatar URL, then builds MainActivity and takes the profile fragment by its tag.
 * Dashboard answers arrive asynchronously, so tests wait with await for a field to fill before
 * asserting. One test stops and destroys the activity while its dashboard call is in flight and
 * lets the late answer arrive.
 */
package com.example.music_school_universal.silencemusicschool.Main.Fragment;

import static com.example.music_school_universal.silencemusicschool.SchoolServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.music_school_universal.silencemusicschool.Login.Login;
import com.example.music_school_universal.silencemusicschool.Main.MainActivity;
import com.example.music_school_universal.silencemusicschool.R;
import com.example.music_school_universal.silencemusicschool.SchoolServerSupport;
import com.example.music_school_universal.silencemusicschool.Service.ApiClient;
import com.example.music_school_universal.silencemusicschool.model.UserInfo;
import com.example.music_school_universal.silencemusicschool.util.AppPreferences;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.squareup.picasso.PicassoProvider;

import io.paperdb.Paper;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import server.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class FragmentProfileTest {
    private SchoolServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The profile redraws its options menu on every app bar layout, so frames must wait for
        // the clock, or idling never ends.
        ShadowChoreographer.setPaused(true);
        // A device creates the manifest's providers at start; Robolectric only on first use.
        Robolectric.setupContentProvider(PicassoProvider.class);
        server = SchoolServerSupport.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Null infoJson saves no session, so the profile starts logged out.
     */
    private FragmentProfile open(String language, String infoJson) {
        Paper.book().write("language", language);
        if (infoJson != null) {
            AppPreferences session = new AppPreferences(RuntimeEnvironment.getApplication());
            UserInfo user = new Gson().fromJson(infoJson, UserInfo.class);
            session.saveUserInfo(user);
            // The avatar URL follows the server's image path with the user's info id, as in the
            // login test.
            session.setUserImage(server.baseUrl() + "image/infoimage/" + user.getInfoId() + ".jpg");
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The profile fragment is the one MainActivity tags "2".
        return (FragmentProfile) main.getSupportFragmentManager().findFragmentByTag("2");
    }

    @Test
    public void loggedOutShowsTheNotLoggedInPanelWhoseButtonOpensLogin() {
        FragmentProfile profile = open("en", null);
        assertEquals(View.VISIBLE, profile.layoutNotLoginProf.getVisibility());
        // Logged out, the not-logged-in panel replaces the app bar.
        assertEquals(View.GONE, profile.appBar.getVisibility());
        profile.cardviewLogin.performClick();
        assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void studentWithNegativeBalanceSeesTheClassCardInEnglish() throws Exception {
        FragmentProfile profile = open("en", "{\"Info_ID\":\"17\",\"FNameLName\":\"Sara Ahmadi\"}");
        // The class time is filled from the dashboard answer, so waiting for it means the answer
        // has been applied.
        await(() -> profile.hrStd.getText().length() > 0);
        assertEquals(View.GONE, profile.layoutNotLoginProf.getVisibility());
        assertEquals("Sara Ahmadi", profile.nameProfile.getText().toString());
        assertEquals(main.getString(R.string.prof_score) + "  18", profile.scoreProfile.getText().toString());
        // The negative balance is shown with grouping commas and a space on each side, in red
        // below.
        assertEquals(" -2,500,000 ", profile.countTxtF.getText().toString());
        assertEquals(ContextCompat.getColor(main, R.color.colorRed), profile.countTxtF.getCurrentTextColor());
        assertEquals(main.getString(R.string.prof_unread_msg) + "  3", profile.txtMsg.getText().toString());
        assertEquals("Saturday 16:00", profile.hrStd.getText().toString());
        assertEquals("Piano with Mr. Karimi, room 2", profile.txtHrMore.getText().toString());
        // A student sees only the student class card; the teacher card stays hidden.
        assertEquals(View.GONE, profile.cardViewHrTchr.getVisibility());

        profile.consHr.performClick();
        // Clicking the card header expands the details and the arrow collapses them again.
        assertEquals(View.VISIBLE, profile.expandableViewHr.getVisibility());
        profile.arrowBtnHr.performClick();
        assertEquals(View.GONE, profile.expandableViewHr.getVisibility());

        // Collapsing without animation and requesting layout makes the collapsing toolbar take the
        // name as title once a layout pass runs, hence await.
        profile.appBar.setExpanded(false, false);
        profile.appBar.requestLayout();
        await(() -> "Sara Ahmadi".equals(String.valueOf(profile.collapse.getTitle())));
    }

    @Test
    public void leavingBeforeTheDashboardAnswersIsHarmless() throws Exception {
        Paper.book().write("language", "en");
        new AppPreferences(RuntimeEnvironment.getApplication()).saveUserInfo(
                new Gson().fromJson("{\"Info_ID\":\"17\"}", UserInfo.class));
        // The dashboard is asked for as the screen starts; its answer is handled only after the
        // user has left.
        Robolectric.buildActivity(MainActivity.class).create().start().stop().destroy();
        // Takes the dispatcher of the OkHttp client behind ApiClient's Retrofit and waits until no
        // call runs; the idle then delivers any answer posted to the main looper after the
        // activity is gone.
        Dispatcher calls = ((OkHttpClient) ApiClient.getRetrofit().callFactory()).dispatcher();
        await(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void teacherWithPositiveBalanceSeesTheAvatarAndPersianClassCard() throws Exception {
        FragmentProfile profile = open("fa", "{\"Info_ID\":\"42\",\"FNameLName\":\"Reza Moradi\"}");
        // The served picture is 64 px square (stubs/server/42.jpg), fitted to the view.
        await(() -> profile.imgProfile.getDrawable() instanceof RoundedDrawable && shadowOf(
                ((RoundedDrawable) profile.imgProfile.getDrawable()).getSourceBitmap()).getDescription().contains("width 64"));
        // A positive balance is shown in green.
        assertEquals(ContextCompat.getColor(main, R.color.colorGreen), profile.countTxtF.getCurrentTextColor());
        assertEquals("Sunday 10:00", profile.hrTchr.getText().toString());
        assertEquals("هنرجوی بعدی: علی رحیمی، ویولن", profile.txtHrMoreTchr.getText().toString());
        // A teacher sees only the teacher card; the student card stays hidden.
        assertEquals(View.GONE, profile.cardViewHr.getVisibility());
        // Persian switches the fragment's layout to right-to-left.
        assertEquals(View.LAYOUT_DIRECTION_RTL, profile.getView().getLayoutDirection());
        profile.consHrTchr.performClick();
        assertEquals(View.VISIBLE, profile.expandableViewHrTchr.getVisibility());
    }
}
