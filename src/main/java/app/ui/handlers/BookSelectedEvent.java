package app.ui.handlers;

import handlers.BookEvent;

/** The details screen's name for the event that opens its book in the PDF reader. */
public final class BookSelectedEvent extends BookEvent {
}
