/*
 * Shows one contact's name, email, designation, mobile number and photo, all read from string
 * extras of the launching intent, and offers two actions on them. The mobile and email are copied
 * into fields so the click listeners can reach them later. The call icon goes through
 * makephonecall, which asks for CALL_PHONE when it is missing and is called again from
 * onRequestPermissionsResult once the permission is granted. The mail icon opens an email chooser
 * through sendMail.
 */
package com.example.badman.contactbu;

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

public class DetailsActivity extends AppCompatActivity{
    private TextView t_name;
    private TextView t_email;
    private TextView t_designation;
    private ImageView img,call,gomail;
    private TextView nmbr;
    /**
     * Request code that ties the CALL_PHONE request in makephonecall to its answer in
     * onRequestPermissionsResult, so both must use the same value.
     */
    final int Request_Call = 1;
    /**
     * Copies of the shown mobile and email, set in onCreate before any click can happen, so each
     * click uses the values from the intent that opened this screen.
     */
    private String D_mobile,D_mail;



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


        //reciving data
        Intent intent = getIntent();
        String text = intent.getExtras().getString("name");

        String des = intent.getExtras().getString("des");
        String email = intent.getExtras().getString("email");
        String url = intent.getExtras().getString("image");
        String mobile = intent.getExtras().getString("mobile");


        t_name.setText(text);
        t_email.setText(email);
        t_designation.setText(des);
        nmbr.setText(mobile);
        //load image from picaso
        Picasso.get()
                .load(url)
                .into(img);
            // Picasso loads the image asynchronously, so the text views and listeners are set
            // without waiting for the photo.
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

    private void sendMail(){
            // The address goes into EXTRA_EMAIL as a one-element array, which is the form mail
            // apps read for the recipient list, and the chooser lets the user pick the client.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setData(Uri.parse("mailto:"+D_mail));

            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{D_mail});
            try {
                startActivity(Intent.createChooser(intent, "Choose an Email Client"));
            } catch (Exception e) {
                Toast.makeText(DetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();

            }

    }

    private void makephonecall(){
        // An ACTION_CALL intent needs CALL_PHONE, so a tap without the permission only asks for
        // it, and the call is placed on a later pass through this method.
        if(ContextCompat.checkSelfPermission(DetailsActivity.this,
                Manifest.permission.CALL_PHONE)!=PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(DetailsActivity.this,
                    new String[]{Manifest.permission.CALL_PHONE}, Request_Call);
        }else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            // The stored number is appended to a tel: URI, so a mobile of 0123 gives tel:0123,
            // which ACTION_CALL dials directly.
            intent.setData(Uri.parse("tel:"+D_mobile));
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode==Request_Call){
            // An empty grantResults means the request was cancelled, and that is handled like a
            // denial; on a grant, makephonecall runs again and now reaches the calling branch.
            if(grantResults.length>0&& grantResults[0]==PackageManager.PERMISSION_GRANTED){
                makephonecall();
            }else{
                Toast.makeText(DetailsActivity.this,
                        "Permission Denied", Toast.LENGTH_SHORT).show();

            }
        }
    }


}
