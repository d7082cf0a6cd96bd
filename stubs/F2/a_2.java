// Stand-in for the barcode-detection library (not served), handing the work to ZXing.
package F2;

import static com.google.zxing.BarcodeFormat.*;
import static com.google.zxing.client.result.ParsedResultType.*;

import android.graphics.Rect;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.*;
import java.text.SimpleDateFormat;
import java.util.*;

/** A detected barcode: bounds, values, format, value type and the parsed contents. */
public class a_2 {
    /** Barcode formats by number: FORMATS.get(i) has the number 1 << i. */
    public static final List<BarcodeFormat> FORMATS = List.of(CODE_128, CODE_39, CODE_93,
            CODABAR, DATA_MATRIX, EAN_13, EAN_8, ITF, QR_CODE, UPC_A, UPC_E, PDF_417, AZTEC);
    /** Value types by number: TYPES.get(i) has the number i + 1. */
    private static final List<ParsedResultType> TYPES = List.of(ADDRESSBOOK, EMAIL_ADDRESS,
            ISBN, TEL, PRODUCT, SMS, TEXT, URI, WIFI, GEO, CALENDAR);

    private final Result result;
    private final ParsedResult parsed;

    public a_2(Result result) {
        this.result = result;
        parsed = ResultParser.parseResult(result);
    }

    /** The bounding box of the result points. */
    public Rect a() {
        // ZXing's result points for a one-dimensional code lie on a single scan row, so this box
        // comes out about one pixel high for such codes. For a QR code the points are the centres
        // of its finder patterns, so the box falls inside the code's printed edges. The library's
        // own bounding box instead encloses the detected code.
        float l = Float.MAX_VALUE, t = l, r = -l, b = -l;
        ResultPoint[] points = result.getResultPoints();
        for (ResultPoint q : points == null ? new ResultPoint[0] : points) {
            if (q == null) continue;
            l = Math.min(l, q.getX());
            t = Math.min(t, q.getY());
            r = Math.max(r, q.getX());
            b = Math.max(b, q.getY());
        }
        if (l > r) return new Rect();
        return new Rect((int) l, (int) t, (int) Math.ceil(r), (int) Math.ceil(b));
    }

    public c_2 b() {
        // The sixth argument, the event's status, is always null here, because ZXing's calendar
        // result has no status field. The library's event instead reports whatever status text the
        // code carries.
        return parsed instanceof CalendarParsedResult c ? new c_2(c.getDescription(),
                c.getEndTimestamp() < 0 ? null : time(c.getEndTimestamp(), c.isEndAllDay()),
                c.getLocation(), c.getOrganizer(), time(c.getStartTimestamp(), c.isStartAllDay()),
                null, c.getSummary()) : null;
    }

    public d_2 c() {
        return parsed instanceof AddressBookParsedResult c ? contact(c) : null;
    }

    public String e() {
        return parsed.getDisplayResult();
    }

    /** ZXing parses no driver licences: always null. */
    public e_2 f() {
        return null;
    }

    public f_2 g() {
        return parsed instanceof EmailAddressParsedResult e
                ? new f_2(at(e.getTos(), 0), e.getBody(), e.getSubject(), Email.TYPE_OTHER) : null;
    }

    public int h() {
        int i = FORMATS.indexOf(result.getBarcodeFormat());
        return i < 0 ? -1 : 1 << i;
    }

    public g_2 i() {
        return parsed instanceof GeoParsedResult g
                ? new g_2(g.getLatitude(), g.getLongitude()) : null;
    }

    public i_2 j() {
        return parsed instanceof TelParsedResult t
                ? new i_2(t.getNumber(), Phone.TYPE_OTHER) : null;
    }

    public String k() {
        return result.getText();
    }

    public j_2 l() {
        return parsed instanceof SMSParsedResult s
                ? new j_2(s.getBody(), at(s.getNumbers(), 0)) : null;
    }

    public k_2 m() {
        return parsed instanceof URIParsedResult u ? new k_2(u.getURI()) : null;
    }

    public int n() {
        return TYPES.indexOf(parsed.getType()) + 1;
    }

    public l_2 o() {
        return parsed instanceof WifiParsedResult w
                ? new l_2(wifiType(w.getNetworkEncryption()), w.getPassword(), w.getSsid()) : null;
    }

    private static String at(String[] values, int i) {
        return values != null && i < values.length ? values[i] : null;
    }

    /** "yyyyMMdd" for all-day dates (ZXing reads them as GMT), else UTC "yyyyMMdd'T'HHmmss'Z'". */
    private static b_2 time(long millis, boolean allDay) {
        String pattern = allDay ? "yyyyMMdd" : "yyyyMMdd'T'HHmmss'Z'";
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return new b_2(f.format(new Date(millis)));
    }

    private static d_2 contact(AddressBookParsedResult c) {
        List<a_3> addresses = new ArrayList<>();
        List<f_2> emails = new ArrayList<>();
        List<i_2> phones = new ArrayList<>();
        String[] s = c.getAddresses();
        for (int i = 0; s != null && i < s.length; i++) {
            int type = kind(at(c.getAddressTypes(), i), StructuredPostal.TYPE_HOME,
                    StructuredPostal.TYPE_WORK, StructuredPostal.TYPE_OTHER,
                    StructuredPostal.TYPE_OTHER);
            addresses.add(new a_3(s[i].split("\r?\n"), type));
        }
        s = c.getEmails();
        for (int i = 0; s != null && i < s.length; i++) {
            emails.add(new f_2(s[i], null, null, kind(at(c.getEmailTypes(), i),
                    Email.TYPE_HOME, Email.TYPE_WORK, Email.TYPE_MOBILE, Email.TYPE_OTHER)));
        }
        s = c.getPhoneNumbers();
        for (int i = 0; s != null && i < s.length; i++) {
            String t = upper(at(c.getPhoneTypes(), i));
            phones.add(new i_2(s[i], t.contains("FAX")
                    ? t.contains("HOME") ? Phone.TYPE_FAX_HOME : Phone.TYPE_FAX_WORK
                    : t.contains("PAGER") ? Phone.TYPE_PAGER
                    : kind(t, Phone.TYPE_HOME, Phone.TYPE_WORK, Phone.TYPE_MOBILE,
                            Phone.TYPE_OTHER)));
        }
        return new d_2(addresses, emails, new h_2(at(c.getNames(), 0)), c.getOrg(), phones,
                c.getTitle());
    }

    private static String upper(String s) {
        return s == null ? "" : s.toUpperCase(Locale.US);
    }

    /** Maps a ZXing type label (e.g. "HOME", "work", "CELL") to a ContactsContract type. */
    private static int kind(String label, int home, int work, int mobile, int other) {
        String t = upper(label);
        return t.contains("CELL") || t.contains("MOBILE") ? mobile
                : t.contains("HOME") ? home : t.contains("WORK") ? work : other;
    }

    /** 1 open, 2 WPA (any WPA or SAE variant), 3 WEP. */
    private static int wifiType(String encryption) {
        String t = upper(encryption);
        return t.isEmpty() || t.equals("NOPASS") || t.equals("NONE") ? 1 : t.equals("WEP") ? 3 : 2;
    }

    /** A postal address: a() lines, b() StructuredPostal type. */
    public static class a_3 {
        private final String[] a;
        private final int b;
        a_3(String[] a, int b) { this.a = a; this.b = b; }
        public String[] a() { return a; }
        public int b() { return b; }
    }

    /** A calendar date-time: a() its text. */
    public static class b_2 {
        private final String a;
        b_2(String a) { this.a = a; }
        public String a() { return a; }
    }

    /** An event: a() description, b() end, c() location, d() organizer, e() start, f() status,
     * g() summary. */
    public static class c_2 {
        private final String a, c, d, f, g;
        private final b_2 b, e;
        c_2(String a, b_2 b, String c, String d, b_2 e, String f, String g) {
            this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.g = g;
        }
        public String a() { return a; }
        public b_2 b() { return b; }
        public String c() { return c; }
        public String d() { return d; }
        public b_2 e() { return e; }
        public String f() { return f; }
        public String g() { return g; }
    }

    /** A contact: a() addresses, b() e-mails, c() name, d() organization, e() phones, f() title. */
    public static class d_2 {
        private final List<a_3> a;
        private final List<f_2> b;
        private final h_2 c;
        private final String d, f;
        private final List<i_2> e;
        d_2(List<a_3> a, List<f_2> b, h_2 c, String d, List<i_2> e, String f) {
            this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; this.f = f;
        }
        public List<a_3> a() { return a; }
        public List<f_2> b() { return b; }
        public h_2 c() { return c; }
        public String d() { return d; }
        public List<i_2> e() { return e; }
        public String f() { return f; }
    }

    /** A driver licence (never made: ZXing parses none). */
    public static class e_2 {
        private final String a;
        e_2(String a) { this.a = a; }
        public String a() { return a; }
    }

    /** An e-mail: a() address, b() body, c() subject, d() Email type. */
    public static class f_2 {
        private final String a, b, c;
        private final int d;
        f_2(String a, String b, String c, int d) { this.a = a; this.b = b; this.c = c; this.d = d; }
        public String a() { return a; }
        public String b() { return b; }
        public String c() { return c; }
        public int d() { return d; }
    }

    /** A geo point: a() latitude, b() longitude. */
    public static class g_2 {
        private final double a, b;
        g_2(double a, double b) { this.a = a; this.b = b; }
        public double a() { return a; }
        public double b() { return b; }
    }

    /** A person's name: a() formatted name. */
    public static class h_2 {
        private final String a;
        h_2(String a) { this.a = a; }
        public String a() { return a; }
    }

    /** A phone: a() number, b() Phone type. */
    public static class i_2 {
        private final String a;
        private final int b;
        i_2(String a, int b) { this.a = a; this.b = b; }
        public String a() { return a; }
        public int b() { return b; }
    }

    /** An SMS: a() message, b() number. */
    public static class j_2 {
        private final String a, b;
        j_2(String a, String b) { this.a = a; this.b = b; }
        public String a() { return a; }
        public String b() { return b; }
    }

    /** A URL: a() the url. */
    public static class k_2 {
        private final String a;
        k_2(String a) { this.a = a; }
        public String a() { return a; }
    }

    /** Wi-Fi: a() encryption (1 open, 2 WPA, 3 WEP), b() password, c() SSID. */
    public static class l_2 {
        private final int a;
        private final String b, c;
        l_2(int a, String b, String c) { this.a = a; this.b = b; this.c = c; }
        public int a() { return a; }
        public String b() { return b; }
        public String c() { return c; }
    }
}
