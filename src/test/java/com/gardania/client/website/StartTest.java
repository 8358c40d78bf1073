package com.gardania.client.website;

import static org.junit.Assert.assertNotNull;

import com.gardania.client.website.mvp.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends SiteTestCase {

    @Test
    public void splashOpens() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNotNull(welcome);
    }
}
