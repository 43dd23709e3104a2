package app.ui.handlers;

import ir.allanex.hamrazm.model.BookItem;

/** Event carrying the book picked from the list. */
public final class BookItemHolder {

    public final BookItem book;

    public BookItemHolder(BookItem book) {
        this.book = book;
    }
}
