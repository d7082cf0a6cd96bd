/*
 * Drives the launcher end to end. Setup grants the camera permission and builds MainActivity
 * through create and resume, which leaves its camera open. Each scan encodes a code with ZXing,
 * turns it into an NV21 frame and feeds it through the shadow camera's preview callback. What the
 * processor does with the decoded code is then read back from the next started activity, the
 * history database, the played tones, Wi-Fi state, toasts and the overlay.
 */
package com.galdalio.datamatrix_scanner.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ToneGenerator;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.CalendarContract;

import com.galdalio.datamatrix_scanner.R;
import com.galdalio.datamatrix_scanner.java.database.BarkodDatabase;
import com.galdalio.datamatrix_scanner.java.database.EskiBarkodListe;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;

import app.history.AppExecutors;
import app.history.HistoryItem;

/** The launcher with the camera permission: frames of codes, delivered by the shadow camera. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    private Application app;
    private MainActivity activity;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // setup runs onCreate and onResume, and because the permission is granted, onResume opens
        // the camera that the scans use.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Scans a code made by ZXing's writer and returns the activity that opened, or null. */
    private Intent scan(String content, BarcodeFormat format, int width, int height) throws Exception {
        // The frame and the preview size both follow the matrix's own width and height, not the
        // requested ones.
        BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height);
        Frames.deliver(activity, Frames.nv21(matrix), matrix.getWidth(), matrix.getHeight());
        // Returns and removes the first activity started since the last call, or null when none
        // was started; this null is how the tests see that a scan opened nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startShowsThePreviewAndOpensTheHistory() {
        // onResume started the preview because setup granted the permission.
        assertTrue(shadowOf(activity.camera).isPreviewing());
        activity.findViewById(R.id.history_button).performClick();
        assertEquals(EskiBarkodListe.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutThePermissionItAsksAndOpensNoCamera() {
        // A separate activity is built after the denial, so its onCreate asks for the permission
        // and its onResume opens no camera.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        MainActivity denied = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Manifest.permission.CAMERA,
                shadowOf(denied).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(denied.camera);
    }

    @Test
    public void dataMatrixBeepsStoresARowAndOpensKarekod() throws Exception {
        Intent opened = scan("LOT 4711", BarcodeFormat.DATA_MATRIX, 200, 200);
        assertEquals(Karekod.class.getName(), opened.getComponent().getClassName());
        assertEquals("LOT 4711", opened.getStringExtra("karekod"));
        assertEquals(ToneGenerator.TONE_PROP_BEEP, ShadowToneGenerator.getPlayedTones().get(0).type());
        // The history is read on the app's executor rather than the test thread, and get waits for
        // the rows.
        List<HistoryItem> rows = CompletableFuture.supplyAsync(
                () -> BarkodDatabase.getDatabase(app).historyDao().getAll(),
                AppExecutors.getInstance().getExecutor()).get();
        // The check takes the list's last row as the row this scan wrote.
        HistoryItem last = rows.get(rows.size() - 1);
        assertEquals("LOT 4711", last.getRawBarcode());
        assertEquals(16, (int) last.getBarcodeType());
    }

    @Test
    public void code128OpensTextAlinanWithItsTitle() throws Exception {
        Intent opened = scan("ABC-123", BarcodeFormat.CODE_128, 400, 120);
        assertEquals(TextAlinan.class.getName(), opened.getComponent().getClassName());
        assertEquals("ABC-123", opened.getStringExtra("text"));
        assertEquals(app.getString(R.string.barcode_128), opened.getStringExtra("baslik"));
    }

    @Test
    public void qrUrlOpensTheBrowser() throws Exception {
        Intent opened = scan("https://example.com/item?id=7", BarcodeFormat.QR_CODE, 300, 300);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/item?id=7"), opened.getData());
    }

    @Test
    public void qrContactOpensQrCodeKisi() throws Exception {
        Intent opened = scan("MECARD:N:Doe,Jane;TEL:+905551112233;EMAIL:jane@example.com;;",
                BarcodeFormat.QR_CODE, 300, 300);
        assertEquals(QrCodeKisi.class.getName(), opened.getComponent().getClassName());
        // The N field's two comma-separated parts are expected back swapped and joined by a space.
        assertEquals("Jane Doe", opened.getStringExtra("name"));
        assertEquals("+905551112233", opened.getStringExtra("phone1"));
        assertEquals("jane@example.com", opened.getStringExtra("email1"));
    }

    @Test
    public void qrCalendarEventOpensTheCalendarInsert() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // A default zone other than UTC shows that the Z-suffixed DTSTART is read as UTC; finally
        // restores the old default so other tests keep it.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Istanbul"));
        try {
            Intent opened = scan("BEGIN:VEVENT\nSUMMARY:Review\nDTSTART:20261216T100000Z\n"
                    + "DTEND:20261216T110000Z\nEND:VEVENT", BarcodeFormat.QR_CODE, 300, 300);
            assertEquals(CalendarContract.Events.CONTENT_URI, opened.getData());
            assertEquals("Review", opened.getStringExtra(CalendarContract.Events.TITLE));
            // 2026-12-16 10:00 UTC, whatever the device's zone
            assertEquals(1797415200000L,
                    opened.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
            // DTEND minus DTSTART is one hour, that is 60 × 60 × 1000 = 3,600,000 ms.
            assertEquals(3600_000L, opened.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0)
                    - opened.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void qrSmsOpensTheMessageToItsNumber() throws Exception {
        // The text is split at the second colon: the number becomes an smsto: URI and the rest
        // becomes the sms_body extra.
        Intent opened = scan("SMSTO:+905551112233:Hello", BarcodeFormat.QR_CODE, 300, 300);
        assertEquals(Intent.ACTION_SENDTO, opened.getAction());
        assertEquals(Uri.parse("smsto:+905551112233"), opened.getData());
        assertEquals("Hello", opened.getStringExtra("sms_body"));
    }

    @Test
    public void qrWifiAddsTheNetworkAndASuggestion() throws Exception {
        // A Wi-Fi code opens no activity, so scan returns null and the network shows up in
        // WifiManager instead.
        assertNull(scan("WIFI:S:Home;T:WPA;P:secret12;;", BarcodeFormat.QR_CODE, 300, 300));
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The saved configuration wraps the SSID and the key in double quotes, while the
        // suggestion keeps the SSID bare.
        assertEquals("\"Home\"", wifi.getConfiguredNetworks().get(0).SSID);
        assertEquals("\"secret12\"", wifi.getConfiguredNetworks().get(0).preSharedKey);
        assertEquals("Home", wifi.getNetworkSuggestions().get(0).getSsid());
        assertEquals(app.getString(0x7f130043), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qrOpenWifiGetsASuggestionWithoutPassphrase() throws Exception {
        assertNull(scan("WIFI:S:Cafe;T:nopass;;", BarcodeFormat.QR_CODE, 300, 300));
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        assertEquals("Cafe", wifi.getNetworkSuggestions().get(0).getSsid());
        // With T:nopass the suggestion carries no passphrase.
        assertNull(wifi.getNetworkSuggestions().get(0).getPassphrase());
    }

    @Test
    public void eachCodeGetsItsBoxOnTheOverlay() throws Exception {
        scan("LOT 4711", BarcodeFormat.DATA_MATRIX, 200, 200);
        List<RectF> boxes = new ArrayList<>();
        // A Canvas subclass that only records drawRect calls, copying each rectangle, so the
        // overlay's boxes can be counted.
        activity.graphicOverlay.draw(new Canvas() {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                boxes.add(new RectF(rect));
            }
        });
        // One code yields exactly one box, and that box has a non-empty size.
        assertEquals(1, boxes.size());
        assertTrue(boxes.get(0).width() > 0 && boxes.get(0).height() > 0);
    }

    @Test
    public void aSecondCodeWithinTwoSecondsOpensNothing() throws Exception {
        scan("LOT 4711", BarcodeFormat.DATA_MATRIX, 200, 200);
        // The second code comes straight after the first, inside the two-second window in the
        // test's name, so no activity opens for it.
        assertNull(scan("ABC-123", BarcodeFormat.CODE_128, 400, 120));
    }
}
