/*
 * Checks the launcher screen that collects two player names and starts the game. Its launch and
 * submit helpers are also used by the game-screen tests to begin a game through the real form.
 * Validation shows up in two ways: either an intent starts with trimmed names, or nothing starts
 * and one field gets an error.
 */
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
        // Fails early if the launcher intent points anywhere but welcomeScreen.
        assertEquals(welcomeScreen.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(welcomeScreen.class, launch).setup().get();
    }

    /** Types both names, presses the button and returns the intent it started, if any. */
    static Intent submit(welcomeScreen screen, String name1, String name2) {
        // Writes directly into the screen's player1, player2 and button fields.
        screen.player1.setText(name1);
        screen.player2.setText(name2);
        screen.button.performClick();
        // Null when the click started no activity, which is how rejected names are detected.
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

    @Test
    public void goodNamesStartGameWithBothNamesTrimmed() {
        // Surrounding spaces are dropped before the names go into the player1name and player2name
        // extras.
        Intent game = submit(launch(), "  Anna ", "Bobby");
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("Anna", game.getStringExtra("player1name"));
        assertEquals("Bobby", game.getStringExtra("player2name"));
    }

    @Test
    public void badNamesPutErrorOnFirstFailingFieldAndStartNothing() {
        welcomeScreen screen = launch();
        // Both names are too short, but only the first field gets the error.
        assertNull(submit(screen, "Ann", "Bo"));
        assertEquals("Atleast 4 charater text required!!!", screen.player1.getError().toString());
        assertNull(screen.player2.getError());

        // Each error is cleared by hand so the next assertions see only the new submission.
        screen.player1.setError(null);
        // Raw length 7 still fails, so the length rule is applied after trimming.
        assertNull(submit(screen, "Anna", "  Bob  "));
        assertNull(screen.player1.getError());
        assertEquals("Atleast 4 charater text required!!!", screen.player2.getError().toString());

        screen.player2.setError(null);
        // After trimming both names equal "Anna", so the same-name error goes on the second field.
        assertNull(submit(screen, "Anna", " Anna "));
        assertNull(screen.player1.getError());
        assertEquals("Both name can't be same!!!", screen.player2.getError().toString());
    }
}
