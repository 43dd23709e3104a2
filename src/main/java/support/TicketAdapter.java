package support;

/**
 * The type of ContactUsActivity's ticketAdapter field, which nothing sets or reads.
 */
public final class TicketAdapter {
}
