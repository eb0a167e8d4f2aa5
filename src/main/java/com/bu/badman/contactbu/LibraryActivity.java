/*
 * Lists the books stored under "book/<id>" in Firebase Realtime Database, where id comes from the
 * launching Intent, and shows a dialog with a book's details when its row is tapped. onCreate
 * picks the theme and sets a toolbar titled with the passed name. It points both the search field
 * and the speak button at BookSearchActivity with the same id, then builds a
 * FirebaseRecyclerAdapter that maps each child to a Library_Book. The adapter receives data only
 * between startListening in onStart and stopListening in onStop. A bottom navigation bar goes back
 * to MainActivity from its home item.
 */
package com.bu.badman.contactbu;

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

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

public class LibraryActivity extends AppCompatActivity {
    private Toolbar mToolbar;
    private RecyclerView deptRecycleView;
    private DatabaseReference deptDatabase;
    private FirebaseRecyclerAdapter<Library_Book, LibraryViewHolder> mPeopleRVAdapter;
    /**
     * Gives access to the saved night mode flag that onCreate reads to choose the theme.
     */
    SharedPreference sharedPreference;
    /**
     * Holds the most recently opened book dialog; each row tap replaces it with a new one.
     */
    Dialog dialog;
    TextView faculty_name;
    /**
     * Only the home item starts an activity; returning true for any item marks that item as
     * selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navListener =
        new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.bottom_home) {
                    Intent homeIntent = new Intent(LibraryActivity.this, MainActivity.class);
                    startActivity(homeIntent);
                }
                return true;
            }
        };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sharedPreference = new SharedPreference(this);
        //pick the theme from the night mode setting
        if (sharedPreference.loadNightModeState() == true) {
            // setTheme runs before super.onCreate and setContentView so that the layout is
            // inflated with the chosen style.
            setTheme(R.style.VarsityTheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library);
        Intent intent = getIntent();

        //receive values from the launching screen
        final String id = intent.getExtras().getString("id");
        String name = intent.getExtras().getString("name");

        //add toolbar
        mToolbar = findViewById(R.id.book_toolbar);
        // The title is set before setSupportActionBar, so the toolbar starts out showing the
        // passed name.
        mToolbar.setTitle(name);
        setSupportActionBar(mToolbar);

        // Tapping this field opens BookSearchActivity with the same id as the speak button, so
        // both lead to the same search screen.
        final EditText bookSearchButton = findViewById(R.id.book_search_button);
        Button bookSpeakBtn = findViewById(R.id.book_speak_button);
        bookSpeakBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LibraryActivity.this, BookSearchActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

        bookSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(LibraryActivity.this, BookSearchActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);

            }
        });
        // keepSynced keeps a local copy of this book list current so it can fill from cached data.
        deptDatabase = FirebaseDatabase.getInstance().getReference().child("book").child(id);
        deptDatabase.keepSynced(true);

        deptRecycleView = findViewById(R.id.library_book_recyclerview);

        // Rows appear sorted by their database keys within "book/<id>".
        final Query query = FirebaseDatabase.getInstance().getReference().child("book").child(id).orderByKey();
        deptRecycleView.setHasFixedSize(true);
        deptRecycleView.setLayoutManager(new LinearLayoutManager(LibraryActivity.this));
        FirebaseRecyclerOptions<Library_Book> options =
            new FirebaseRecyclerOptions.Builder<Library_Book>()
                .setQuery(query, Library_Book.class)
                .build();

        mPeopleRVAdapter = new FirebaseRecyclerAdapter<Library_Book, LibraryViewHolder>(options) {

            @Override
            protected void onBindViewHolder(@NonNull LibraryViewHolder holder, final int position, @NonNull final Library_Book model) {

                // Only the title and author go into the row; the other three fields are read when
                // the row is tapped.
                holder.setTitle(model.getBook_title());
                holder.setAuther(model.getBook_auther());
                holder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String book_title = model.getBook_title();
                        String book_auther = model.getBook_auther();
                        String book_accession_no = model.getBook_accession_no();
                        String book_quantity = model.getBook_quantity();
                        String book_edition_year = model.getBook_edition_year();
                        // A new Dialog is built on every tap, filled from the model bound to this
                        // row, and then shown.
                        dialog = new Dialog(LibraryActivity.this);
                        dialog.setContentView(R.layout.dialog_book);
                        // The window background is made transparent so only what dialog_book draws
                        // is visible.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView b_title = dialog.findViewById(R.id.dialog_book_title);
                        TextView b_auther = dialog.findViewById(R.id.dialog_book_auther);
                        TextView b_no = dialog.findViewById(R.id.dialog_no);
                        TextView b_quantity = dialog.findViewById(R.id.dialog_quantity);
                        TextView b_year = dialog.findViewById(R.id.dialog_year);

                        b_title.setText(book_title);
                        b_auther.setText(book_auther);
                        b_no.setText(book_accession_no);
                        b_quantity.setText(book_quantity);
                        b_year.setText(book_edition_year);

                        dialog.show();

                    }
                });

            }

            @Override
            public LibraryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row is inflated from library_book without attaching it to parent;
                // RecyclerView attaches it itself.
                View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.library_book, parent, false);
                return new LibraryViewHolder(view);
            }
        };

        deptRecycleView.setAdapter(mPeopleRVAdapter);
        final BottomNavigationView bottomNavigationView = findViewById(R.id.book_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(navListener);
    }

    /**
     * setAuther and setTitle look up their TextView on every call rather than caching it.
     */
    public static class LibraryViewHolder extends RecyclerView.ViewHolder {

        View mView;

        public LibraryViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public void setAuther(String auther) {
            TextView rowAuther = mView.findViewById(R.id.auther);
            rowAuther.setText(auther);
        }

        public void setTitle(String title) {
            TextView rowTitle = mView.findViewById(R.id.book_title);
            rowTitle.setText(title);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaches the database listeners so the book list updates live while the activity is
        // started.
        mPeopleRVAdapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the listeners so no updates reach the list while the activity is stopped.
        mPeopleRVAdapter.stopListening();
    }

}
