/*
 * Shows one contact's details passed in through the launching Intent and lets the user call or
 * email them. onCreate copies the five string extras into the views and loads the image with
 * Picasso. It keeps the mobile number and email in fields that the two click handlers read later.
 * A call first needs the CALL_PHONE permission: makephonecall asks for it when it is missing, and
 * onRequestPermissionsResult calls makephonecall again once it is granted, so the second pass
 * starts the call.
 */
package com.bu.badman.contactbu;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

public class DetailsActivity extends AppCompatActivity {

    private TextView t_name, t_designation, t_email, nmbr;
    private ImageView img;
    private ImageView call;
    private ImageView gomail;
    private String D_mobile;
    private String D_mail;
    /**
     * Request code that ties the permission request in makephonecall to its answer in
     * onRequestPermissionsResult; both places must use the same value.
     */
    final int Request_Call = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        t_name = findViewById(R.id.tname);
        t_email = findViewById(R.id.temail);
        t_designation = findViewById(R.id.designation);
        img = findViewById(R.id.ima);
        call = findViewById(R.id.call);
        nmbr = findViewById(R.id.mobile);
        gomail = findViewById(R.id.gomail);
        Intent intent = getIntent();

        // Each extra is read by key; a missing key gives null, which setText shows as empty text.
        String name = intent.getExtras().getString("name");
        String des = intent.getExtras().getString("des");
        String email = intent.getExtras().getString("email");
        String image = intent.getExtras().getString("image");
        String mobile = intent.getExtras().getString("mobile");

        t_name.setText(name);
        t_email.setText(email);
        t_designation.setText(des);
        nmbr.setText(mobile);


        // Picasso loads the image in the background and puts it into img; the "image" extra is
        // used as the load path.
        Picasso.get().load(image).into(img);
        // Kept in fields because the click listeners and the permission callback run after
        // onCreate returns.
        D_mobile = mobile;
        D_mail = email;


        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makephonecall();
            }
        });

        gomail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMail();
            }
        });

    }


    private void sendMail() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:" + D_mail));
        emailIntent.setType("text/plain");
        // The address goes in as a one-element array, the form EXTRA_EMAIL takes.
        emailIntent.putExtra(Intent.EXTRA_EMAIL  , new String[]{D_mail});
        try {
            // The chooser lets the user pick a mail app; any exception from starting it is shown
            // as a short toast instead of ending the activity.
            startActivity(Intent.createChooser(emailIntent, "Choose an Email Client"));
        } catch (Exception e){
            Toast.makeText(DetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }



    private void makephonecall() {
        // Without the permission the call waits: requestPermissions shows the system prompt, and
        // the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(DetailsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(DetailsActivity.this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    Request_Call);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            // The number is appended as it is, so "12345" becomes "tel:12345"; ACTION_CALL dials
            // it directly instead of opening the dialer.
            callIntent.setData(Uri.parse("tel:" + D_mobile));
            startActivity(callIntent);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == Request_Call) {
            // An empty grantResults array means the prompt was dismissed without an answer, so it
            // is treated like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                makephonecall();
            } else {
                Toast.makeText(DetailsActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
