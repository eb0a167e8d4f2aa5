/*
 * Shows the books stored under "book/<id>" in the Firebase Realtime Database as a list of title
 * and author rows; the id and the toolbar title arrive as intent extras. Tapping a row opens a
 * dialog with that book's title, author, accession number, quantity and edition year. The search
 * field and the speak button both start BookSearchActivity with the same id, and the bottom
 * navigation's home item opens MainActivity. The theme is chosen from a saved night-mode flag
 * before the layout is inflated, and the list adapter receives data only between onStart and
 * onStop.
 */
package com.example.badman.contactbu;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bu.badman.contactbu.MainActivity;
import com.bu.badman.contactbu.SharedPreference;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

public class LibraryActivity extends AppCompatActivity {
    private DatabaseReference deptDatabase;
    private Toolbar mToolbar;
    private RecyclerView deptRecycleView;
    /**
     * Built in onCreate, then started and stopped in onStart and onStop, which the lifecycle calls
     * only after onCreate.
     */
    private FirebaseRecyclerAdapter<Library_Book, LibraryViewHolder> mPeopleRVAdapter;

    /**
     * A new Dialog is created on every row tap, and this field holds only the latest one.
     */
    Dialog dialog;
    TextView faculty_name;
    SharedPreference sharedPreference;


    @Override
    protected void onCreate(Bundle savedInstanceState){
        sharedPreference = new SharedPreference(LibraryActivity.this);
        // The theme has to be set before super.onCreate and setContentView, because views inflated
        // later take their styling from the theme in place; true selects VarsityTheme and false
        // selects AppTheme.
        if(sharedPreference.loadNightModeState()){
            setTheme(R.style.VarsityTheme);
        }
        else {
            setTheme(R.style.AppTheme);
        }


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library);
        //reciving data from previous activity
        Intent intent = getIntent();
        // Declared final so the click listeners below can capture it; it is also the child key
        // under "book" that picks which list is shown.
        final String id = intent.getExtras().getString("id");
        String info = intent.getExtras().getString("name");

        //set tollbar
        mToolbar = findViewById(R.id.book_toolbar);
        mToolbar.setTitle(info);
        setSupportActionBar(mToolbar);

        // The click listener on this field does not search here; it opens the search screen with
        // the same id as the speak button.
        final EditText bookSearchButton = findViewById(R.id.book_search_button);
        Button bookSpeakBtn = findViewById(R.id.book_speak_button);


        bookSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =  new Intent(LibraryActivity.this,BookSearchActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);


            }
        });

        bookSpeakBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =  new Intent(LibraryActivity.this,BookSearchActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);

            }
        });

        // keepSynced applies to the same book/<id> path that the query reads, so its rows stay in
        // the local cache for offline display.
        deptDatabase= FirebaseDatabase.getInstance().getReference().child("book").child(id);
        deptDatabase.keepSynced(true);

        deptRecycleView=findViewById(R.id.library_book_recyclerview);

        // Children are sorted by key, and each one is mapped to Library_Book through its getters
        // and setters, so the database field names must match; for example, a child "book_title"
        // fills getBook_title.
        Query query = FirebaseDatabase.getInstance().getReference().child("book").child(id).orderByKey();

        deptRecycleView.setHasFixedSize(true);
        deptRecycleView.setLayoutManager(new LinearLayoutManager(this));

        FirebaseRecyclerOptions<Library_Book> options =
                new FirebaseRecyclerOptions.Builder<Library_Book>()
                        .setQuery(query, Library_Book.class)
                        .build();

        mPeopleRVAdapter = new FirebaseRecyclerAdapter<Library_Book, LibraryViewHolder>(options) {

            @Override
            protected void onBindViewHolder(LibraryViewHolder holder, int position, final Library_Book model) {
                // Only the title and author go into the row; the other three fields are read from
                // the same model when the row is tapped.
                holder.setTitle(model.getBook_title());

                holder.setAuther(model.getBook_auther());
                holder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String title = model.getBook_title();
                        String auther = model.getBook_auther();
                        String accession = model.getBook_accession_no();
                        String quantity = model.getBook_quantity();
                        String edition_year = model.getBook_edition_year();

                        // showing model
                        dialog = new Dialog(LibraryActivity.this);
                        dialog.setContentView(R.layout.dialog_book);
                        // A transparent window background lets the dialog_book layout's own shape
                        // show in place of the default dialog frame.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        TextView dialog_title = dialog.findViewById(R.id.dialog_book_title);
                        TextView dialog_auther = dialog.findViewById(R.id.dialog_book_auther);
                        TextView dialog_accession_no = dialog.findViewById(R.id.dialog_no);
                        TextView dialog_quantity  = dialog.findViewById(R.id.dialog_quantity);
                        TextView dialog_edition_year = dialog.findViewById(R.id.dialog_year);

                        dialog_title.setText(title);
                        dialog_auther.setText(auther);
                        dialog_accession_no.setText(accession);
                        dialog_quantity.setText(quantity);
                        dialog_edition_year.setText(edition_year);

                        dialog.show();
                        // end model

                    }
                });

            }

            @Override
            public LibraryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.library_book, parent, false);
                return new LibraryViewHolder(view);
            }

        };
        deptRecycleView.setAdapter(mPeopleRVAdapter);

        BottomNavigationView bottomNav = findViewById(R.id.book_navigation);
        bottomNav.setOnNavigationItemSelectedListener(navListener);


    }
    /**
     * Only bottom_home has an action, and returning true for every item marks the tapped item as
     * selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.bottom_home:
                            // Starts MainActivity on top of this activity without finishing it.
                            Intent intent = new Intent(LibraryActivity.this, MainActivity.class);
                            startActivity(intent);
                            break;
                    }
                    return true;
                }
            };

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
     * Holds the inflated library_book row; setTitle and setAuther look up their TextViews on every
     * call.
     */
    public static class LibraryViewHolder extends  RecyclerView.ViewHolder {
        View mView;
        public LibraryViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public void setAuther(String value) {
            TextView auther = mView.findViewById(R.id.auther);
            auther.setText(value);

        }
        public void setTitle(String value) {
            TextView title = mView.findViewById(R.id.book_title);
            title.setText(value);

        }
    }
}
