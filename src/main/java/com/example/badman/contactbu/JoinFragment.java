/*
 * Collects name, email, designation, mobile and phone from a form. When all five fields are
 * filled, it writes them as one new record under "join_us" in the Firebase Realtime Database. The
 * submit listener checks the fields in order and stops at the first empty one with a toast naming
 * that field; only when none is empty does it call sendValue and show a thank-you toast. A toast
 * saying the option is under development appears each time the view is created.
 */
package com.example.badman.contactbu;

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
    private View v;
    private FirebaseAuth mAuth;
    /**
     * Reassigned on every sendValue call to the newly pushed record, so it points at the latest
     * entry sent from this fragment.
     */
    private DatabaseReference storeUserDefaultDataReference;
    private EditText name,email,designation,mobile,phone;
    private Button submit;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_join,container,false);

        mAuth = FirebaseAuth.getInstance();
        name = v.findViewById(R.id.name);
        email = v.findViewById(R.id.email);
        designation = v.findViewById(R.id.des);
        mobile = v.findViewById(R.id.mobile);
        phone = v.findViewById(R.id.phone);
        submit = v.findViewById(R.id.submit);

        Toast.makeText(getContext(), "This Option is in under development", Toast.LENGTH_SHORT).show();


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String namevalue = name.getText().toString();
                String emailvalue = email.getText().toString();
                String desvalue = designation.getText().toString();
                String mobilevalue = mobile.getText().toString();
                String phonevalue = phone.getText().toString();

                // The checks run from top to bottom and each else-if ends the chain, so with both
                // name and email empty only "Name is required!" is shown. TextUtils.isEmpty counts
                // null and zero-length text as empty, but text made only of spaces passes.
                if (TextUtils.isEmpty(name.getText())) {
                    Toast.makeText(getContext(),"Name is required!", Toast.LENGTH_SHORT).show();

                }
                else if (TextUtils.isEmpty(email.getText())) {

                    Toast.makeText(getContext()," Email is required!", Toast.LENGTH_SHORT).show();
                }
                else if (TextUtils.isEmpty(designation.getText())) {

                    Toast.makeText(getContext()," Designation is required!", Toast.LENGTH_SHORT).show();
                }
                else if (TextUtils.isEmpty(mobile.getText())) {
                    Toast.makeText(getContext(),"Mobile is required!", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(phone.getText())) {
                    Toast.makeText(getContext(),"Phone is required!", Toast.LENGTH_SHORT).show();
                }else{
                    // The five strings were read before the checks, from the same fields that were
                    // just found non-empty.
                    sendValue(namevalue,emailvalue,desvalue,mobilevalue,phonevalue);

                    // setValue does not block, so this toast is shown as soon as the writes are
                    // issued, not when the server confirms them.
                    Toast.makeText(getActivity(), "Stored your data & \n thanks for joining", Toast.LENGTH_LONG).show();
                }

            }
        });

        return v;
    }
    private void sendValue(String name, String email,String designation,String mobile ,String phone) {

        // Each entry gets its own pushed key, so entries with the same name, or with characters
        // that keys refuse, are all kept.
        storeUserDefaultDataReference = FirebaseDatabase.getInstance().getReference().child("join_us").push();

            // Each of the five setValue calls writes one field as a child of the same pushed key,
            // so the record is built field by field rather than in one write.
            storeUserDefaultDataReference.child("name").setValue(name);
            storeUserDefaultDataReference.child("email").setValue(email);
            storeUserDefaultDataReference.child("designation").setValue(designation);
            storeUserDefaultDataReference.child("mobile").setValue(mobile);
            storeUserDefaultDataReference.child("phone").setValue(phone);


    }
}
