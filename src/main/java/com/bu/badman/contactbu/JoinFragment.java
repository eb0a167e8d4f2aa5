/*
 * Collects a person's name, email, designation, mobile and phone from a form and stores them under
 * the "join_us" node of Firebase Realtime Database. onCreateView finds the five fields and the
 * submit button. The button's listener checks the fields in a fixed order. Only when all five are
 * filled does it hand the values to sendValue, which writes them as children of one new node and
 * is followed by a thank-you toast.
 */
package com.bu.badman.contactbu;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class JoinFragment extends Fragment {
    private FirebaseAuth mAuth;
    private View v;
    private EditText name, email, designation, mobile, phone;
    private Button submit;
    private DatabaseReference storeUserDefaultDataReference;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_join, container, false);
        mAuth = FirebaseAuth.getInstance();

        name = v.findViewById(R.id.name);
        email = v.findViewById(R.id.email);
        designation = v.findViewById(R.id.des);
        mobile = v.findViewById(R.id.mobile);
        phone = v.findViewById(R.id.phone);

        submit = v.findViewById(R.id.submit);

        // Shown each time the view is created, before anything is entered.
        Toast.makeText(getContext(), "This Option is in under development", Toast.LENGTH_SHORT).show();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text is read first and then checked; a field holding only spaces is not empty to
                // TextUtils.isEmpty, so it passes.
                String Uname = name.getText().toString();
                String Uemail = email.getText().toString();
                String Udesignation = designation.getText().toString();
                String Umobile = mobile.getText().toString();
                String Uphone = phone.getText().toString();

                // Only the first empty field in the order name, email, designation, mobile, phone
                // is reported, and nothing is written. For example, with the name filled and both
                // email and phone empty, just the email toast appears.
                if (TextUtils.isEmpty(name.getText())) {
                    Toast.makeText(getContext(), "Name is required!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(email.getText())) {
                    Toast.makeText(getContext(), " Email is required!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(designation.getText())) {
                    Toast.makeText(getContext(), " Designation is required!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mobile.getText())) {
                    Toast.makeText(getContext(), "Mobile is required!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(phone.getText())) {
                    Toast.makeText(getContext(), "Phone is required!", Toast.LENGTH_SHORT).show();
                } else {
                    sendValue(Uname, Uemail, Udesignation, Umobile, Uphone);
                    // Shown right after the writes are issued; setValue runs asynchronously and
                    // this toast does not wait for it to finish.
                    Toast.makeText(getActivity(), "Stored your data & \n thanks for joining", Toast.LENGTH_LONG).show();
                }

            }
        });

        return v;
    }

    private void sendValue(String userName, String userEmail, String userDesignation, String userMobile, String userPhone) {
        // Each submit gets its own pushed key, so people with the same name, or with '.', '#', '$',
        // '[' or ']' in it, are all kept.
        storeUserDefaultDataReference = FirebaseDatabase.getInstance().getReference().child("join_us").push();
        // Five separate setValue calls, each written on its own under the same pushed key.
        storeUserDefaultDataReference.child("name").setValue(userName);
        storeUserDefaultDataReference.child("email").setValue(userEmail);
        storeUserDefaultDataReference.child("designation").setValue(userDesignation);
        storeUserDefaultDataReference.child("mobile").setValue(userMobile);
        storeUserDefaultDataReference.child("phone").setValue(userPhone);
    }

}
