package com.norvovex.TicTacToe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenTest {

    /** Starts the launcher activity as the host does, from the package's launch intent. */
    static welcomeScreen launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.norvovex.TicTacToe");
        assertEquals(welcomeScreen.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(welcomeScreen.class, launch).setup().get();
    }

    /** Types both names, presses the button and returns the intent it started, if any. */
    static Intent submit(welcomeScreen screen, String name1, String name2) {
        screen.player1.setText(name1);
        screen.player2.setText(name2);
        screen.button.performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void launcherOpensWelcomeScreenWithNameFieldsButtonAndActionBar() {
        welcomeScreen screen = launch();
        assertTrue(screen.findViewById(R.id.player1) instanceof EditText);
        assertTrue(screen.findViewById(R.id.player2) instanceof EditText);
        assertNotNull(screen.findViewById(R.id.button));
        assertTrue(screen.getSupportActionBar().isShowing());
    }
}
