/*
 * Drives the game screen in Robolectric, starting each test from the intent the real welcome
 * screen produces for Anna and Bobby. Tests tap cells found by tag, alternating X and O from Anna,
 * and read back the status text, the scores, the cell pictures and pixels of the win-line overlay.
 * Cells 0 to 8 run row by row, as the overlay pixels confirm. Native graphics mode gives the
 * overlay bitmap real drawn pixels.
 */
package com.norvovex.TicTacToe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Plays on the game screen that the welcome screen starts for "Anna" (X) and "Bobby" (O). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    MainActivity game;

    @Before
    public void startFromWelcomeScreen() {
        // The names reach the game through the same extras the app uses, because the intent comes
        // from submit on a launched welcome screen.
        game = Robolectric.buildActivity(MainActivity.class,
                WelcomeScreenTest.submit(WelcomeScreenTest.launch(), "Anna", "Bobby")).setup().get();
        // Runs work posted to the main looper during startup before any view is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    ImageView cell(int index) {
        // Cells are found by a string tag "0" to "8" anywhere in the window, not by id.
        return game.getWindow().getDecorView().findViewWithTag(String.valueOf(index));
    }

    void tap(int... cells) {
        for (int index : cells) {
            cell(index).performClick();
        }
    }

    String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    void assertPicture(Integer drawable, int index) {
        ImageView cell = cell(index);
        // An empty cell has no drawable and gives null, which is why the expected value is an
        // Integer. A filled cell gives the resource id its drawable was created from.
        assertEquals(drawable, cell.getDrawable() == null ? null
                : shadowOf(cell.getDrawable()).getCreatedFromResId());
    }

    void assertStatusSize(int sp) {
        // Text size is held in pixels, so the expected sp is converted with the display metrics
        // and compared within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                game.getResources().getDisplayMetrics()),
                ((TextView) game.findViewById(R.id.status)).getTextSize(), 0.01f);
    }

    /** The overlay's pixel at (x, y) of the 1200 px board: the cells' centres lie at 200, 600, 1000. */
    int overlay(int x, int y) {
        // The cast assumes the overlay is a BitmapDrawable. getPixel returns packed ARGB, which is
        // compared with Color constants.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) game.findViewById(R.id.imageView9)).getDrawable()).getBitmap();
        return bitmap.getPixel(x, y);
    }

    @Test
    public void opensWithBothNamesScoresAtZeroAndFirstPlayersTurn() {
        assertEquals("Anna : 0", text(R.id.xScore));
        assertEquals("Bobby : 0", text(R.id.oScore));
        assertEquals("Anna Turn - Tap to play", text(R.id.status));
    }

    @Test
    public void moveShowsPictureAndPassesTurnAndTakenCellDoesNothing() {
        tap(4);
        assertPicture(R.drawable.x, 4);
        assertEquals("Bobby Turn - Tap to play", text(R.id.status));
        // A tap on an occupied cell must leave both the picture and the turn unchanged.
        tap(4);
        assertPicture(R.drawable.x, 4);
        assertEquals("Bobby Turn - Tap to play", text(R.id.status));
        tap(0);
        assertPicture(R.drawable.o, 0);
        assertEquals("Anna Turn - Tap to play", text(R.id.status));
    }

    @Test
    public void winShowsWinnerCountsForThemAndDrawsTheLine() {
        // X takes the top row 0, 1, 2 while O has 3 and 4. The line through (600, 200) turns
        // black, and the centre cell's middle stays transparent.
        tap(0, 3, 1, 4, 2);
        assertEquals("Anna has won", text(R.id.status));
        assertStatusSize(38);
        assertEquals("Anna : 1", text(R.id.xScore));
        assertEquals("Bobby : 0", text(R.id.oScore));
        assertEquals(Color.BLACK, overlay(600, 200));
        assertEquals(Color.TRANSPARENT, overlay(600, 600));
    }

    @Test
    public void nineMovesWithNoLineAreADraw() {
        // X ends on 0, 2, 3, 7, 8 and O on 1, 4, 5, 6, so no line is complete after the ninth
        // move.
        tap(0, 1, 2, 4, 3, 5, 7, 6, 8);
        assertEquals("This game is a draw", text(R.id.status));
    }

    @Test
    public void tapAfterFinishedGameStartsNewRoundWithThatCellAsX() {
        // X wins on 2. The tap on 5 then clears the board and places X as the new round's first
        // move. Bobby is next, Anna's point is kept, and the status drops from 38 sp back to 18
        // sp.
        tap(0, 3, 1, 4, 2, 5);
        for (int index = 0; index < 9; index++) {
            assertPicture(index == 5 ? R.drawable.x : null, index);
        }
        assertEquals(Color.TRANSPARENT, overlay(600, 200));
        assertEquals("Anna : 1", text(R.id.xScore));
        assertEquals("Bobby Turn - Tap to play", text(R.id.status));
        assertStatusSize(18);
    }

    @Test
    public void secondPlayersWinCountsForThemOnly() {
        // O's 3, 4, 5 complete the middle row, so the black pixel is at the board centre.
        tap(0, 3, 1, 4, 8, 5);
        assertEquals("Bobby has won", text(R.id.status));
        assertEquals("Anna : 0", text(R.id.xScore));
        assertEquals("Bobby : 1", text(R.id.oScore));
        assertEquals(Color.BLACK, overlay(600, 600));
    }

    @Test
    public void ninthMoveThatCompletesTwoLinesIsOneWinNotADraw() {
        // The final tap on 0 gives X both the top row and the left column 0, 3, 6, yet the score
        // rises by one only.
        tap(1, 4, 2, 5, 3, 7, 6, 8, 0);
        assertEquals("Anna has won", text(R.id.status));
        assertEquals("Anna : 1", text(R.id.xScore));
    }

    @Test
    public void copyUrlButtonPutsUrlOnClipboardAndShowsToast() {
        ArrayList<View> buttons = new ArrayList<>();
        // The button is found by its visible text.
        game.getWindow().getDecorView().findViewsWithText(buttons, "Copy URL", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        ClipData clip = ((ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertEquals("url", clip.getDescription().getLabel().toString());
        assertEquals("www.game-site.example", clip.getItemAt(0).getText().toString());
        assertEquals("URL Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void optionsMenuOffersSettingsAndHelpEachWithItsToast() {
        // The menu is read from the Toolbar behind the support action bar.
        Menu menu = ((Toolbar) game.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        assertEquals("Settings", menu.findItem(R.id.settings).getTitle().toString());
        assertEquals("Help", menu.findItem(R.id.help).getTitle().toString());
        // clickMenuItem returns true only when the activity handles the item.
        assertTrue(shadowOf(game).clickMenuItem(R.id.settings));
        assertEquals("settings", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(game).clickMenuItem(R.id.help));
        assertEquals("help", ShadowToast.getTextOfLatestToast());
    }
}
