/*
 * Searches the books stored under book/<id>, where the id comes from the launching intent, and
 * matches the typed or spoken text against each book's title or author. Each text change calls
 * setAdapter, which reads that node once, fills five parallel lists and builds a new
 * BookSearchAdapter over them. Clearing the field empties the lists and the shown rows. A speech
 * result is written into the search field, so it goes through the same text watcher as typing.
 */
package com.bu.badman.contactbu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.annotation.NonNull;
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
    private EditText search_edit_text;
    private RecyclerView recyclerView;
    ImageButton mSearchBtn;
    FirebaseUser firebaseUser;
    DatabaseReference databaseReference ;
    /**
     * The five lists are parallel: index i in each list describes the same book. The adapter keeps
     * these list objects, so clearing or refilling them changes what it shows.
     */
    ArrayList<String> book_title;
    ArrayList<String> book_auther;
    ArrayList<String> book_quantity;
    ArrayList<String> book_accession_no;
    ArrayList<String> book_edition_year;

    BookSearchAdapter bookSearchAdapter;
    private Button speakButton;
    /**
     * Request code sent with the speech intent; onActivityResult handles a result only when its
     * request code is this value.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    private Toolbar mToolbar;
    SharedPreference sharedPreference;
    private String book_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate and setContentView, so that the inflated
        // views use it.
        sharedPreference = new SharedPreference(this);

        if (sharedPreference.loadNightModeState()) {
            setTheme(R.style.VarsityTheme);
        }
        else {
            setTheme(R.style.AppTheme);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_search);
        Bundle extras = getIntent().getExtras();
        // Precondition: the intent must carry extras with an "id" key. With no extras, getExtras
        // returns null and this line throws.
        book_id = extras.getString("id");

        mToolbar = findViewById(R.id.book_search_toolbar);
        mToolbar.setTitle("Book Search");
        setSupportActionBar(mToolbar);


        search_edit_text = findViewById(R.id.book_search_field);
        recyclerView = findViewById(R.id.book_list);
        databaseReference = FirebaseDatabase.getInstance().getReference();
        firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

        //RecyclerView
        recyclerView.setHasFixedSize(true);
        // Rows are laid out in a single vertical list, and a divider line is drawn between
        // neighbouring rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.addItemDecoration(new DividerItemDecoration(BookSearchActivity.this, DividerItemDecoration.VERTICAL));

        book_title = new ArrayList<String>();
        book_auther = new ArrayList<String>();
        book_accession_no = new ArrayList<String>();
        book_quantity = new ArrayList<String>();
        book_edition_year = new ArrayList<String>();

        search_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // it is called when text is entered
                // checks if string is not empty, then it will display searched items
                if(!editable.toString().isEmpty()){
                    // Every keystroke starts a new one-shot database read, and results arrive
                    // asynchronously; a reply for text no longer in the field is dropped.
                    setAdapter(editable.toString());
                }


                else{
                    // if the search string is empty
                    // clear the previous results

                    book_title.clear();
                    book_auther.clear();
                    book_accession_no.clear();
                    book_quantity.clear();
                    book_edition_year.clear();
                    // Before the first search bookSearchAdapter is still null, so it is notified
                    // only when it exists.
                    recyclerView.removeAllViews();
                    if (bookSearchAdapter != null) bookSearchAdapter.notifyDataSetChanged();

                }
            }
        });


        speakButton = findViewById(R.id.book_btnSpeak);

        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askSpeechInput();
            }
        });

    }

    /**
     * Asks the platform speech recognizer for free-form speech in the device locale. If no app can
     * handle the intent, the ActivityNotFoundException is caught and the tap does nothing.
     */
    private  void askSpeechInput(){
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi speak something");
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        }catch (ActivityNotFoundException a){

        }
    }
    /**
     * Only the first, best-ranked recognition result is used. Setting the text fires
     * afterTextChanged, which runs the search, so no direct call to setAdapter is needed here.
     */
    protected  void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQ_CODE_SPEECH_INPUT:{
                if(resultCode == RESULT_OK && null != data){
                    ArrayList<String>  result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    search_edit_text.setText(result.get(0));
                }
                break;
            }
        }
    }

    /**
     * Reads every child of book/<id> once and keeps up to 15 books whose title or author contains
     * searchedString, ignoring case.
     */
    private void setAdapter(final String searchedString) {
                databaseReference.child("book").child(book_id).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (!searchedString.equals(search_edit_text.getText().toString())) return;
                book_title.clear();
                book_auther.clear();
                book_accession_no.clear();
                book_quantity.clear();
                book_edition_year.clear();
                recyclerView.removeAllViews();
                // Counts the matches added so far, so the loop can stop at the limit below.
                int counter = 0;
                // each child of snapshot is one book
                for(DataSnapshot dataSnapshot : snapshot.getChildren()){

                    // getting the book's fields and filter by title or author with the searched text
                    String b_no = dataSnapshot.child("book_accession_no").getValue(String.class);
                    String b_title = dataSnapshot.child("book_title").getValue(String.class);
                    String b_auther = dataSnapshot.child("book_auther").getValue(String.class);
                    String b_quantity = dataSnapshot.child("book_quantity").getValue(String.class);
                    String b_edition_year = dataSnapshot.child("book_edition_year").getValue(String.class);

                    // Matching is a case-insensitive substring test. For example, "java" matches
                    // the title "Head First Java". Because the author test is an else-if, a book
                    // that matches on both title and author is still added only once.
                    if (b_title.toLowerCase().contains(searchedString.toLowerCase())) {
                        book_title.add(b_title);
                        book_auther.add(b_auther);
                        book_accession_no.add(b_no);
                        book_quantity.add(b_quantity);
                        book_edition_year.add(b_edition_year);
                             counter++;
                    }
                    else if (b_auther.toLowerCase().contains(searchedString.toLowerCase())) {
                        book_title.add(b_title);
                        book_auther.add(b_auther);
                        book_accession_no.add(b_no);
                        book_quantity.add(b_quantity);
                        book_edition_year.add(b_edition_year);
                        counter++;
                    }


                    // get maximum of 15 searched results
                    if (counter == 15) break;
                }

                // RecyclerView adapter class object
                bookSearchAdapter = new BookSearchAdapter(BookSearchActivity.this, book_title,book_auther, book_accession_no, book_quantity, book_edition_year);

                // set adapter to recyclerView
                recyclerView.setAdapter(bookSearchAdapter);
            }

            // A read failure is ignored, and the rows from the previous search stay on screen.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
}
