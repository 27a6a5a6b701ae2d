/*
 * Opens the Login screen, switches to the contact-us panel and checks that its texts follow the
 * language posted on the event bus. In Persian a three-step guide overlay appears, and dismissing
 * all steps records the showcase flag in AppPreferences. Each contact row must start a VIEW or
 * DIAL intent, the panel toggles back to the login form, and reopening it shows no guide.
 */
package com.example.music_school_universal.silencemusicschool.Login.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.music_school_universal.silencemusicschool.Login.Login;
import com.example.music_school_universal.silencemusicschool.R;
import com.example.music_school_universal.silencemusicschool.TestReset;
import com.example.music_school_universal.silencemusicschool.util.AppPreferences;
import com.example.music_school_universal.silencemusicschool.util.EventBus;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

@RunWith(RobolectricTestRunner.class)
public class FragmentContactUsTest {

    private Login login;

    @Before
    public void reset() throws Exception {
        TestReset.all();
        Paper.book().write("language", "en");
    }

    /**
     * Idling after the click lets fragment transactions and posted UI work complete before
     * assertions.
     */
    private void tap(int id) {
        login.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The guide overlay is attached as the decor view's last child; null means no step is showing.
     */
    private GuideView guide() {
        ViewGroup decor = (ViewGroup) login.getWindow().getDecorView();
        View last = decor.getChildAt(decor.getChildCount() - 1);
        return last instanceof GuideView ? (GuideView) last : null;
    }

    private String guideTitle() {
        // Relies on the step title being the first child of the overlay's first child.
        return ((TextView) ((ViewGroup) guide().getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void textsGuideOnceIntentsAndBackToLogin() {
        login = Robolectric.buildActivity(Login.class).setup().get();
        tap(R.id.frame_contactUs);
        TextView manager = login.findViewById(R.id.txt_manager);
        assertEquals("School manager on LinkedIn", manager.getText().toString());
        // Posting "fa" relabels the panel already on screen, without recreating it.
        EventBus.getInstance().post("fa");
        assertEquals("مدیر آموزشگاه در لینکدین", manager.getText().toString());

        for (String title : new String[]{"لینکدین مدیر آموزشگاه", "شماره تماس", "آدرس آموزشگاه"}) {
            assertEquals(title, guideTitle());
            // Clicking the overlay dismisses the current step and brings up the next; after the
            // third none remains.
            guide().performClick();
        }
        assertNull(guide());
        assertTrue(new AppPreferences(login).isShowCase());

        List<String> started = new ArrayList<>();
        for (int id : new int[]{R.id.txt_manager, R.id.txtPhone1, R.id.txtPhone2, R.id.txt_address,
                R.id.txt_web, R.id.link_instagram, R.id.link_telegram}) {
            tap(id);
            Intent intent = shadowOf(login).getNextStartedActivity();
            // Cutting the first 22 characters drops the "android.intent.action." prefix, so
            // "android.intent.action.DIAL" becomes "DIAL".
            started.add(intent.getAction().substring(22) + " " + intent.getDataString());
        }
        assertEquals(List.of("VIEW http://www.linkedin.com/profile/view?id=example-profile",
                "DIAL tel:%2B15550100001", "DIAL tel:05550100002",
                "VIEW https://maps.google.com/?q=10.000000,20.000000", "VIEW https://academy.example",
                "VIEW http://instagram.com/ExampleAcademy", "VIEW https://telegram.me/ExampleAcademy"), started);

        // frameContactUs and frame_contactUs are different ids; this one toggles back to
        // FragmentLogin.
        tap(R.id.frameContactUs);
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.frameFragment_login) instanceof FragmentLogin);
        assertTrue(login.findViewById(R.id.title_login).isShown());

        tap(R.id.frame_contactUs);
        assertTrue(login.findViewById(R.id.txt_manager).isShown());
        // The stored showcase flag keeps the guide from showing a second time.
        assertNull(guide());
    }
}
