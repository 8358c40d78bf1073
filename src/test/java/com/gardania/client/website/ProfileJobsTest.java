package com.gardania.client.website;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.gardania.client.website.mvp.ui.activity.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProfileJobsTest extends SiteTestCase {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileHubShowsBalanceLevelAndMessages() {
        loginAsDemo();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals(DEMO_LOGIN, text(profile, R.id.tvProfileAccountID));
        waitFor("message count", () -> text(profile, R.id.tvNewMessage).contains("（"));
        assertTrue(text(profile, R.id.tvProfileAccountAmount), text(profile, R.id.tvProfileAccountAmount).matches(".*\\d.*"));
        assertTrue(text(profile, R.id.tvLevel).length() > 0);
    }
}
