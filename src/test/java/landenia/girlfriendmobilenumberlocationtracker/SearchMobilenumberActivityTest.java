/*
 * Drives the launcher search screen. Choosing a spinner row and typing a number is expected to
 * start DataActivity with the extras number_passed and selected-country, the same keys
 * DataActivityTest feeds in. An empty field is refused with an error and starts nothing.
 */
package landenia.girlfriendmobilenumberlocationtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchMobilenumberActivityTest {
    private SearchMobilenumberActivity activity;

    @Before
    public void launch() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        activity = Robolectric.buildActivity(SearchMobilenumberActivity.class).setup().get();
    }

    @Test
    public void searchOpensLookupWithNumberAndChosenCountryCode() {
        Spinner spinner = activity.findViewById(R.id.simple_spinner);
        spinner.setSelection(2);
        // The selection is delivered through the main looper; idling lets the activity register
        // Albania before the search button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        View row = spinner.getSelectedView();
        assertEquals("+355", ((TextView) row.findViewById(R.id.tv_country_code_spinner)).getText().toString());
        assertEquals("Albania", ((TextView) row.findViewById(R.id.tv_country_name_spinner)).getText().toString());

        ((EditText) activity.findViewById(R.id.edt_enter_number)).setText("691234567");
        activity.findViewById(R.id.search_btn).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DataActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("691234567", started.getStringExtra("number_passed"));
        // The chosen row's country code, not its name, is what gets passed on.
        assertEquals("+355", started.getStringExtra("selected-country"));
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void emptyNumberIsRefused() {
        EditText number = activity.findViewById(R.id.edt_enter_number);
        activity.findViewById(R.id.search_btn).performClick();

        // The refusal appears on the EditText itself through setError, not as a toast.
        assertEquals("Enter a number", number.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
