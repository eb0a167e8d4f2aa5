/*
 * Shows a book search screen whose results come from the children of "book/<id>" in Firebase
 * Realtime Database, where the id arrives as an intent extra. Each non-empty edit of the search
 * field, whether typed or filled in by voice recognition, starts one read of that node. The read
 * keeps children whose title or author contains the text, ignoring case, up to 15 matches, and
 * hands five parallel lists to a new BookSearchAdapter. Clearing the field empties those same
 * lists and refreshes the adapter without reading the database.
 */
package com.example.badman.contactbu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.bu.badman.contactbu.SharedPreference;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Locale;

public class BookSearchActivity extends AppCompatActivity {

    /**
     * Read once in onCreate to choose between the night theme and the default theme.
     */
    SharedPreference sharedPreference;

    private String book_id;
    private Toolbar mToolbar;
    ImageButton mSearchBtn;
    private EditText search_edit_text;
    private RecyclerView recyclerView;
    DatabaseReference databaseReference;
    FirebaseUser firebaseUser;
    /**
     * These five lists run in parallel: index i in each one describes the same matched book. They
     * are filled together and cleared together, and the adapter keeps these same list objects, so
     * clearing them here also empties what it shows.
     */
    ArrayList<String> book_title;
    ArrayList<String> book_auther;
    ArrayList<String> book_accession_no;
    ArrayList<String> book_quantity;
    ArrayList<String> book_edition_year;
    /**
     * Stays null until the first search reply arrives, which is why the empty-text branch checks
     * it before notifying.
     */
    BookSearchAdapter bookSearchAdapter;

    private Button speakButton;
    /**
     * Sent with the recognizer intent and matched in onActivityResult to pick out the speech
     * reply.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        sharedPreference = new SharedPreference(this);

        // The theme is set before super.onCreate and setContentView so that the inflated views use
        // it.
        if (sharedPreference.loadNightModeState() == true){
            setTheme(R.style.VarsityTheme);
        }else{
            setTheme(R.style.AppTheme);
        }


        super.onCreate(savedInstanceState);
        // After inflation the launching intent's "id" extra is read; it names the child of "book"
        // that every search reads, so the intent must carry extras.
        setContentView(R.layout.activity_book_search);


        //get intent
        book_id = getIntent().getExtras().getString("id");

        //toolbar
        mToolbar = findViewById(R.id.book_search_toolbar);
        mToolbar.setTitle("Book Search" );
        setSupportActionBar(mToolbar);

        //view

        search_edit_text = findViewById(R.id.book_search_field);
        recyclerView = findViewById(R.id.book_list);

        //fire base connection

        databaseReference = FirebaseDatabase.getInstance().getReference();
        firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

        //recycler view

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        //array-list

        book_title = new ArrayList<>();
        book_auther = new ArrayList<>();
        book_accession_no = new ArrayList<>();
        book_quantity = new ArrayList<>();
        book_edition_year = new ArrayList<>();


        //Edit-text

        search_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit starts a new single read; replies may arrive out of order,
                // and only the one for the text still in the field fills the list.
                if (!s.toString().isEmpty()) {
                    setAdapter(s.toString());
                }else{
                    // An empty field needs no database read: the shared lists are emptied and the
                    // existing adapter, if any, is told to redraw with zero items.
                    book_title.clear();
                    book_auther.clear();
                    book_accession_no.clear();
                    book_quantity.clear();
                    book_edition_year.clear();
                    // Drops the row views right away, so stale rows disappear before the adapter
                    // redraws.
                    recyclerView.removeAllViews();
                    if (bookSearchAdapter != null) bookSearchAdapter.notifyDataSetChanged();
                }

            }
        });

        //Button

        speakButton = findViewById(R.id.book_btnSpeak);

        // The button only opens the recognizer; its result comes back through onActivityResult.
        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askSpeechInput();
            }
        });

    }

    /**
     * Showing google speech input dialog
     * */
    private void askSpeechInput() {
        // Asks for free-form dictation in the device's default locale, passed as a BCP 47 language
        // tag.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                "Hi speak something");
        // If no app on the device handles speech recognition, the exception is caught and the tap
        // has no effect.
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
        }
    }

    /**
     * Receiving speech input
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // The recognizer's result list puts its best guess first, so only index 0 is used;
                // setting it as the field text fires afterTextChanged, which runs the same search
                // as typing.
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    search_edit_text.setText(result.get(0));

                }
                break;
            }

        }

    }


    private void setAdapter(final String searchedString) {
        // Each call reads the whole "book/<id>" subtree once and filters it on the device; the
        // listener is removed after this one reply.
        databaseReference.child("book").child(book_id).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Example: typing "ja" and then "jav" starts two reads, and if the "ja" reply
                // lands while "jav" is in the field, this check drops it.
                if (!searchedString.equals(search_edit_text.getText().toString())) return;

                // The lists are reused from search to search, so they are emptied before this
                // reply refills them.
                book_title.clear();
                book_auther.clear();
                book_accession_no.clear();
                book_quantity.clear();
                book_edition_year.clear();
                recyclerView.removeAllViews();

                // Counts matching books, not children scanned.
                int counter = 0;
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {

                    String b_accession_no = snapshot.child("book_accession_no").getValue(String.class);
                    String b_title = snapshot.child("book_title").getValue(String.class);
                    String b_auther = snapshot.child("book_auther").getValue(String.class);
                    String b_quantity = snapshot.child("book_quantity").getValue(String.class);
                    String b_year = snapshot.child("book_edition_year").getValue(String.class);


                    // Title is tested first and author only when the title fails, so a book
                    // matching on both counts once; for example, "ja" matches a title of "Java
                    // Basics" and adds it a single time.
                    if (b_title.toLowerCase().contains(searchedString.toLowerCase())) {

                        book_title.add(b_title);
                        book_auther.add(b_auther);
                        book_accession_no.add(b_accession_no);
                        book_quantity.add(b_quantity);
                        book_edition_year.add(b_year);
                        counter++;


                    } else if (b_auther.toLowerCase().contains(searchedString.toLowerCase())) {
                        book_title.add(b_title);
                        book_auther.add(b_auther);
                        book_accession_no.add(b_accession_no);
                        book_quantity.add(b_quantity);
                        book_edition_year.add(b_year);
                        counter++;

                    }
                    // Checked after each child, so a node with 20 matches shows only the first 15
                    // in the snapshot's child order.
                    if (counter == 15) break;

                }


                // A new adapter is built over the same list objects each time a reply is accepted.
                bookSearchAdapter = new BookSearchAdapter(BookSearchActivity.this, book_title, book_auther, book_accession_no, book_quantity, book_edition_year );
                recyclerView.setAdapter(bookSearchAdapter);

            }

            // A failed or refused read leaves the current results as they are.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }


}
