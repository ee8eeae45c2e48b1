/*
 * Tests the history screen under Robolectric against the real translator table. The static helpers
 * insert and count rows through new DatabaseHelper instances on the same database file, and
 * TranslateActivityTest uses them too. Tests cover how rows are drawn, the empty state, the extras
 * a tap sends, a reload that fails, and each outcome of the delete-all dialog.
 */
package com.alderen.tamilmalayalamtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /** Puts a row into table translator, as the app's translating screen would. */
    static void insertRow(String strLang1, String strLang2, String fav) {
        // Every row gets tags 'ta' and 'ml'. The bind array accepts null, which lets a test store
        // a row with no translation. In a new database the rows get ids 1, 2, … in call order.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                "INSERT INTO translator (strlang1, strlang2, taglang1, taglang2, fav) VALUES (?, ?, 'ta', 'ml', ?)",
                new Object[]{strLang1, strLang2, fav});
    }

    static long rowCount() {
        // Row count through SELECT COUNT(*), read on a separate helper so it sees the table as
        // stored, not the list.
        return DatabaseUtils.queryNumEntries(
                new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase(), "translator");
    }

    /** AppState.fontSize, in sp, as pixels: the size both screens give their texts. */
    static float fontSizePx(Context context) {
        // Uses the display's scaled density for sp; for example 18 sp at a scale of 1.0 gives 18.0
        // px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, AppState.fontSize,
                context.getResources().getDisplayMetrics());
    }

    private HistoryActivity startWithTwoRows() {
        insertRow("vanakkam", "namaskaram", "0");
        // Second row is the favourite, so position 1 and id 2 carry fav "1".
        insertRow("nandri", "nanni", "1");
        return Robolectric.buildActivity(HistoryActivity.class).setup().get();
    }

    private static ListView list(HistoryActivity activity) {
        return activity.findViewById(R.id.lvHistory);
    }

    /** Each row is source, blank line, green translation at AppState.fontSize. */
    @Test
    public void listShowsEachRowWithGreenTranslation() {
        HistoryActivity activity = startWithTwoRows();
        ListView list = list(activity);
        assertEquals(2, list.getAdapter().getCount());
        // With rows present the no-history text is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tvHistory).getVisibility());

        // Position 1 is the second inserted row, which assumes the list keeps the query's
        // insertion order; a null convertView makes the adapter build a new row view.
        TextView row = list.getAdapter().getView(1, null, list).findViewById(R.id.tvText);
        assertEquals("nandri\n\nnanni", row.getText().toString());
        Spanned text = (Spanned) row.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0xFF4CAF50, spans[0].getForegroundColor());
        // The span covers exactly the translation, not the source or the blank line.
        assertEquals("nanni", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        float size = fontSizePx(activity);
        // Guards against both sizes being 0 and matching for no reason.
        assertTrue(size > 0);
        assertEquals(size, row.getTextSize(), 0.01f);
    }

    @Test
    public void emptyTableShowsNoHistoryText() {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(0, list(activity).getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvHistory).getVisibility());
    }

    /** A tap on the second row opens that row in TranslateActivity. */
    @Test
    public void tapOpensThatRowInTranslateScreen() {
        HistoryActivity activity = startWithTwoRows();
        ListView list = list(activity);
        // Position 1 and id 1 are the second row's list position, not its database id.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TranslateActivity.class.getName(), intent.getComponent().getClassName());
        // The second row's autoincrement id, sent as a string.
        assertEquals("2", intent.getStringExtra("ID"));
        assertEquals("nandri", intent.getStringExtra("strLang1"));
        assertEquals("nanni", intent.getStringExtra("strLang2"));
        assertEquals("ta", intent.getStringExtra("tagLang1"));
        assertEquals("ml", intent.getStringExtra("tagLang2"));
        assertEquals("1", intent.getStringExtra("Fav"));
    }

    /** A reload that fails, here on a row with no translation, keeps the shown rows tappable. */
    @Test
    public void failedReloadKeepsShownRowsTappable() {
        insertRow("vanakkam", "namaskaram", "0");
        ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class).setup();
        // Inserted after the list was first loaded, with a null translation, so that the reload on
        // resume fails.
        insertRow("nandri", null, "0");
        controller.pause().resume();
        HistoryActivity activity = controller.get();
        // A null view is enough here; the row at position 0 must still be the one loaded before
        // the failed reload.
        list(activity).performItemClick(null, 0, 0);
        assertEquals("vanakkam", shadowOf(activity).getNextStartedActivity().getStringExtra("strLang1"));
    }

    private AlertDialog openDeleteAllDialog(HistoryActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_delete_all);
        // The dialog opened by the menu item is the most recent one.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs work the click posted to the main looper, such as dismissing the dialog,
        // before the assertions.
        ShadowLooper.idleMainLooper();
    }

    /** The menu item asks first; confirm empties the table and the list. */
    @Test
    public void deleteAllConfirmEmptiesTableAndList() {
        HistoryActivity activity = startWithTwoRows();
        AlertDialog dialog = openDeleteAllDialog(activity);
        Context c = activity;
        assertTrue(dialog.isShowing());
        assertEquals(c.getString(R.string.confirm),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(c.getString(R.string.msg_8),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(c.getString(R.string.confirm), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(c.getString(R.string.cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, rowCount());
        assertEquals(0, list(activity).getAdapter().getCount());
        // The success toast appears only after a confirmed delete.
        assertEquals(c.getString(R.string.msg_9), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAllCancelChangesNothing() {
        HistoryActivity activity = startWithTwoRows();
        AlertDialog dialog = openDeleteAllDialog(activity);
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        // Cancel leaves both rows in the table and in the list.
        assertEquals(2, rowCount());
        assertEquals(2, list(activity).getAdapter().getCount());
        assertNull(ShadowToast.getLatestToast());
    }

    /** A failed delete keeps the list and shows no message. */
    @Test
    public void deleteAllThatFailsKeepsListWithoutMessage() {
        HistoryActivity activity = startWithTwoRows();
        // Dropping the table makes the delete fail while the list still holds the two rows it
        // loaded.
        new DatabaseHelper(activity).getWritableDatabase().execSQL("DROP TABLE translator");
        click(openDeleteAllDialog(activity), DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, list(activity).getAdapter().getCount());
        assertNull(ShadowToast.getLatestToast());
    }
}
