/*
 * Gson fills each field from the JSON key in its annotation, and the getters return the fields
 * unchanged.
 */
package ir.allanex.hamrazm.rest.model;

import com.google.gson.annotations.SerializedName;

/** One ticket of the contact-us screen; status 0 waiting, 1 answered, 2 reviewed. */
public class Contact {
    @SerializedName("ticket_id")
    public String ticketId = "";
    @SerializedName("title")
    public String title = "";
    @SerializedName("content")
    public String content = "";
    @SerializedName("answer")
    public String answer = "";
    @SerializedName("date")
    public String date = "";
    /**
     * Stays 0 when the response has no status key, so such a ticket reads as waiting; the string
     * fields likewise stay empty instead of null.
     */
    @SerializedName("status")
    public int status = 0;

    public String getTicketId() {
        return ticketId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAnswer() {
        return answer;
    }

    public String getDate() {
        return date;
    }

    public int getStatus() {
        return status;
    }
}
