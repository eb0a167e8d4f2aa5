/*
 * Displays book search results held in five parallel string lists that it shares with its caller.
 * Each row shows a title and author, and tapping a row opens a dialog with all five values for
 * that position. The item count comes from the title list alone, so the other four lists must be
 * at least as long.
 */
package com.example.badman.contactbu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class BookSearchAdapter extends RecyclerView.Adapter<BookSearchAdapter.BookSearchViewHolder> {

    Context context;

    /**
     * These are the caller's list objects, not copies: changes made by the caller show after it
     * notifies this adapter.
     */
    ArrayList<String> book_title;
    ArrayList<String> book_auther;
    ArrayList<String> book_accession_no;
    ArrayList<String> book_quantity;
    ArrayList<String> book_edition_year;
    Dialog dialog;
    private String E_email, D_mobile, D_mail;
    final int Request_Call = 1;

    public BookSearchAdapter(Context context, ArrayList<String> book_title, ArrayList<String> book_auther, ArrayList<String> book_accession_no, ArrayList<String> book_quantity, ArrayList<String> book_edition_year) {
        this.context = context;
        this.book_title = book_title;
        this.book_auther = book_auther;
        this.book_accession_no = book_accession_no;
        this.book_quantity = book_quantity;
        this.book_edition_year = book_edition_year;
    }

    @Override
    public BookSearchAdapter.BookSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //Inflate layout

        View view = LayoutInflater.from(context).inflate(R.layout.library_book, parent, false);
        return new BookSearchAdapter.BookSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookSearchAdapter.BookSearchViewHolder holder, final int position) {

        // set the Values

        holder.bbook_title.setText(book_title.get(position));
        holder.bbook_auther.setText(book_auther.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Each tap builds a new dialog; the transparent window background lets the dialog
                // layout's own background show without the default frame.
                dialog = new Dialog(context);
                dialog.setContentView(R.layout.dialog_book);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                TextView dialog_book_title = dialog.findViewById(R.id.dialog_book_title);
                TextView dialog_book_auther = dialog.findViewById(R.id.dialog_book_auther);
                TextView dialog_book_accession_no = dialog.findViewById(R.id.dialog_no);
                TextView dialog_book_quantity = dialog.findViewById(R.id.dialog_quantity);
                TextView dialog_book_edition_year = dialog.findViewById(R.id.dialog_year);

                dialog_book_title.setText(book_title.get(position));
                dialog_book_auther.setText(book_auther.get(position));
                dialog_book_accession_no.setText(book_accession_no.get(position));
                dialog_book_quantity.setText(book_quantity.get(position));
                dialog_book_edition_year.setText(book_edition_year.get(position));

                dialog.show();

            }

        });

    }


    @Override
    public int getItemCount() {
        // The title list sets the row count; for example, three titles give three rows, which read
        // indexes 0 to 2 of every list.
        return book_title.size();
    }

    class BookSearchViewHolder extends RecyclerView.ViewHolder {
        TextView bbook_title;
        TextView bbook_auther;
        ImageView nimage;
        TextView nmobile;
        TextView nphone;
        TextView ndesignation;

        ImageView dialog_pic;
        TextView dialog_name;
        TextView dialog_des;
        TextView dialog_email;
        TextView dialog_mobile;


        /**
         * The title and author views are looked up once per inflated row, so binding only sets
         * their text.
         */
        public BookSearchViewHolder(View itemView) {
            super(itemView);
            bbook_title = itemView.findViewById(R.id.book_title);
            bbook_auther = itemView.findViewById(R.id.auther);



        }
    }
}
