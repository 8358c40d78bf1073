/*
 * Inflates each layout that has an XML file in this module's layout folder, inside a plain
 * AppCompat activity. It collects every failure, so one run reports them all.
 */
package com.gardania.client.website;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Every layout of the app and the module inflates, with the view classes it names. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() throws IllegalAccessException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            // The path is relative to the working directory. R.layout also holds library layouts,
            // which have no file here and are skipped.
            if (!new File("src/main/res/layout/" + field.getName() + ".xml").exists()) {
                continue;
            }
            count++;
            try {
                // The FrameLayout parent lets the root's layout parameters resolve, while false
                // keeps the view detached.
                inflater.inflate(field.getInt(null), new FrameLayout(activity), false);
            } catch (RuntimeException e) {
                failed.add(field.getName() + ": " + e);
            }
        }
        // Stops the test from passing with nothing checked, as happens when the working directory
        // is wrong and no file is found.
        assertTrue("no layouts found", count > 100);
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
