/*
 * Lists the entries under the "faculty" node of Firebase Realtime Database and opens
 * ScienceActivity for the tapped one. onCreateView reads an optional "key" argument and builds a
 * query ordered by child key. It then wires a FirebaseRecyclerAdapter that maps each child to a
 * ScienceDepartment and binds its name into a row. The adapter only receives data between
 * startListening in onStart and stopListening in onStop, and onCreateView runs before onStart, so
 * the adapter exists by then. Each tap forwards the department id, its name and the fragment's
 * key.
 */
package com.bu.badman.contactbu;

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

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

public class FacultyFragment extends Fragment {

    private View v;
    /**
     * Default sent on when the fragment gets no arguments; a bundle without a "key" entry sets it
     * to null instead.
     */
    String key = "0";
    private Toolbar mToolbar;
    private RecyclerView deptRecycleView;
    private DatabaseReference deptDatabase;
    private FirebaseRecyclerAdapter<ScienceDepartment, ScienceDepartmentViewHolder> mPeopleRVAdapter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.fragment_faculty, container, false);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            key = bundle.getString("key");
        }
        deptDatabase = FirebaseDatabase.getInstance().getReference().child("faculty");
        // Keeps a local copy of the "faculty" node in sync so the list can fill from cached data.
        deptDatabase.keepSynced(true);

        deptRecycleView = v.findViewById(R.id.myRecycleView);

        // Rows appear sorted by their database keys.
        final Query query = FirebaseDatabase.getInstance().getReference().child("faculty").orderByKey();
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
                        String d_id = model.getD_id();
                        String name = model.getName();
                        Intent intent = new Intent(getContext(), ScienceActivity.class);
                        intent.putExtra("id", d_id);
                        intent.putExtra("name", name);
                        // key is read when the row is tapped, not when it is bound.
                        intent.putExtra("key", key);
                        startActivity(intent);
                    }
                });

            }

            @Override
            public ScienceDepartmentViewHolder onCreateViewHolder
                    (ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dept_rows, parent, false);

                return new ScienceDepartmentViewHolder(view);
            }
        };


        deptRecycleView.setAdapter(mPeopleRVAdapter);
        return v;
    }

    /**
     * Holds one row view; setName looks up the dept_name TextView on every call rather than
     * caching it.
     */
    public static class ScienceDepartmentViewHolder extends RecyclerView.ViewHolder {

        View mView;

        public ScienceDepartmentViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }


        public void setName(String name) {
            TextView rowName = mView.findViewById(R.id.dept_name);
            rowName.setText(name);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaches the database listeners, so rows update live while the fragment is started.
        mPeopleRVAdapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the listeners so no updates reach the list while the fragment is stopped.
        mPeopleRVAdapter.stopListening();
    }
}
