/*
 * Lists the contacts stored under the top-level database node named by the "id" extra, with the
 * "name" extra as the toolbar title. A FirebaseRecyclerAdapter is bound to that node ordered by
 * key and keeps the rows live from onStart to onStop. Tapping a row opens a dialog with the
 * person's photo, name, designation, email and mobile, and its buttons start an email chooser, a
 * phone call or an SMS. The tapped contact's email and mobile are copied into fields that those
 * buttons and makephonecall read later, so they refer to the most recently tapped contact.
 */
package com.example.badman.contactbu;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bu.badman.contactbu.Contact;
import com.bu.badman.contactbu.SharedPreference;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.squareup.picasso.Picasso;

public class ContactActivity extends AppCompatActivity {

    SharedPreference sharedPreference;

    /**
     * Used only to keep the contact node synced offline; the list reads through its own query.
     */
    private DatabaseReference mDatabase;
    private RecyclerView mPeopleRV;
    private FirebaseRecyclerAdapter<Contact, ContactViewHolder> mPeopleRVAdapter;
    private Toolbar mToolbar;
    /**
     * Set on each row tap and read later by the dialog's email, call and SMS handlers.
     */
    private String E_email,D_mobile;
    /**
     * Request code sent with the CALL_PHONE permission request in makephonecall.
     */
    final int Request_Call = 1;
    /**
     * Holds the dialog for the last tapped row; a new one replaces it on every tap.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        sharedPreference = new SharedPreference(this);

        if (sharedPreference.loadNightModeState() == true){
            setTheme(R.style.VarsityTheme);
        }else{
            setTheme(R.style.AppTheme);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        Intent intent = getIntent();
        // Both extras are read from getExtras(), so the launching intent must supply "id" and
        // "name".
        String id = intent.getExtras().getString("id");
        String name = intent.getExtras().getString( "name" );

        //toolbar
        mToolbar = findViewById(R.id.contact_toolbar);
        mToolbar.setTitle(name);
        setSupportActionBar(mToolbar);

        //Firebase Mapping

        mDatabase = FirebaseDatabase.getInstance().getReference().child(id);
        // Keeps the local copy of this node fresh even when no listener is attached; together with
        // the disk persistence turned on in Data, the list can load offline.
        mDatabase.keepSynced( true );

        // RV Holder

        mPeopleRV = findViewById(R.id.myRecycleView);
        // The rows follow the key order of the children under this node.
        final Query personsQuery = FirebaseDatabase.getInstance().getReference().child(id).orderByKey();
        mPeopleRV.setHasFixedSize(true);
        mPeopleRV.setLayoutManager(new LinearLayoutManager(this));

        // adapter
        FirebaseRecyclerOptions personsOptions = new FirebaseRecyclerOptions.Builder<Contact>()
                .setQuery(personsQuery, Contact.class)
                .build();
        // Each child of the query is mapped to a Contact object, and its rows are inflated from
        // contact_rows.
        mPeopleRVAdapter = new FirebaseRecyclerAdapter<Contact, ContactViewHolder>(personsOptions) {
            @Override
            protected void onBindViewHolder(ContactViewHolder holder, int position, final Contact model) {
                holder.setName(model.getName());
                holder.setDesignation(model.getDesignation());
                holder.setEmail(model.getEmail());
                holder.setMobile(model.getMobile());
                holder.setPhone(model.getPhone());
                // Picasso loads the photo from the stored image URL asynchronously, so the picture
                // can appear after the text.
                holder.setImage(getBaseContext(),model.getImage());

                // The listener is set again on each bind and keeps the Contact for that binding,
                // so a tap uses the data shown in the row.
                holder.mView.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        String T_image = model.getImage();
                        String T_name = model.getName();
                        String T_designation = model.getDesignation();
                        String T_email = model.getEmail();
                        String T_mobile = model.getMobile();

                        // Copied to fields because makephonecall and the button handlers run after
                        // this click has returned.
                        D_mobile = model.getMobile();
                        E_email = model.getEmail();

                        dialog = new Dialog(ContactActivity.this);
                        dialog.setContentView(R.layout.dialog_contacts);
                        // The transparent window background lets the dialog layout's own shape
                        // show without the default frame.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView dialog_name = dialog.findViewById(R.id.dialog_name);
                        Button dialog_email = dialog.findViewById(R.id.dialog_email);
                        TextView dialog_designation = dialog.findViewById(R.id.dialog_des);
                        TextView dialog_mobile = dialog.findViewById(R.id.dialog_mobile);
                        ImageView dialog_pic = dialog.findViewById(R.id.dialog_pic);
                        Button  dialog_sms = dialog.findViewById(R.id.dialog_sms);

                        dialog_name.setText(T_name);
                        dialog_email.setText(T_email);
                        dialog_designation.setText(T_designation);
                        dialog_mobile.setText(T_mobile);

                        // The dialog is shown at once; the photo fills in whenever Picasso
                        // finishes loading it.
                        Picasso.get().load(T_image).into(dialog_pic);
                        dialog.show();

                        //send Email
                        dialog_email.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                // EXTRA_EMAIL takes a String array, so the single address is
                                // wrapped in a one-element array.
                                String[] addresses = new String[1];
                                addresses[0]=E_email;
                                Intent email = new Intent(Intent.ACTION_SEND);
                                email.setData(Uri.parse("mailto:"));
                                email.setType("text/plain");
                                email.putExtra(Intent.EXTRA_EMAIL, addresses);
                                // The chooser lets the user pick which installed app sends the
                                // email.
                                startActivity(Intent.createChooser(email,"Choice App to send email:"));
                            }
                        });

                        //call
                        dialog_mobile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                makephonecall();
                            }
                        });

                        //sms
                        dialog_sms.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Builds an "sms" URI with the number as its scheme-specific part,
                                // which Uri.fromParts encodes; ACTION_VIEW opens a messaging app
                                // addressed to that number.
                                Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts(
                                        "sms", D_mobile, null));
                                startActivity(smsIntent);

                            }
                        });


                    }
                });

            }

            @Override
            public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_rows, parent, false);
                return new ContactViewHolder(view);
            }
        };
        mPeopleRV.setAdapter(mPeopleRVAdapter);

    }


        //make phone call
        private void makephonecall() {
            // Without CALL_PHONE granted, this only asks for the permission and places no call; a
            // later tap after the grant places it.
            if (ContextCompat.checkSelfPermission(ContactActivity.this,
                    Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ContactActivity.this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        Request_Call);
            }
            else {
                // ACTION_CALL dials the "tel:" URI directly instead of opening the dialer, which
                // is why the permission check comes first.
                String dial="tel:"+D_mobile;
                startActivity(new Intent (Intent.ACTION_CALL, Uri.parse(dial)));
            }
        }

        // static view holder class
        public static class ContactViewHolder extends RecyclerView.ViewHolder {
            /**
             * The row's root view; each setter below searches it for its child view every time a
             * row is bound.
             */
            View mView;

            public ContactViewHolder(View itemView) {
                super(itemView);
                mView = itemView;
            }

            //set name
            public void setName(String name) {
                // Fills the name text view of the row; the designation, email, mobile and phone
                // setters below do the same for their own views.
                TextView post_name = mView.findViewById(R.id.teacher_name);
                post_name.setText(name);
            }

            //designation

            public void setDesignation(String designation) {
                TextView post_designation = mView.findViewById(R.id.teacher_designation);
                post_designation.setText(designation);
            }

            //set email
            public void setEmail(String email) {
                TextView post_email = mView.findViewById(R.id.email);
                post_email.setText(email);

            }

            //set mobile
            public void setMobile(String mobile) {
                TextView post_mobile = mView.findViewById(R.id.mobile);
                post_mobile.setText(mobile);
            }

            // set image
            public void setImage(Context ctx, String image) {
                ImageView singlePostImage = mView.findViewById(R.id.setting_profile_image);
                Picasso.get().load(image).into(singlePostImage);
            }

            public void setPhone(String phone) {
                // The phone number is shown in the row view whose id is "ex".
                TextView post_phone = mView.findViewById(R.id.ex);
                post_phone.setText(phone);
            }

        }

        @Override
        public void onStart() {
            super.onStart();
            // startListening attaches the adapter to the query so rows appear and update;
            // stopListening in onStop detaches it, so the two calls must stay paired.
            mPeopleRVAdapter.startListening();
        }

        @Override
        public void onStop() {
            super.onStop();
            mPeopleRVAdapter.stopListening();
        }



    }
