/*
 * Checks that the app's generated R ids, its AppTheme style and a layout all resolve under
 * Robolectric, by inflating one layout and finding a TextView in it.
 */
package com.weltanor.drivingschool;

import static org.junit.Assert.assertTrue;

import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's resources reach Robolectric: a layout inflates through the app's R with the app's
 * AppCompat theme.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void layoutInflatesWithAppTheme() {
        // Wrapping the application context in AppTheme gives the inflater the app's theme
        // attributes for the layout to resolve against.
        ContextThemeWrapper context =
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // With a null parent the item is inflated detached, so no list or adapter is needed.
        View root = LayoutInflater.from(context).inflate(R.layout.canton_adapter_item, null);
        assertTrue(root.findViewById(R.id.canton_model_text) instanceof TextView);
    }
}
