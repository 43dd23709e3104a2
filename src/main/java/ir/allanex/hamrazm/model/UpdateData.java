/*
 * Carries the latest version number and app address that Gson parses from JSON.
 */
package ir.allanex.hamrazm.model;

import com.google.gson.annotations.SerializedName;

public class UpdateData {
    @SerializedName("last_version")
    public int lastVersion = 0;
    @SerializedName("app_url")
    public String appUrl = "";
}
