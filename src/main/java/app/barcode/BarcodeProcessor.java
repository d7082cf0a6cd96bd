/*
 * Runs a detector on each image passed to detect, and for each result adds a BarcodeGraphic to the
 * overlay and then handles it. Handling is rate-limited by a timestamp stored in default
 * SharedPreferences, so a result is accepted only when more than 2000 ms have passed since the
 * last accepted one. An accepted result beeps, saves a HistoryItem to BarkodDatabase on a
 * background executor, and opens a screen chosen by h(). A value of 256 goes to performAction,
 * which switches on n() to hand the content to another activity or to Wi-Fi setup. stop() closes
 * the detector and releases the tone generator, so the processor is not reused after it.
 */
package app.barcode;

import A1.l_2;

import M2.VisionProcessorBase;

import app.history.HistoryItem;
import app.history.AppExecutors;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.util.Log;
import android.widget.Toast;

import com.galdalio.datamatrix_scanner.GraphicOverlay;
import com.galdalio.datamatrix_scanner.R;
import com.galdalio.datamatrix_scanner.java.Karekod;
import com.galdalio.datamatrix_scanner.java.QrCodeKisi;
import com.galdalio.datamatrix_scanner.java.TextAlinan;
import com.galdalio.datamatrix_scanner.java.database.BarkodDatabase;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class BarcodeProcessor extends VisionProcessorBase {


    /**
     * Every startActivity call on this context sets FLAG_ACTIVITY_NEW_TASK, which Android requires
     * when the context is not an Activity.
     */
    public final Context context;
    private final BarkodDatabase database;

    /**
     * Built once in the constructor, used by detect for every image, and closed in stop().
     */
    private final D2.a_2 detector;

    /**
     * Created with the processor on the notification stream at full volume; stop() releases it,
     * after which startTone must not be called.
     */
    private final ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);

    public BarcodeProcessor(Context context) {
        super(context);

        database = BarkodDatabase.getDatabase(context);

        // Format 0: detect all barcode formats.
        detector = D2.c_2.a(new D2.b_2.a_2().b(0).a());
        this.context = context;
    }

    /**
     * Null results are ignored; everything else passes through the time throttle before any beep,
     * history write or screen change.
     */
    private void handleBarcode(F2.a_2 barcode){
        if (barcode != null)  {
            // The key defaults to 0, so the first scan ever always passes, because the current
            // epoch time minus 0 is far above 2000. The stored value survives restarts, so the
            // throttle also spans app sessions.
            long onceki_sure = PreferenceManager.getDefaultSharedPreferences(context)
                    .getLong("onceki_sure", 0L);

            long simdiki_sure = System.currentTimeMillis();
            // Example: last accepted at 10000 ms and now 11500 ms gives 1500, which is not above
            // 2000, so the whole result is dropped silently. At 12001 ms it passes. Only accepted
            // results move the timestamp, so a code held in view is handled again roughly every
            // two seconds.
            if(simdiki_sure - onceki_sure > 2000) {
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP);

                // apply() updates the in-memory preferences at once and writes to disk later, so
                // the next call, even for the next item in the same list, already sees the new
                // time.
                PreferenceManager.getDefaultSharedPreferences(context)
                        .edit().putLong("onceki_sure", simdiki_sure).apply();

                // Built from k(), h() and the same timestamp just written to preferences.
                HistoryItem item = new HistoryItem(
                        barcode.k(),
                        barcode.h(),
                        simdiki_sure
                );

                // The insert runs on the shared executor rather than on the thread that delivered
                // the results; the screen below is opened without waiting for it.
                AppExecutors.getInstance().getExecutor().execute(
                        () -> saveHistory(item)
                );
                // Every branch except 256 opens an activity with k() as its payload. Case 16 uses
                // Karekod; the others use TextAlinan and differ only in the string resource passed
                // as "baslik".
                switch (barcode.h()) {
                    case 16: // Data Matrix
                        // Karekod receives k() under the key "karekod" rather than the "text" and
                        // "baslik" pair.
                        Intent karekod_intent = new Intent(context, Karekod.class);
                        karekod_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        karekod_intent.putExtra("karekod", barcode.k());
                        context.startActivity(karekod_intent);
                        break;
                    case 1: // Code 128
                        // TextAlinan reads the content from "text" and its heading from "baslik";
                        // each case below repeats this with its own title resource.
                        Intent code128Intent = new Intent(context, TextAlinan.class);
                        code128Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        code128Intent.putExtra("text", barcode.k());
                        code128Intent.putExtra("baslik", context.getApplicationContext().getString(R.string.barcode_128));
                        context.startActivity(code128Intent);
                        break;
                    case 8: // Codabar
                        Intent codabarIntent = new Intent(context, TextAlinan.class);
                        codabarIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        codabarIntent.putExtra("text", barcode.k());
                        codabarIntent.putExtra("baslik", context.getApplicationContext().getString(R.string.barcodabar));
                        context.startActivity(codabarIntent);
                        break;
                    case 2: // Code 39
                        Intent code39Intent = new Intent(context, TextAlinan.class);
                        code39Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        code39Intent.putExtra("text", barcode.k());
                        code39Intent.putExtra("baslik", context.getApplicationContext().getString(R.string.barcode_39));
                        context.startActivity(code39Intent);
                        break;
                    case 4: // Code 93
                        Intent code93Intent = new Intent(context, TextAlinan.class);
                        code93Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        code93Intent.putExtra("text", barcode.k());
                        code93Intent.putExtra("baslik", context.getApplicationContext().getString(R.string.barcode_93));
                        context.startActivity(code93Intent);
                        break;
                    case 32: // EAN-13
                        Intent ean13Intent = new Intent(context, TextAlinan.class);
                        ean13Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ean13Intent.putExtra("text", barcode.k());
                        ean13Intent.putExtra("baslik", context.getApplicationContext().getString(R.string.EAN_13));
                        context.startActivity(ean13Intent);
                        break;
                    case 64: // EAN-8
                        Intent ean8Intent = new Intent(context, TextAlinan.class);
                        ean8Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ean8Intent.putExtra("text", barcode.k());
                        ean8Intent.putExtra("baslik", context.getApplicationContext().getString(R.string.EAN_8));
                        context.startActivity(ean8Intent);
                        break;
                    case 128: // ITF
                        Intent itfIntent = new Intent(context, TextAlinan.class);
                        itfIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        itfIntent.putExtra("text", barcode.k());
                        itfIntent.putExtra("baslik", context.getApplicationContext().getString(R.string.ITF));
                        context.startActivity(itfIntent);
                        break;
                    case 2048: // PDF417
                        Intent pdf417Intent = new Intent(context, TextAlinan.class);
                        pdf417Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        pdf417Intent.putExtra("text", barcode.k());
                        pdf417Intent.putExtra("baslik", context.getApplicationContext().getString(R.string.PDF417));
                        context.startActivity(pdf417Intent);
                        break;
                    case 512: // UPC-A
                        Intent upcAIntent = new Intent(context, TextAlinan.class);
                        upcAIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        upcAIntent.putExtra("text", barcode.k());
                        upcAIntent.putExtra("baslik", context.getApplicationContext().getString(R.string.UPC_A));
                        context.startActivity(upcAIntent);
                        break;
                    case 1024: // UPC-E
                        Intent upcEIntent = new Intent(context, TextAlinan.class);
                        upcEIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        upcEIntent.putExtra("text", barcode.k());
                        upcEIntent.putExtra("baslik", context.getApplicationContext().getString(R.string.UPC_E));
                        context.startActivity(upcEIntent);
                        break;
                    case 4096: // Aztec
                        Intent aztecIntent = new Intent(context, TextAlinan.class);
                        aztecIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        aztecIntent.putExtra("text", barcode.k());
                        aztecIntent.putExtra("baslik", context.getApplicationContext().getString(R.string.aztec));
                        context.startActivity(aztecIntent);
                        break;
                    case 256: // QR code
                        // The only value of h() whose handling depends on n() instead of going
                        // straight to a fixed screen.
                        performAction(barcode);
                        break;
                    default:
                        // Any h() value not listed above still opens TextAlinan, titled with
                        // R.string.other_barcode.
                        Intent otherIntent =  new Intent(context, TextAlinan.class);
                        otherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        otherIntent.putExtra("text", barcode.k());
                        otherIntent.putExtra("baslik", context.getApplicationContext().getString(R.string.other_barcode));
                        context.startActivity(otherIntent);
                }

            }
        }

    }

    /**
     * Called only from the executor task in handleBarcode, off the calling thread.
     */
    private void saveHistory(HistoryItem item) {
        database
                .historyDao()
                .insert(item);
    }

    /**
     * Chooses a handler from n() and reads only the matching accessor. In cases wrapped in
     * try/catch, a failure such as no app to take the intent or an unparsable value is logged
     * under "scanlog" and the scan ends without a screen; case 8 drops the exception without
     * logging.
     */
    private void performAction(F2.a_2 barcode) {
        switch (barcode.n()) {
            case 8: // URL
                try {
                    F2.a_2.k_2 url = barcode.m();
                    assert url != null;
                    // ACTION_VIEW with CATEGORY_BROWSABLE limits the handlers to activities that
                    // accept links opened from a browser.
                    Uri link = Uri.parse(url.a());
                    Intent intent = new Intent(Intent.ACTION_VIEW, link);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                catch (Exception e){
                }

                break;
            case 11: // calendar event
                // The event and its start and end are read before the try block, so only the
                // parsing and launching below are covered by the catch.
                F2.a_2.c_2 calendarEvent = barcode.b();
                assert calendarEvent != null;
                F2.a_2.b_2 start = calendarEvent.e();
                F2.a_2.b_2 end = barcode.b().b();
                try {
                    DateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));


                    assert start != null;
                    // The parse pattern is picked from the length of start.a(): 8 characters use
                    // yyyyMMdd, 15 use yyyyMMdd'T'HHmmss, and any other length keeps the pattern
                    // with the literal Z. Only that first pattern is set to UTC; the two
                    // replacements use the device's default time zone.
                    if (start.a().length()==8) format = new SimpleDateFormat("yyyyMMdd");
                    else if (start.a().length()==15) format = new SimpleDateFormat("yyyyMMdd'T'HHmmss");

                    Date startDate = format.parse(start.a());

                    assert end != null;
                    // The end value is parsed with the pattern chosen from the start value's
                    // length, so both must share one layout or the parse throws and the catch logs
                    // it.
                    Date endDate = format.parse(end.a());

                    // ACTION_INSERT on the Events URI opens the calendar's new-event screen
                    // prefilled with begin and end as epoch milliseconds plus the title,
                    // description, location, availability and attendee extras.
                    Intent intent = new Intent(Intent.ACTION_INSERT).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .setData(CalendarContract.Events.CONTENT_URI)
                            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate.getTime())
                            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate.getTime())
                            .putExtra(CalendarContract.Events.TITLE,
                                    barcode.b().g())
                            .putExtra(CalendarContract.Events.DESCRIPTION,
                                    barcode.b().a())
                            .putExtra(CalendarContract.Events.EVENT_LOCATION,
                                    barcode.b().c())
                            .putExtra(CalendarContract.Events.AVAILABILITY,
                                    barcode.b().f())
                            .putExtra(Intent.EXTRA_EMAIL, barcode.b().d());
                    context.startActivity(intent);
                }
                catch (Exception e){
                    Log.d("scanlog", e.toString());
                }
                break;
            case 1: // contact info
                openContact(barcode);
                break;
            case 2: // e-mail
                try {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The mailto: URI carries no address; the address goes in EXTRA_EMAIL as a
                    // one-element array, with subject and body as extras.
                    intent.setData(Uri.parse("mailto:"));
                    String emailAddress = barcode.g().a();
                    assert emailAddress != null;
                    String emailSubject = barcode.g().c();
                    String emailBody = barcode.g().b();
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
                    intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
                    intent.putExtra(Intent.EXTRA_TEXT, emailBody);
                    context.startActivity(intent);
                }
                catch (Exception e){
                    Log.d("scanlog", e.toString());
                }
                break;
            case 3: // ISBN
                try {
                    Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The query is e() prefixed with "ISBN ", while case 5 below searches e()
                    // unchanged.
                    intent.putExtra(SearchManager.QUERY, "ISBN " + barcode.e());
                    context.startActivity(intent);
                }
                catch (Exception e){
                    Log.d("scanlog", e.toString());
                }
                break;
            case 5: // product
                try {
                    Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(SearchManager.QUERY, barcode.e());
                    context.startActivity(intent);
                }
                catch (Exception e){
                    Log.d("scanlog", e.toString());
                }
                break;
            case 10: // geo point
                try {
                    F2.a_2.g_2 geoPoint = barcode.i();
                    assert geoPoint != null;
                    double lat = geoPoint.a();
                    double lng = barcode.i().b();
                    // The two doubles are concatenated straight into a geo URI, for example 1.5
                    // and 2.25 give "geo:1.5,2.25".
                    String uri = "geo:" + lat + "," + lng;
                    Uri location = Uri.parse(uri);
                    Intent intent = new Intent(Intent.ACTION_VIEW, location);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // setPackage limits the intent to that one app; if it is not installed,
                    // startActivity throws and the catch logs it.
                    intent.setPackage("com.google.android.apps.maps");
                    context.startActivity(intent);
                }
                catch (Exception e){
                    Log.d("scanlog", e.toString());
                }
                break;
            case 4: // phone
                try {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    String number = barcode.j().a();
                    assert number != null;
                    intent.setData(Uri.parse("tel:" + number));
                    context.startActivity(intent);
                }
                catch (Exception e){
                    Log.d("scanlog", e.toString());
                }
                break;
            case 6: // SMS
                try {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    String number = barcode.l().b();
                    assert number != null;
                    // The number from l().b() goes into the smsto: URI, and l().a() into the
                    // "sms_body" extra.
                    intent.setData(Uri.parse("smsto:" + number));
                    intent.putExtra("sms_body", barcode.l().a());
                    context.startActivity(intent);
                }
                catch (Exception e){
                    Log.d("scanlog", e.toString());
                }

                break;
            case 7: // text
                // Same TextAlinan screen as the non-256 branches, titled with R.string.text_title.
                Intent textIntent = new Intent(context, TextAlinan.class);
                textIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                textIntent.putExtra("text", barcode.k());
                textIntent.putExtra("baslik", context.getApplicationContext().getString(R.string.text_title));
                context.startActivity(textIntent);
                break;
            case 12: // driver license
                F2.a_2.e_2 driverLicense = barcode.f();
                assert driverLicense != null;
                // For this case the only action is logging a() of f(); no screen is opened.
                Log.d("scanlog", driverLicense.a());
                break;
            case 9: // Wi-Fi
                try {
                    F2.a_2.l_2 wifi = barcode.o();
                    assert wifi != null;
                    String ssid = wifi.c();
                    String password = barcode.o().b();
                    int type = barcode.o().a();
                    WifiConfiguration wifiConfig = new WifiConfiguration();

                    // WifiConfiguration expects an SSID in double quotes, so the raw value is
                    // wrapped.
                    wifiConfig.SSID = "\"" + ssid + "\"";

                    // Case 2 stores the password as a quoted pre-shared key and case 3 as a quoted
                    // first WEP key with open key management; any other value configures an open
                    // network.
                    switch (type) {
                        case 2: // WPA
                            wifiConfig.preSharedKey = "\"" + password + "\"";
                            break;
                        case 3: // WEP
                            wifiConfig.wepKeys[0] = "\"" + password + "\"";
                            wifiConfig.wepTxKeyIndex = 0;
                            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                            break;
                        default:
                            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                            break;
                    }

                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                    // The saved network is enabled with disableOthers set to true, and the
                    // disconnect and reconnect around it prompt the device to switch to it.
                    int netId = wifiManager.addNetwork(wifiConfig);
                    wifiManager.disconnect();
                    wifiManager.enableNetwork(netId, true);
                    wifiManager.reconnect();
                    Log.d("scanlog", "" + netId);

                    // A suggestion has no WEP form; an open network takes no passphrase.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && type != 3){
                        // Unlike the WifiConfiguration above, the suggestion takes the SSID
                        // without added quotes.
                        final WifiNetworkSuggestion.Builder builder =
                                new WifiNetworkSuggestion.Builder()
                                        .setSsid(ssid);
                        // Only case 2 sets a passphrase, so any type other than 2 or 3 gives an
                        // open-network suggestion.
                        if (type == 2) builder.setWpa2Passphrase(password);
                        final WifiNetworkSuggestion suggestion = builder.build();

                        final List<WifiNetworkSuggestion> suggestionsList =
                                new ArrayList<>();
                        suggestionsList.add(suggestion);

                        final int status = wifiManager.addNetworkSuggestions(suggestionsList);
                        // A toast shows only when the suggestion is accepted; any other status is
                        // ignored.
                        if (status == WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {
                            Toast.makeText(context, context.getApplicationContext().getString(R.string.wifi_suggestion), Toast.LENGTH_SHORT).show();
                        }

                    }

                }
                catch (Exception e){
                    Log.d("scanlog", e.toString());
                }
                break;

            default:
                // Any other n() value runs a web search for e().
                Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(SearchManager.QUERY, barcode.e());
                context.startActivity(intent);
        }
    }

    /**
     * Collects contact fields into extras for QrCodeKisi. Each group is read in its own try block,
     * so a missing or failing field only leaves its own extras out, and the screen still opens
     * with whatever succeeded.
     */
    private void openContact(F2.a_2 barcode) {
        Intent intent = new Intent(context, QrCodeKisi.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            F2.a_2.d_2 contactInfo = barcode.c();
            assert contactInfo != null;

            List<F2.a_2.f_2> emails = contactInfo.b();

            // Up to three entries are copied, numbered from 1. A list of 5 gives 3, so only the
            // first three appear; an empty list matches no case and adds nothing. Each entry adds
            // a() as the address and d() as its type.
            switch (Math.min(emails.size(), 3)) {
                case 1:
                    intent.putExtra("email1", emails.get(0).a());
                    intent.putExtra("email1type", emails.get(0).d());
                    break;
                case 2:
                    intent.putExtra("email1", emails.get(0).a());
                    intent.putExtra("email1type", emails.get(0).d());

                    intent.putExtra("email2", emails.get(1).a());
                    intent.putExtra("email2type", emails.get(1).d());

                    break;
                case 3:
                    intent.putExtra("email1", emails.get(0).a());
                    intent.putExtra("email1type", emails.get(0).d());

                    intent.putExtra("email2", emails.get(1).a());
                    intent.putExtra("email2type", emails.get(1).d());

                    intent.putExtra("email3", emails.get(2).a());
                    intent.putExtra("email3type", emails.get(2).d());

                    break;
            }
        }
        catch (Exception ignored){

        }

        try {
            F2.a_2.d_2 contactInfo = barcode.c();
            assert contactInfo != null;

            List<F2.a_2.i_2> phones = contactInfo.e();

            // Same scheme for phones, up to three, with a() as the number and b() as its type
            // under phone1 to phone3.
            switch (Math.min(phones.size(), 3)) {
                case 1:
                    intent.putExtra("phone1", phones.get(0).a());
                    intent.putExtra("phone1type", phones.get(0).b());
                    break;
                case 2:
                    intent.putExtra("phone1", phones.get(0).a());
                    intent.putExtra("phone1type", phones.get(0).b());

                    intent.putExtra("phone2", phones.get(1).a());
                    intent.putExtra("phone2type", phones.get(1).b());

                    break;
                case 3:
                    intent.putExtra("phone1", phones.get(0).a());
                    intent.putExtra("phone1type", phones.get(0).b());

                    intent.putExtra("phone2", phones.get(1).a());
                    intent.putExtra("phone2type", phones.get(1).b());

                    intent.putExtra("phone3", phones.get(2).a());
                    intent.putExtra("phone3type", phones.get(2).b());

                    break;
            }
        }
        catch (Exception ignored){

        }


        try {
            F2.a_2.d_2 contactInfo = barcode.c();
            assert contactInfo != null;
            F2.a_2.h_2 name = contactInfo.c();
            assert name != null;
            String displayName = name.a();
            intent.putExtra("name", displayName);
        }
        catch (Exception ignored){

        }

        try {
            F2.a_2.d_2 contactInfo = barcode.c();
            assert contactInfo != null;
            String company = contactInfo.d();
            intent.putExtra("company", company);
        }
        catch (Exception ignored){

        }

        try {
            F2.a_2.d_2 contactInfo = barcode.c();
            assert contactInfo != null;
            String title = contactInfo.f();
            intent.putExtra("job", title);
        }
        catch (Exception ignored){

        }

        try{
            F2.a_2.d_2 contactInfo = barcode.c();
            assert contactInfo != null;
            List<F2.a_2.a_3> adres = contactInfo.a();
            if(adres.size()>0){
                // Only the first address is used. Arrays.toString joins its lines as "[a, b]" and
                // both bracket characters are then removed, so lines "a" and "b" become "a, b";
                // brackets inside the lines are removed too.
                intent.putExtra("adres", Arrays.toString(adres.get(0).a()).replace("[", "").replace("]", ""));
                intent.putExtra("adrestype", adres.get(0).b());
            }

        }
        catch (Exception ignored){

        }

        // Runs after all groups, even if every one of them failed, in which case QrCodeKisi gets
        // no contact extras.
        context.startActivity(intent);

    }


    @Override
    protected l_2 detect(I2.a_2 image) {
        // Hands each image to the detector built in the constructor; the returned value is
        // processed by the base class, which calls onSuccess or onFailure.
        return detector.G(image);
    }

    @Override
    protected void onFailure(Exception e) {
        // A failed image is only logged; the processor keeps running for the next one.
        Log.e("BarcodeProcessor", "Barcode detection failed " + e);
    }

    @Override
    protected void onSuccess(Object results, GraphicOverlay graphicOverlay) {
        // The results are cast without a check; addGraphics then casts each element to F2.a_2, so
        // any other element type throws ClassCastException.
        addGraphics((List<Object>)results, graphicOverlay);

    }

    // Draws each detected barcode on the overlay and handles its content.
    protected void addGraphics(List<Object> barcodes,
                                                  GraphicOverlay graphicOverlay) {
            // The graphic is added before handleBarcode, so every item is drawn even when the
            // throttle drops it. With two items in one list, the first stores the time and the
            // second sees a gap near 0 ms, so only the first is handled.
            for (int i = 0; i < barcodes.size(); ++i) {
                F2.a_2 barcode = (F2.a_2) barcodes.get(i) ;
                BarcodeGraphic graphic = new BarcodeGraphic(graphicOverlay, barcode);
                graphicOverlay.add(graphic);

                handleBarcode(barcode);
            }

    }

    @Override
    public void stop() {
        // The base class stops first, then the detector is closed and the tone generator released,
        // so neither may be used after this call.
        super.stop();
        detector.close();
        toneGenerator.release();
    }
}
