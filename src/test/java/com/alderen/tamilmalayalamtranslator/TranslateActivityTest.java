/*
 * Tests the translate screen as it is opened from history. openSaved stores one row, taps it in a
 * real HistoryActivity and builds TranslateActivity from the captured intent, so the extras are
 * exactly what the list sends. The tests cover text display and title, copy, the share chooser,
 * speech per button, the favourite toggle and an empty translation.
 */
package com.alderen.tamilmalayalamtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest {

    /** Saves one translation, then opens it from the history list as a tap does. */
    private static TranslateActivity openSaved(String translation, String fav) {
        // The source text is always "vanakkam" with tags ta and ml; only the translation and the
        // flag vary.
        HistoryActivityTest.insertRow("vanakkam", translation, fav);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ((ListView) history.findViewById(R.id.lvHistory)).performItemClick(null, 0, 0);
        Intent opened = shadowOf(history).getNextStartedActivity();
        // Built from the intent the history screen started, not from one made by hand.
        return Robolectric.buildActivity(TranslateActivity.class, opened).setup().get();
    }

    private static String savedFav(Context context) {
        // Reads fav from the first row; each test keeps a single row, so this is that row's flag.
        return DatabaseUtils.stringForQuery(new DatabaseHelper(context).getReadableDatabase(),
                "SELECT fav FROM translator", null);
    }

    @Test
    public void showsBothTextsAndLanguageTitle() {
        TranslateActivity activity = openSaved("namaskaram", "0");
        float size = HistoryActivityTest.fontSizePx(activity);
        for (int id : new int[]{R.id.tvOutput, R.id.tvOutputResult}) {
            // Both text views use AppState.fontSize converted to pixels.
            assertEquals(size, ((TextView) activity.findViewById(id)).getTextSize(), 0.01f);
        }
        assertEquals("vanakkam", ((TextView) activity.findViewById(R.id.tvOutput)).getText().toString());
        assertEquals("namaskaram", ((TextView) activity.findViewById(R.id.tvOutputResult)).getText().toString());
        // lang2 before lang1, as the code builds it; Html.fromHtml folds its two spaces into one.
        assertEquals("Malayalam - Tamil", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void copyPutsTranslationOnClipboard() {
        TranslateActivity activity = openSaved("namaskaram", "0");
        activity.findViewById(R.id.btnCopyTra).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The translation must be the clip's first item.
        assertEquals("namaskaram", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to Clipboard!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareStartsChooserAroundPlainTextTranslation() {
        TranslateActivity activity = openSaved("namaskaram", "0");
        activity.findViewById(R.id.btnShareTra).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.app_name), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The send intent is wrapped inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("namaskaram", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Taps a speak button and lets the new engine report that it is ready. */
    private static ShadowTextToSpeech speak(TranslateActivity activity, int button) {
        activity.findViewById(button).performClick();
        // The newest TextToSpeech instance is the one this click created; onInit is called by hand
        // with SUCCESS so the screen goes on to set the language and speak.
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return engine;
    }

    /** Each button speaks its own text in its own language; a missing language only toasts.
     *  Each tap shuts down the button's previous engine. */
    @Test
    public void speakButtonsSpeakEachTextInItsLanguage() {
        TranslateActivity activity = openSaved("namaskaram", "0");
        // Only Tamil is available at first, so the translation button, which uses ml, has to fail.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ta"));

        ShadowTextToSpeech source = speak(activity, R.id.btnToSpeachTra1);
        assertEquals("vanakkam", source.getLastSpokenText());
        assertEquals("ta", source.getCurrentLanguage().getLanguage());

        ShadowTextToSpeech missing = speak(activity, R.id.btnToSpeachTra2);
        // Nothing was spoken on the engine whose language was missing.
        assertNull(missing.getLastSpokenText());
        assertEquals("This Language is not supported", ShadowToast.getTextOfLatestToast());

        ShadowTextToSpeech.addLanguageAvailability(new Locale("ml"));
        ShadowTextToSpeech translation = speak(activity, R.id.btnToSpeachTra2);
        assertEquals("namaskaram", translation.getLastSpokenText());
        assertEquals("ml", translation.getCurrentLanguage().getLanguage());
        // The second tap on button 2 shut down that button's earlier, failed engine.
        assertTrue(missing.isShutdown());

        speak(activity, R.id.btnToSpeachTra1);
        // Tapping button 1 again shuts down only button 1's old engine, so each button keeps its
        // own engine.
        assertTrue(source.isShutdown());
        assertFalse(translation.isShutdown());
    }

    /** The flag the screen came with decides whether the row is marked or unmarked; a second
     *  tap undoes the first. */
    @Test
    public void favouriteMarksOrUnmarksTheRow() {
        TranslateActivity added = openSaved("namaskaram", "0");
        added.findViewById(R.id.btnAddToFavoritesTra).performClick();
        // Opened with "0", so the first tap marks the row; the second tap clears the mark, which
        // shows the screen tracks the state after the first tap.
        assertEquals("1", savedFav(added));
        assertEquals("Successfully added to favorite", ShadowToast.getTextOfLatestToast());
        added.findViewById(R.id.btnAddToFavoritesTra).performClick();
        assertEquals("0", savedFav(added));
        assertEquals("Successfully removed from favorite", ShadowToast.getTextOfLatestToast());

        // Empties the table so that savedFav reads the next row opened.
        new DatabaseHelper(added).getWritableDatabase().execSQL("DELETE FROM translator");
        TranslateActivity removed = openSaved("nanni", "1");
        removed.findViewById(R.id.btnAddToFavoritesTra).performClick();
        assertEquals("0", savedFav(removed));
        assertEquals("Successfully removed from favorite", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteWithEmptyTranslationDoesNothing() {
        TranslateActivity activity = openSaved("", "0");
        activity.findViewById(R.id.btnAddToFavoritesTra).performClick();
        // With an empty translation the flag stays "0" and no toast appears.
        assertEquals("0", savedFav(activity));
        assertNull(ShadowToast.getLatestToast());
    }
}
