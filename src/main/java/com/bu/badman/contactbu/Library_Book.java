/*
 * Holds one library book record as five strings: accession number, title, author, quantity and
 * edition year. Firebase Realtime Database builds it through the empty constructor and the
 * setters, matching each child name to the accessor name after get or set. For example, the child
 * "book_title" is matched to getBook_title and setBook_title. Quantity and year stay text, so
 * LibraryActivity shows them unchanged.
 */
package com.bu.badman.contactbu;

public class Library_Book {

    private String book_accession_no,book_title,book_auther,book_quantity,book_edition_year;

    /**
     * Firebase needs this no-argument constructor to create instances before it fills the fields.
     */
    public Library_Book() {
    }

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
