package support;

/**
 * The type of ContactUsActivity's ticketsFilter field, which nothing sets or reads.
 */
public final class TicketsFilter {
}
