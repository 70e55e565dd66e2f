/*
 * Inflates every XML file under src/main/res/layout with a themed inflater, finding each resource
 * id by reflection on R.layout. It collects the text of every RuntimeException rather than
 * stopping at the first one, so a single failure reports all broken layouts together.
 */
package com.bravarex.pda;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Every layout of the app inflates with the app's theme (custom views, attributes, art). */
public class LayoutsTest extends AppTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // Wrapping app in AppTheme lets theme attributes used by the layouts resolve; a bare
        // application context may lack them.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        List<String> failed = new ArrayList<>();
        // The path is relative to the working directory. If the folder is missing, list returns
        // null and the length check below throws.
        String[] own = new File("src/main/res/layout").list();
        assertTrue(own.length > 80);
        for (String name : own) {
            try {
                // Strips ".xml" to get the field name, so main.xml becomes R.layout.main. A parent
                // is given with attachToRoot false so layout params are built without attaching. A
                // file with no matching field throws the checked NoSuchFieldException, which is
                // not caught and ends the test at once.
                inflater.inflate(R.layout.class.getField(name.replace(".xml", "")).getInt(null), new FrameLayout(app), false);
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
