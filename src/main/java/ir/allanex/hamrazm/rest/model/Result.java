package ir.allanex.hamrazm.rest.model;

import com.google.gson.annotations.SerializedName;

/** The answer of the calls that change data: success, a message and the new id. */
public class Result {
    @SerializedName("success")
    public boolean success = false;
    @SerializedName("message")
    public String message = "";
    @SerializedName("id")
    public String id = "";

    public boolean isSuccess() {
        return success;
    }

    public String getId() {
        return id;
    }
}
