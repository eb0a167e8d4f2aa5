/*
 * Holds one book record as five string fields, each with a getter and a setter. The Firebase
 * adapter in LibraryActivity fills these objects from the database, and the activity reads them
 * back to build each row and its detail dialog.
 */
package com.example.badman.contactbu;

public class Library_Book {
    /**
     * Quantity and edition year are kept as strings, so they are shown exactly as stored, with no
     * number parsing.
     */
    private String book_accession_no,book_title,book_auther,book_quantity,book_edition_year;
    /**
     * Firebase's mapping uses this empty constructor to create an instance before it sets each
     * field from the matching child, so removing it breaks reading "book" records.
     */
    public Library_Book(){


    }

    /**
     * Fills all five fields at once; the database mapping does not use this constructor.
     */
    public Library_Book(String book_accession_no, String book_title, String book_auther, String book_quantity, String book_edition_year) {
        this.book_accession_no = book_accession_no;
        this.book_title = book_title;
        this.book_auther = book_auther;
        this.book_quantity = book_quantity;
        this.book_edition_year = book_edition_year;
    }

    public String getBook_accession_no() {
        return book_accession_no;
    }

    public void setBook_accession_no(String book_accession_no) {
        this.book_accession_no = book_accession_no;
    }

    public String getBook_title() {
        return book_title;
    }

    public void setBook_title(String book_title) {
        this.book_title = book_title;
    }

    public String getBook_auther() {
        return book_auther;
    }

    public void setBook_auther(String book_auther) {
        this.book_auther = book_auther;
    }

    public String getBook_quantity() {
        return book_quantity;
    }

    public void setBook_quantity(String book_quantity) {
        this.book_quantity = book_quantity;
    }

    public String getBook_edition_year() {
        return book_edition_year;
    }

    public void setBook_edition_year(String book_edition_year) {
        this.book_edition_year = book_edition_year;
    }
}
