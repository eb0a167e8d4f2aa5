/*
 * Shows each book found by the search as a row with its title and author. Tapping a row opens a
 * dialog with all five fields of that book. The five lists are the caller's own parallel lists,
 * held by reference, and the row count follows the title list. Every other list must therefore be
 * at least as long as the title list.
 */
package com.bu.badman.contactbu;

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
    ArrayList<String> book_title ;
    ArrayList<String> book_auther ;
    ArrayList<String> book_quantity ;
    ArrayList<String> book_accession_no ;
    ArrayList<String> book_edition_year ;

    Dialog dialog;
    final int Request_Call = 1;
    private String D_mail, D_mobile,E_email;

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
        // The row is inflated with attachToRoot false, because RecyclerView attaches the row view
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.library_book,parent, false);


        return new BookSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookSearchAdapter.BookSearchViewHolder holder, final int position) {

        holder.bbook_title.setText(book_title.get(position));
        holder.bbook_auther.setText(book_auther.get(position));


        // The click listener is set again on every bind, replacing the one from the row's earlier
        // use. The captured position is therefore always the position that is shown in this row
        // now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap and kept in the field.
                dialog = new Dialog(context);
                dialog.setContentView(R.layout.dialog_book);
                // A transparent window background means only the dialog layout's own background is
                // drawn.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                TextView dbook_title = dialog.findViewById(R.id.dialog_book_title);
                TextView dbook_auther = dialog.findViewById(R.id.dialog_book_auther);
                TextView dbook_no = dialog.findViewById(R.id.dialog_no);
                TextView dbook_quantity = dialog.findViewById(R.id.dialog_quantity);
                TextView dbook_edition_year = dialog.findViewById(R.id.dialog_year);


                dbook_title.setText(book_title.get(position));
                dbook_auther.setText(book_auther.get(position));
                dbook_no.setText(book_accession_no.get(position));
                dbook_quantity.setText(book_quantity.get(position));
                dbook_edition_year.setText(book_edition_year.get(position));


                dialog.show();





            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count comes from the title list only; the other lists are read at the same
        // positions.
        return book_title.size();
    }


    /**
     * Only the title and author views are looked up here; every other field of the holder stays
     * null.
     */
    class BookSearchViewHolder extends RecyclerView.ViewHolder{
        TextView bbook_title;
        TextView bbook_auther;

     TextView dialog_name, dialog_email, dialog_des, dialog_mobile;
     ImageView dialog_pic ;


        ImageView nimage;
        TextView ndesignation;
        TextView nphone;
        TextView nmobile;
        public BookSearchViewHolder(View itemView){
            super(itemView);
            bbook_title = itemView.findViewById(R.id.book_title);
            bbook_auther = itemView.findViewById(R.id.auther);




        }
    }
}
