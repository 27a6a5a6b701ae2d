/*
 * Exercises FragmentLogin and FragmentForgetPass on the Login screen against the local school
 * server started by SchoolServerSupport. The button text reports each request: waiting while it
 * runs, retry on failure, done or recovery success when it succeeds. Answers arrive off the main
 * thread, so tests poll with await. A good login must fill AppPreferences and later open
 * MainActivity. Other checks cover recreation keeping the shown fragment and destroy removing
 * every event-bus observer.
 */
package com.example.music_school_universal.silencemusicschool.Login.Fragment;

import static com.example.music_school_universal.silencemusicschool.SchoolServerSupport.await;
import static com.example.music_school_universal.silencemusicschool.SchoolServerSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.music_school_universal.silencemusicschool.Login.Login;
import com.example.music_school_universal.silencemusicschool.Main.MainActivity;
import com.example.music_school_universal.silencemusicschool.R;
import com.example.music_school_universal.silencemusicschool.SchoolServerSupport;
import com.example.music_school_universal.silencemusicschool.util.AppPreferences;
import com.example.music_school_universal.silencemusicschool.util.EventBus;

import io.paperdb.Paper;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class FragmentLoginTest {
    private SchoolServer server;
    private Login login;

    @Before
    public void setUp() throws Exception {
        server = SchoolServerSupport.start();
        // English is stored so texts match the English resources and server messages asserted
        // below.
        Paper.book().write("language", "en");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private FragmentLogin open() {
        login = Robolectric.buildActivity(Login.class).setup().get();
        // The login form is the only fragment Login adds at creation, so it sits at index 0.
        return (FragmentLogin) login.getSupportFragmentManager().getFragments().get(0);
    }

    private String text(int id) {
        return login.getString(id);
    }

    /**
     * Fields are set through the fragment's views and validation runs on the click itself, so
     * field errors can be asserted right away.
     */
    private void logIn(FragmentLogin form, String username, String password) {
        form.edtUsername.setText(username);
        form.edtPass.setText(password);
        form.cardviewLogin.performClick();
    }

    @Test
    public void emptyUsernameThenEmptyPasswordEachGetTheirError() {
        FragmentLogin form = open();
        logIn(form, "", "");
        assertEquals(text(R.string.field_empty), form.txtInputEmail.getError().toString());
        // With the username filled, its error clears and only the password error remains; no
        // request is sent, so the button text is unchanged.
        logIn(form, "sara", "");
        assertNull(form.txtInputEmail.getError());
        assertEquals(text(R.string.field_empty), form.txtInputPass.getError().toString());
        assertEquals(text(R.string.txt_btn_login), form.txtBtnLogin.getText().toString());
    }

    @Test
    public void wrongPasswordAndServerDownGiveTheRetryText() throws Exception {
        FragmentLogin form = open();
        logIn(form, "sara", "wrong");
        await(() -> form.txtBtnLogin.getText().toString().equals(text(R.string.btn_login_retry)));
        // A rejected password also puts a visible message containing "error has occurred" on
        // screen.
        assertTrue(shows(login.getWindow().getDecorView(), "error has occurred"));

        server.stop();
        logIn(form, "sara", "sara1234");
        // The waiting text is set during the click, before the call to the stopped server fails.
        assertEquals(text(R.string.btn_login_waiting), form.txtBtnLogin.getText().toString());
        await(() -> form.txtBtnLogin.getText().toString().equals(text(R.string.btn_login_retry)));
        // A failed login leaves the stored info id empty.
        assertEquals("", new AppPreferences(login).getInfoId());
    }

    @Test
    public void anErrorStatusOrNoServerGivesTheRetryTextOnLoginAndRecovery() throws Exception {
        // Set before open so the calls go to an extra path segment under the server and get an
        // error status.
        System.setProperty("api.baseUrl", server.baseUrl() + "missing/");
        FragmentLogin form = open();
        logIn(form, "reza", "reza5678");
        await(() -> form.txtBtnLogin.getText().toString().equals(text(R.string.btn_login_retry)));

        form.txtForgotPass.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The recovery fragment is added above the form, so it sits at index 1.
        FragmentForgetPass recovery = (FragmentForgetPass) login.getSupportFragmentManager().getFragments().get(1);
        recovery.edtInputEmailForget.setText("sara@example.com");
        recovery.edtInputNationalForget.setText("0012345678");
        recovery.cardviewForget.performClick();
        await(() -> recovery.txtBtnForget.getText().toString().equals(text(R.string.btn_login_retry)));

        server.stop();
        recovery.cardviewForget.performClick();
        assertEquals(text(R.string.btn_login_waiting), recovery.txtBtnForget.getText().toString());
        await(() -> recovery.txtBtnForget.getText().toString().equals(text(R.string.btn_login_retry)));
    }

    @Test
    public void goodLoginSavesTheSessionOpensMainAndRefillsTheUsername() throws Exception {
        FragmentLogin form = open();
        logIn(form, "reza", "reza5678");
        await(() -> form.txtBtnLogin.getText().toString().equals(text(R.string.btn_login_done)));
        AppPreferences session = new AppPreferences(login);
        assertEquals("42", session.getInfoId());
        assertEquals("Reza Moradi", session.getFullNameLname());
        assertEquals("reza", session.getUsernameLogin());
        // The stored image URL is the server's base URL plus the info image path for id 42.
        assertEquals(server.baseUrl() + "image/infoimage/42.jpg", session.getUserImage());

        // Advancing 800 ms lets the delayed start of MainActivity run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // A fresh Login fills the username from the saved session.
        assertEquals("reza", open().edtUsername.getText().toString());
    }

    @Test
    public void rotationBringsBackTheShownScreenOnceAndDestroyReleasesTheBus() {
        ActivityController<Login> controller = Robolectric.buildActivity(Login.class).setup();
        controller.recreate();
        login = controller.get();
        // Recreation must restore the form once, not add a second copy.
        assertEquals(1, login.getSupportFragmentManager().getFragments().size());
        FragmentLogin form = (FragmentLogin) login.getSupportFragmentManager().getFragments().get(0);
        form.txtForgotPass.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        login = controller.get();
        // After recreation the recovery fragment is still shown above the form.
        assertTrue(login.getSupportFragmentManager().getFragments().get(1) instanceof FragmentForgetPass);
        // Back pops the recovery fragment, leaving the form at index 0.
        login.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        form = (FragmentLogin) login.getSupportFragmentManager().getFragments().get(0);
        form.frameContactUs.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        login = controller.get();
        // The contact panel chosen before recreation is shown again afterwards.
        assertTrue(shows(login.getWindow().getDecorView(), text(R.string.title_contact_us)));

        controller.pause().stop().destroy();
        // Casts on the assumption that the bus is a PublishSubject; no observers means every
        // subscriber released its subscription on destroy.
        assertFalse(((PublishSubject<String>) EventBus.getInstance().getEvents()).hasObservers());
    }

    @Test
    public void passwordRecoveryChecksTheFieldsAndTheServersAnswer() throws Exception {
        FragmentLogin form = open();
        form.txtForgotPass.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentForgetPass recovery = (FragmentForgetPass) login.getSupportFragmentManager().getFragments().get(1);

        recovery.cardviewForget.performClick();
        // The email field is checked first; the national code error only appears once the email is
        // filled.
        assertEquals(text(R.string.field_empty), recovery.txtInputEmailForget.getError().toString());
        recovery.edtInputEmailForget.setText("sara@example.com");
        recovery.cardviewForget.performClick();
        assertNull(recovery.txtInputEmailForget.getError());
        assertEquals(text(R.string.field_empty), recovery.txtInputNationalForget.getError().toString());

        recovery.edtInputNationalForget.setText("0087654321");
        recovery.cardviewForget.performClick();
        // The server rejects this national code, so the button shows retry and the support message
        // appears.
        await(() -> recovery.txtBtnForget.getText().toString().equals(text(R.string.btn_login_retry)));
        assertTrue(shows(login.getWindow().getDecorView(), "An error has occurred. You must call with support"));

        recovery.edtInputNationalForget.setText("0012345678");
        recovery.cardviewForget.performClick();
        await(() -> shows(login.getWindow().getDecorView(), "Password sent to your email"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // After the success message and 800 ms, the button shows the success text, the recovery
        // fragment is removed and the form is visible again.
        assertEquals(text(R.string.btn_successful_recovery), recovery.txtBtnForget.getText().toString());
        assertFalse(recovery.isAdded());
        assertTrue(form.isVisible());
    }
}
