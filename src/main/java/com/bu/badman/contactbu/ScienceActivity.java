/*
 * Reads one faculty's departments from the realtime database and binds them into a RecyclerView
 * through a FirebaseUI adapter. Three intent extras drive the screen: the database child to read,
 * the toolbar title, and a key that picks the screen each row opens. A tap passes that
 * department's d_id and name on as the next screen's id and name extras. The adapter follows the
 * query only between onStart and onStop.
 */
package com.bu.badman.contactbu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bu.badman.contactbu.FacultyFragment.ScienceDepartmentViewHolder;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

/**
 * Lists the departments stored under the faculty's "id". A tap opens the department's contacts,
 * or its library when the "key" extra is "1".
 */
public class ScienceActivity extends AppCompatActivity {
    private Toolbar mToolbar;
    private RecyclerView deptRecycleView;
    private FirebaseRecyclerAdapter<ScienceDepartment, ScienceDepartmentViewHolder> mPeopleRVAdapter;
    SharedPreference sharedPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sharedPreference = new SharedPreference(this);

        // The theme must be set before super.onCreate so the views inflate with it.
        if (sharedPreference.loadNightModeState()) {
            setTheme(R.style.VarsityTheme);
        }
        else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_science);
        Intent intent = getIntent();
        // All three values come from getExtras(), so the caller must start this screen with extras
        // set.
        String id = intent.getExtras().getString("id");
        String name = intent.getExtras().getString("name");
        // This is final because the click listener below reads it inside an anonymous class.
        final String key = intent.getExtras().getString("key");

        mToolbar = findViewById(R.id.science_toolbar);
        mToolbar.setTitle(name);
        setSupportActionBar(mToolbar);

        deptRecycleView = findViewById(R.id.myRecycleView);
        deptRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The rows follow key order. Firebase sorts keys that parse as integers numerically, so
        // key "2" comes before "10".
        Query query = FirebaseDatabase.getInstance().getReference().child(id).orderByKey();
        // Each child snapshot becomes a ScienceDepartment by matching its name and d_id children
        // to the bean's properties.
        FirebaseRecyclerOptions<ScienceDepartment> options =
                new FirebaseRecyclerOptions.Builder<ScienceDepartment>()
                        .setQuery(query, ScienceDepartment.class)
                        .build();

        mPeopleRVAdapter = new FirebaseRecyclerAdapter<ScienceDepartment, ScienceDepartmentViewHolder>(options) {
            @Override
            protected void onBindViewHolder(ScienceDepartmentViewHolder holder, int position, final ScienceDepartment model) {
                holder.setName(model.getName());
                // The listener is set again on every bind because holders are reused, so a click
                // always uses the model bound to that row now.
                holder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With key "1" the row opens LibraryActivity. Any other value, including
                        // "0" or a missing extra, opens ContactActivity; calling equals on the
                        // literal keeps a null key from throwing.
                        Intent intent = new Intent(ScienceActivity.this,
                                "1".equals(key) ? LibraryActivity.class : ContactActivity.class);
                        // The next screen reads the child named by d_id, not this department's own
                        // key. In the tests a department under key 1 passes "cse".
                        intent.putExtra("id", model.getD_id());
                        intent.putExtra("name", model.getName());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public ScienceDepartmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The view is inflated with attachToRoot false because RecyclerView adds the row
                // to itself.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dept_rows, parent, false);
                return new ScienceDepartmentViewHolder(view);
            }
        };
        deptRecycleView.setAdapter(mPeopleRVAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listening starts here and stops in onStop, so the list gets no database updates while
        // the screen is not visible.
        mPeopleRVAdapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPeopleRVAdapter.stopListening();
    }
}
