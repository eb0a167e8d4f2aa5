/*
 * Lists every child of the "faculty" node of the Firebase Realtime Database in a RecyclerView,
 * sorted by key, mapping each child to a ScienceDepartment and showing its name. Tapping a row
 * starts ScienceActivity with that row's id and name, plus the key taken from the fragment
 * arguments. The adapter is built in onCreateView and receives data only between startListening in
 * onStart and stopListening in onStop, so it has to exist before onStart runs.
 */
package com.example.badman.contactbu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bu.badman.contactbu.ScienceActivity;
import com.bu.badman.contactbu.ScienceDepartment;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

public class FacultyFragment extends Fragment {
    private View v;
    private DatabaseReference deptDatabase;
    private Toolbar mToolbar;
    private RecyclerView deptRecycleView;
    private FirebaseRecyclerAdapter<ScienceDepartment, ScienceDepartmentViewHolder> mPeopleRVAdapter;
    /**
     * Sent to ScienceActivity with every row tap. It stays "0" when the fragment has no arguments;
     * otherwise it takes their "key" string, which is null if that entry is absent.
     */
    String key= "0";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_faculty,container,false);
        Bundle b =getArguments();
        if(b!=null) {
            key = b.getString("key");
        }
        deptDatabase= FirebaseDatabase.getInstance().getReference().child("faculty");
        // Keeps the local cache of the faculty node synced, so the list can still be filled from
        // the cache while offline.
        deptDatabase.keepSynced(true);

        deptRecycleView=v.findViewById(R.id.myRecycleView);

        // A second reference to the same "faculty" path, used for the adapter; orderByKey sorts
        // the rows by child key.
        Query query = FirebaseDatabase.getInstance().getReference().child("faculty").orderByKey();

        // Changes in the adapter's content do not change the RecyclerView's own size, which lets
        // it skip a full relayout when rows update.
        deptRecycleView.setHasFixedSize(true);
        deptRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));

        FirebaseRecyclerOptions<ScienceDepartment> options =
                new FirebaseRecyclerOptions.Builder<ScienceDepartment>()
                        .setQuery(query, ScienceDepartment.class)
                        .build();

        mPeopleRVAdapter = new FirebaseRecyclerAdapter<ScienceDepartment, ScienceDepartmentViewHolder>(options) {

            @Override
            protected void onBindViewHolder(ScienceDepartmentViewHolder holder, int position, final ScienceDepartment model) {
                holder.setName(model.getName());

                holder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The id and name come from the model captured when the row was bound, so
                        // they belong to the row that was tapped.
                        String id = model.getD_id();
                        String name = model.getName();
                        //send value start new  activity

                        Intent intent = new Intent(getContext(), ScienceActivity.class);
                        intent.putExtra("id",id);
                        intent.putExtra("name",name);
                        intent.putExtra("key",key);
                        startActivity(intent);
                    }
                });

            }

            @Override
            public ScienceDepartmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
             View view = LayoutInflater
                     .from(parent.getContext())
                     .inflate(R.layout.dept_rows, parent, false);
             return new ScienceDepartmentViewHolder(view);
            }

        };
        deptRecycleView.setAdapter(mPeopleRVAdapter);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        mPeopleRVAdapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPeopleRVAdapter.stopListening();
    }

    /**
     * Holds the inflated dept_rows view; setName looks up the dept_name TextView on every call
     * instead of caching it.
     */
    public static class ScienceDepartmentViewHolder extends  RecyclerView.ViewHolder {
        View mView;
        public ScienceDepartmentViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public void setName(String name) {
            TextView name_text_View = mView.findViewById(R.id.dept_name);
            name_text_View.setText(name);

        }
    }
}
