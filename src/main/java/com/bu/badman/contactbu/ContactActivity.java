/*
 * Lists the people stored under the database node named by the intent's "id" extra, with the
 * toolbar titled from its "name" extra. A FirebaseUI adapter binds each child as a Contact and
 * keeps the list up to date only between onStart and onStop. Tapping a row opens a dialog that
 * offers email, call and SMS actions. The tap stores the contact's mobile number and email in
 * fields, which the dialog handlers and makephonecall then read.
 */
package com.bu.badman.contactbu;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.squareup.picasso.Picasso;

public class ContactActivity extends AppCompatActivity {
    private DatabaseReference mDatabase;

    private RecyclerView mPeopleRV;
    private FirebaseRecyclerAdapter<Contact, ContactViewHolder> mPeopleRVAdapter;
    private Toolbar mToolbar;
    Dialog dialog;
    /**
     * Request code passed along with the CALL_PHONE permission request.
     */
    final int Request_Call = 1;
    /**
     * These hold the number and email of the row tapped most recently; the dialog's email, SMS and
     * call actions read them.
     */
    private String D_mobile,E_email;
    SharedPreference sharedPreference;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        sharedPreference = new SharedPreference(this);

        if (sharedPreference.loadNightModeState()) {
            setTheme(R.style.VarsityTheme);
        }
        else {
            setTheme(R.style.AppTheme);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        Intent intent = getIntent();
        // Precondition: the extras must exist and must contain "id", which is used as a top-level
        // child key under the database root.
        String contacts_id =  intent.getExtras().getString("id");
        String contacts_name =  intent.getExtras().getString("name");
        mToolbar = findViewById(R.id.contact_toolbar);
        mToolbar.setTitle(contacts_name);
        setSupportActionBar(mToolbar);


        mDatabase = FirebaseDatabase.getInstance().getReference().child(contacts_id);
        // keepSynced keeps a local copy of this node up to date. Together with the persistence
        // enabled in Data, this lets the list show cached contacts.
        mDatabase.keepSynced(true);

        mPeopleRV = findViewById(R.id.myRecycleView);
        DatabaseReference personsRef = FirebaseDatabase.getInstance().getReference().child(contacts_id);
        // The rows are ordered by their child keys.
        Query personsQuery = personsRef.orderByKey();

        mPeopleRV.setHasFixedSize(true);
        mPeopleRV.setLayoutManager(new LinearLayoutManager(this));

        // Each child under the query is converted into a Contact object for binding.
        FirebaseRecyclerOptions personsOptions = new FirebaseRecyclerOptions.Builder<Contact>().setQuery(personsQuery, Contact.class).build();
        mPeopleRVAdapter = new FirebaseRecyclerAdapter<Contact, ContactViewHolder>(personsOptions){
            @Override
            protected void onBindViewHolder(final ContactViewHolder contactViewHolder, int position, final Contact model) {
                contactViewHolder.setName(model.getName());
                contactViewHolder.setDesignation(model.getDesignation());
                contactViewHolder.setEmail(model.getEmail());
                contactViewHolder.setMobile(model.getMobile());
                contactViewHolder.setPhone(model.getPhone());
                contactViewHolder.setImage(getBaseContext(),model.getImage());


                contactViewHolder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String dimage = model.getImage();
                        String dname = model.getName();
                        String ddes = model.getDesignation();
                        String demail = model.getEmail();
                        String dmobile = model.getMobile();

                        // These are stored in fields and not only in locals, because the nested
                        // click handlers and makephonecall read them.
                        D_mobile = model.getMobile();
                        E_email = model.getEmail();
                            dialog = new Dialog(ContactActivity.this);
                            dialog.setContentView(R.layout.dialog_contacts);
                        // A transparent window background means only the dialog layout's own
                        // background is drawn.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView dialog_name = dialog.findViewById(R.id.dialog_name);
                        Button dialog_email = dialog.findViewById(R.id.dialog_email);
                        TextView dialog_des = dialog.findViewById(R.id.dialog_des);
                        TextView dialog_mobile = dialog.findViewById(R.id.dialog_mobile);
                        ImageView dialog_pic = dialog.findViewById(R.id.dialog_pic);
                        Button dialog_sms = dialog.findViewById(R.id.dialog_sms);



                            dialog_name.setText(dname);
                        dialog_email.setText(demail);
                        dialog_des.setText(ddes);
                        dialog_mobile.setText(dmobile);
                        // Picasso loads the image from the URL asynchronously, so it may appear
                        // after the dialog is already shown.
                        Picasso.get().load(dimage).into(dialog_pic);


                            dialog.show();


                        dialog_email.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
        // EXTRA_EMAIL takes an array of addresses, so the single address is wrapped in one.
        String[] addresses = new String[] { E_email };


                                Intent intent = new Intent(android.content.Intent.ACTION_SEND);

                                intent.setData(Uri.parse("mailto:"));
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_EMAIL, addresses);
                                    // The chooser lets the user pick which app sends the email.
                                    startActivity(Intent.createChooser(intent, "Choice App to send email:"));
                                }
                            });
                        dialog_mobile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                  makephonecall();
                                }
                            });
                        dialog_sms.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Builds an sms: URI from the stored number, and opening it shows
                                // a messaging app addressed to that number.
                                Intent sendIntent = new Intent(Intent.ACTION_VIEW,
                                        Uri.fromParts("sms",D_mobile, null));
                                startActivity(sendIntent);
                            }
                        });

                    }
                });

            }


            @Override
            public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row is inflated from contact_rows, with attachToRoot false because
                // RecyclerView attaches it.
                return new ContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_rows,parent,false));
            }
        };



        mPeopleRV.setAdapter(mPeopleRVAdapter);


        BottomNavigationView bottomNav = findViewById(R.id.contact_navigation);
        bottomNav.setOnNavigationItemSelectedListener(navListener);



    }


    /**
     * Only the home item starts an activity, MainActivity. Every item returns true, so any tapped
     * item is shown as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navListener= new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
            switch(menuItem.getItemId()){
                case R.id.bottom_home:
                    Intent h = new Intent(ContactActivity.this, MainActivity.class);
                    startActivity(h);
                    break;
            }
            return true;
        }
    };
    /**
     * Places a call to D_mobile when CALL_PHONE is granted. When it is not granted, this tap only
     * asks for the permission and places no call, so a call needs a tap made once it has been
     * granted.
     */
    private void makephonecall() {

        if (ContextCompat.checkSelfPermission(ContactActivity.this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(ContactActivity.this,new String[]{Manifest.permission.CALL_PHONE},Request_Call);
        } else {

            Intent callintent = new Intent(Intent.ACTION_CALL);
            // The number is added to the tel: scheme unchanged, so it is dialed in the form it is
            // stored.
            callintent.setData(Uri.parse("tel:" + D_mobile));
            startActivity(callintent);
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // The adapter listens to the database only while the activity is started. Listening begins
        // here and stops in onStop, so no updates arrive while the activity is not visible.
        mPeopleRVAdapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPeopleRVAdapter.stopListening();
    }

    /**
     * Each setter looks up its view in the row when it is called, and no view references are
     * cached in the holder.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder{
        View mView;
        public ContactViewHolder(View itemView) {
            super(itemView);
            mView = itemView;

        }
        public void setName(String name){
            TextView teacher_name = mView.findViewById(R.id.teacher_name);
            teacher_name.setText(name);
        }
        public void setDesignation(String designation){
            TextView teacher_designation = mView.findViewById(R.id.teacher_designation);
            teacher_designation.setText(designation);
        }
        public void setEmail(String email){
            TextView teacher_email = mView.findViewById(R.id.email);
            teacher_email.setText(email);
        }
        public void setMobile(String mobile){
            TextView teacher_mobile = mView.findViewById(R.id.mobile);
            teacher_mobile.setText(mobile);
        }
        public void setImage(Context ctx, String image){
            ImageView teacher_image = mView.findViewById(R.id.setting_profile_image);
            // Picasso fetches the image asynchronously and places it into this row's image view.
            Picasso.get().load(image).into(teacher_image);
        }
        public void setPhone(String phone){
            TextView teacher_phone = mView.findViewById(R.id.ex);
            teacher_phone.setText(phone);
        }

    }

}
