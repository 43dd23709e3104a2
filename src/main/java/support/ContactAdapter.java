package support;

/**
 * The type of ContactUsActivity's contactAdapter field, which nothing sets or reads;
 * the tickets list uses app.adapter.ContactAdapter.
 */
public final class ContactAdapter {
}
