/*
 * Starts each result screen directly with the extras the scanner would pass, then checks what it
 * shows and what its buttons do: clipboard contents, toasts and the intents they start. NATIVE
 * graphics mode lays text out with real font metrics, so the line counts and visibility checks
 * behave as they would on a device.
 */
package com.galdalio.datamatrix_scanner.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.TextView;

import com.galdalio.datamatrix_scanner.R;
import com.galdalio.datamatrix_scanner.java.database.EskiBarkodListe;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The result screens, each started as the scanner starts it, laid out with real text metrics. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    private static <T extends Activity> T start(Class<T> screen, Intent extras) {
        // Setting the class makes the intent explicit for this screen, and setup then runs the
        // screen through create, start and resume.
        return Robolectric.buildActivity(screen, extras.setClass(
                RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static String clipboard(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, so this fails if nothing was copied.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The view has room on the screen, and its text stands on one line. */
    private static void assertShownOnOneLine(TextView view) {
        // Returns true only when some part of the view is on screen.
        assertTrue(view.getGlobalVisibleRect(new Rect()));
        assertEquals(1, view.getLineCount());
    }

    @Test
    public void textAlinanShowsCopiesSearchesAndCloses() {
        TextAlinan screen = start(TextAlinan.class,
                new Intent().putExtra("text", "4006381333931").putExtra("baslik", "EAN-13"));
        // The title comes from the baslik extra.
        assertEquals("EAN-13", ((TextView) screen.findViewById(R.id.title_text)).getText().toString());
        EditText input = screen.findViewById(R.id.input_text);
        assertEquals("4006381333931", input.getText().toString());
        assertShownOnOneLine(input);

        // The field is edited before copying, so the copy must take the field's current text,
        // while the search below still sends the original extra.
        input.setText("edited");
        screen.findViewById(R.id.copy_button).performClick();
        assertEquals("edited", clipboard(screen));
        // Copying also shows the copied toast.
        assertEquals(screen.getString(R.string.copied), ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.search_button).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("4006381333931", search.getStringExtra(SearchManager.QUERY));

        screen.findViewById(R.id.closeButton).performClick();
        // The close button finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void qrCodeKisiShowsCopiesDialsAndAddsTheContact() {
        QrCodeKisi screen = start(QrCodeKisi.class, new Intent().putExtra("name", "Jane Doe")
                .putExtra("company", "Acme").putExtra("phone1", "+90 555-111 22#33")
                .putExtra("email1", "jane@example.com"));
        assertEquals("Jane Doe", ((TextView) screen.findViewById(R.id.nameView)).getText().toString());
        assertEquals("jane@example.com", ((TextView) screen.findViewById(R.id.email1View)).getText().toString());
        for (int id : new int[] {R.id.nameView, R.id.phone1View, R.id.email1View}) {
            // The name, phone and e-mail views each fit on one line, including the phone number
            // with its separators.
            assertShownOnOneLine(screen.findViewById(id));
        }

        screen.findViewById(R.id.copyAllButton).performClick();
        // Copy-all joins ten values with newlines, and every value that has no extra is written as
        // the string "null".
        assertEquals("Jane Doe\nAcme\nnull\nnull\n+90 555-111 22#33\nnull\nnull\njane@example.com\nnull\nnull",
                clipboard(screen));

        screen.findViewById(R.id.dialPhone1Button).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Dialing keeps the number exactly as given, spaces, hyphen and # included.
        assertEquals(Uri.parse("tel:+90 555-111 22#33"), dial.getData());

        screen.findViewById(R.id.whatsAppPhone1Button).performClick();
        // The other phone1 button builds a link from the digits only, so "+90 555-111 22#33"
        // becomes 905551112233.
        assertEquals(Uri.parse("https://wa.me/905551112233"), shadowOf(screen).getNextStartedActivity().getData());

        screen.findViewById(R.id.addContact).performClick();
        // The add-contact button fills the insert intent from the name, the first phone and the
        // first e-mail.
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        assertEquals("Jane Doe", add.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("+90 555-111 22#33", add.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("jane@example.com", add.getStringExtra(ContactsContract.Intents.Insert.EMAIL));
    }

    @Test
    public void karekodShowsItsContent() {
        Karekod screen = start(Karekod.class, new Intent().putExtra("karekod", "LOT 4711"));
        assertEquals("LOT 4711", ((TextView) screen.findViewById(R.id.karekod_text)).getText().toString());
    }

    @Test
    public void theScreensWithBannersResumeWithTheirAdView() {
        // Each screen is started with an empty intent and must still inflate a real AdView.
        for (Class<? extends Activity> screen : java.util.List.of(TextAlinan.class, QrCodeKisi.class,
                EskiBarkodListe.class)) {
            assertTrue(start(screen, new Intent()).findViewById(R.id.adView) instanceof AdView);
        }
    }
}
