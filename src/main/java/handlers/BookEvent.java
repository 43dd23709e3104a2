package handlers;

import ir.allanex.hamrazm.model.BookItem;

/** Event carrying the book that the PDF reader opens; posted sticky, taken by Show2Activity. */
public class BookEvent {
    public BookItem book;
}
