/*
 * Tests MainActivity, the password gate. These tests cover how a fresh install opens on it, how a
 * wrong press leaves nothing saved or started, how typing hides the error text, and how a saved
 * login skips straight to WelcomeActivity. They read the "login" flag through the shared Model and
 * inspect started intents through Robolectric's activity shadow.
 */
package id.callaro.app.skynetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends HostedApp {
    @Test
    public void freshInstallOpensOnThePasswordScreen() throws Exception {
        // Launching through the package's launch intent also proves that the manifest's launcher
        // activity is MainActivity.
        Activity activity = Start.launch();

        assertEquals(MainActivity.class, activity.getClass());
        assertTrue(activity.findViewById(R.id.inputPassword).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.errorText).getVisibility());
        // With no saved login, nothing else is started on creation.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void passwordGateChecksTheWithheldHashAndTypingHidesTheError() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.inputPassword);
        TextView errorText = activity.findViewById(R.id.errorText);

        input.setText("password");
        Button button = activity.findViewById(R.id.button);
        // the hash is withheld: jbcrypt refuses the placeholder before anything is saved or started
        assertThrows(IllegalArgumentException.class, button::performClick);
        assertFalse(model.getBoolean("login", false));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The error is made visible by hand, so the next line shows that any edit to the field
        // hides it again.
        errorText.setVisibility(View.VISIBLE);
        input.setText("p");
        assertEquals(View.GONE, errorText.getVisibility());
    }

    @Test
    public void returningUserGoesStraightToWelcomeWithTheBackStackCleared() {
        login();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), started.getComponent().getClassName());
        // Only these two flags are masked out of the started intent's flags, so other flags the
        // activity may add do not fail the comparison.
        int cleared = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(cleared, started.getFlags() & cleared);
        assertTrue(activity.isFinishing());
    }
}
