/*
 * Shows one contact card whose fields arrive as intent extras, and turns each field into phone
 * actions. onCreate reads every extra once into the string and Integer fields, fills the text
 * views and wires each button to a small click handler. Each handler passes one field to a shared
 * helper: clipboard copy, dialer, WhatsApp link, mail composer, map search or contact insert. The
 * Integer type codes are used only when building the contact-insert intent. The banner ad is
 * requested again on every resume.
 */
package com.galdalio.datamatrix_scanner.java;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galdalio.datamatrix_scanner.R;

import java.util.Objects;

public class QrCodeKisi extends AppCompatActivity {

    /**
     * The views only display the extras; no handler reads text back from them.
     */
    TextView nameView,companyView,jobTitleView,addressView, phone1View, phone2View, phone3View, email1View, email2View, email3View ;
    ImageButton copyAddressButton,copyAllButton,mapAddressButton,dialPhone1Button,dialPhone2Button,dialPhone3Button, copyPhone1Button,copyPhone2Button,copyPhone3Button,copyEmail1Button,copyEmail2Button,copyEmail3Button, sendEmail1Button, sendEmail2Button, sendEmail3Button, whatsAppPhone1Button,whatsAppPhone2Button,whatsAppPhone3Button, addContactButton,closeButton;


    ClipboardManager clipboardManager;
    /**
     * These copies of the extras, not the view contents, are what the handlers copy, dial, mail or
     * map.
     */
    String name, address, phone1, phone2, phone3, email1, email2, email3, company, jobTitle;
    /**
     * Each type code defaults to 1 when its extra is absent and is used only in addContact.
     */
    Integer phone1Type,phone2Type,phone3Type,email1Type, email2Type,email3Type, postalType;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android refuses window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requireNonNull throws at startup if the activity's theme supplies no support action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        setContentView(R.layout.activity_qr_code_kisi);

        nameView = findViewById(R.id.nameView);
        companyView = findViewById(R.id.companyView);
        jobTitleView = findViewById(R.id.jobTitleView);
        addressView = findViewById(R.id.addressView);
        phone1View = findViewById(R.id.phone1View);
        phone2View = findViewById(R.id.phone2View);
        phone3View = findViewById(R.id.phone3View);
        email1View = findViewById(R.id.email1View);
        email2View = findViewById(R.id.email2View);
        email3View = findViewById(R.id.email3View);


        copyAddressButton = findViewById(R.id.copyAddressButton);
        mapAddressButton = findViewById(R.id.mapAddressButton);

        copyPhone1Button = findViewById(R.id.copyPhone1Button);
        dialPhone1Button = findViewById(R.id.dialPhone1Button);
        whatsAppPhone1Button = findViewById(R.id.whatsAppPhone1Button);

        copyPhone2Button = findViewById(R.id.copyPhone2Button);
        dialPhone2Button = findViewById(R.id.dialPhone2Button);
        whatsAppPhone2Button = findViewById(R.id.whatsAppPhone2Button);

        copyPhone3Button = findViewById(R.id.copyPhone3Button);
        dialPhone3Button = findViewById(R.id.dialPhone3Button);
        whatsAppPhone3Button = findViewById(R.id.whatsAppPhone3Button);

        copyEmail1Button = findViewById(R.id.copyEmail1Button);
        sendEmail1Button = findViewById(R.id.sendEmail1Button);
        copyEmail2Button = findViewById(R.id.copyEmail2Button);
        sendEmail2Button = findViewById(R.id.sendEmail2Button);
        copyEmail3Button = findViewById(R.id.copyEmail3Button);
        sendEmail3Button = findViewById(R.id.sendEmail3Button);

        addContactButton = findViewById(R.id.addContact);
        copyAllButton = findViewById(R.id.copyAllButton);
        closeButton = findViewById(R.id.closeButton);


        // One clipboard manager is fetched here and shared by copyToClipboard and
        // copyAllToClipboard.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // The extra keys, including "job", "adres" and "adrestype", must match exactly what the
        // sending screen puts in the intent.
        email1 = getIntent().getStringExtra("email1");
        email1Type = getIntent().getIntExtra("email1type", 1);
        email2 = getIntent().getStringExtra("email2");
        email2Type = getIntent().getIntExtra("email2type", 1);
        email3 = getIntent().getStringExtra("email3");
        email3Type = getIntent().getIntExtra("email3type", 1);

        phone1 = getIntent().getStringExtra("phone1");
        phone1Type = getIntent().getIntExtra("phone1type", 1);
        phone2 = getIntent().getStringExtra("phone2");
        phone2Type = getIntent().getIntExtra("phone2type", 1);
        phone3 = getIntent().getStringExtra("phone3");
        phone3Type = getIntent().getIntExtra("phone3type", 1);

        name = getIntent().getStringExtra("name");
        company = getIntent().getStringExtra("company");
        jobTitle = getIntent().getStringExtra("job");
        address = getIntent().getStringExtra("adres");
        postalType= getIntent().getIntExtra("adrestype", 1);
        // A missing string extra is null, which TextView shows as empty text.
        email1View.setText(email1);
        email2View.setText(email2);
        email3View.setText(email3);

        phone1View.setText(phone1);
        phone2View.setText(phone2);
        phone3View.setText(phone3);

        nameView.setText(name);
        companyView.setText(company);
        jobTitleView.setText(jobTitle);
        addressView.setText(address);

        // Each listener forwards to a one-line handler that picks which stored field the shared
        // helper acts on.
        addContactButton.setOnClickListener(view -> addContactClick(view));
        copyAllButton.setOnClickListener(view -> copyAllClick(view));
        copyAddressButton.setOnClickListener(view -> copyAddressClick(view));

        copyPhone1Button.setOnClickListener(view -> copyPhone1Click(view));
        copyPhone2Button.setOnClickListener(view -> copyPhone2Click(view));
        copyPhone3Button.setOnClickListener(view -> copyPhone3Click(view));

        sendEmail1Button.setOnClickListener(view -> sendEmail1Click(view));

        copyEmail2Button.setOnClickListener(view -> copyEmail2Click(view));
        copyEmail3Button.setOnClickListener(view -> copyEmail3Click(view));

        dialPhone1Button.setOnClickListener(view -> dialPhone1Click(view));
        dialPhone2Button.setOnClickListener(view -> dialPhone2Click(view));
        copyEmail1Button.setOnClickListener(view -> copyEmail1Click(view));

        mapAddressButton.setOnClickListener(view -> mapAddressClick(view));

        whatsAppPhone1Button.setOnClickListener(view -> whatsAppPhone1Click(view));
        whatsAppPhone2Button.setOnClickListener(view -> whatsAppPhone2Click(view));
        whatsAppPhone3Button.setOnClickListener(view -> whatsAppPhone3Click(view));

        dialPhone3Button.setOnClickListener(view -> dialPhone3Click(view));

        sendEmail2Button.setOnClickListener(view -> sendEmail2Click(view));
        sendEmail3Button.setOnClickListener(view -> sendEmail3Click(view));

        closeButton.setOnClickListener(view -> closeClick(view));



    }

    private void sendEmail2Click(View view) {
        sendEmail(email2);
    }

    private void sendEmail3Click(View view) {
        sendEmail(email3);
    }


    private void closeClick(View view) { finish(); }

    private void copyAddressClick(View view) {
        copyToClipboard(address);
    }

    private void copyPhone1Click(View view) {
        copyToClipboard(phone1);
    }


    private void copyPhone2Click(View view) {
        copyToClipboard(phone2);
    }

    private void copyPhone3Click(View view) {
        copyToClipboard(phone3);
    }

    private void copyEmail1Click(View view) {
        copyToClipboard(email1);
    }

    private void copyEmail2Click(View view) {
        copyToClipboard(email2);
    }

    private void copyEmail3Click(View view) {
        copyToClipboard(email3);
    }

    private void dialPhone1Click(View view) { dial(phone1); }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call. Any
     * failure to start it, such as no app handling the intent, is logged and ignored.
     */
    private void dial(String phone) {

        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // NEW_TASK starts the target app in its own task rather than stacking it on this
            // screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        } catch (Exception ex) {
            Log.d("applog", ex.toString());
        }

    }

    /**
     * Copies every field in one clip and then shows the same "copied" toast as single-field
     * copies.
     */
    private void copyAllToClipboard() {

        // Fields are joined one per line in the fixed order name, company, job title, address,
        // three phones and three emails.
        String allString = name + "\n" + company + "\n" + jobTitle + "\n" + address + "\n"
                + phone1 + "\n" + phone2 + "\n" + phone3 + "\n"
                + email1 + "\n" + email2+ "\n" + email3;

        // "Person" is only the clip's description label; the clipboard text is allString.
        ClipData clip = ClipData.newPlainText("Person", allString);
        clipboardManager.setPrimaryClip(clip);

        String message  = getResources().getString(R.string.copied);

        Toast.makeText(getApplicationContext(), message,
                Toast.LENGTH_SHORT).show();

    }

    /**
     * Shared by the address, phone and email copy handlers, so each copy replaces the whole
     * clipboard and always shows the toast.
     */
    private void copyToClipboard(String text) {

        ClipData clip = ClipData.newPlainText("Person", text);
        clipboardManager.setPrimaryClip(clip);

        String message  = getResources().getString(R.string.copied);

        Toast.makeText(getApplicationContext(), message,
                Toast.LENGTH_SHORT).show();

    }

    /**
     * With "geo:0,0" the coordinates are ignored and the map app searches for the q text. The
     * address is encoded as one query value.
     */
    private void openMap(String address) {

        // Uri.encode keeps spaces and commas from breaking the query; for example "Main St 5"
        // becomes "Main%20St%205".
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(address));

        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // setPackage limits the intent to the Maps app instead of offering any app that handles
        // geo URIs.
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);

    }

    /**
     * Opens the system contact editor prefilled with every field, and the user saves from there.
     * Nothing is written to the contacts store by this activity.
     */
    private void addContact() {

        Intent intent;

        intent = new Intent(Intent.ACTION_INSERT);

        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email1);
        // The Integer type codes are passed to the editor as the EMAIL_TYPE, PHONE_TYPE and
        // POSTAL_TYPE values of the matching slot.
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, email1Type);
        intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_EMAIL, email2);
        intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_EMAIL_TYPE, email2Type);
        intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_EMAIL, email3);
        intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_EMAIL_TYPE, email3Type);

        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone1);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, phone1Type);
        intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, phone2);
        intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE, phone2Type);
        intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE, phone3);
        intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE_TYPE, phone3Type);

        intent.putExtra(ContactsContract.Intents.Insert.NAME, name);

        intent.putExtra(ContactsContract.Intents.Insert.COMPANY, company);
        intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, jobTitle);

        intent.putExtra(ContactsContract.Intents.Insert.POSTAL, address);
        intent.putExtra(ContactsContract.Intents.Insert.POSTAL_TYPE, postalType);

        startActivity(intent);
    }

    private void addContactClick(View view) {
        addContact();
    }

    private void copyAllClick(View view) {
        copyAllToClipboard();
    }

    private void dialPhone2Click(View view) { dial(phone2);
    }

    private void dialPhone3Click(View view) { dial(phone3);
    }

    private void mapAddressClick(View view) {
        openMap(address);
    }

    private void whatsAppPhone1Click(View view) {
        openWhatsApp(phone1);
    }

    private void whatsAppPhone2Click(View view) {
        openWhatsApp(phone2);
    }

    private void whatsAppPhone3Click(View view) {
        openWhatsApp(phone3);
    }

    private void sendEmail1Click(View view) { sendEmail(email1);
    }


    public void openWhatsApp(String number)
    {
        number = number.replace("+","");
        number = number.replace(" ","");
        number = number.replace("-","");
        number = number.replace("#","");
        String url = "https://wa.me/" + number;
        try
        {
            // The wa.me link opens in WhatsApp or in a browser, whichever handles it. A failure to
            // start either is silently dropped.
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(sendIntent);
        }
        catch (Exception ex)
        {

        }
    }

    public void sendEmail(String email)
    {

        try{
            // EXTRA_EMAIL must be a String array, even for a single recipient.
            String[] TO = new String[1];
            TO[0] = email;
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // ACTION_SENDTO with a bare "mailto:" limits the chooser to mail apps; the recipient
            // comes from EXTRA_EMAIL.
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);

            startActivity(emailIntent);
        }
        catch (Exception ex)
        {
            Log.d("applog", ex.toString());
        }
    }


    /**
     * A new ad request is built and loaded on every resume, not only on the first start.
     */
    @Override
    public void onResume() {
        super.onResume();
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    }



}
