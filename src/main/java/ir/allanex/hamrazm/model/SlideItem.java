/*
 * Models a slide with an image and a tap action, and turns that action into an Android intent. The
 * action type picks the intent, and the action data supplies its target: a package name, a phone
 * number or an address. Fields are package-private and are reached through the getters and
 * setters, which doAction also uses.
 */
package ir.allanex.hamrazm.model;

import com.google.gson.annotations.SerializedName;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class SlideItem {

    @SerializedName("id")
    int id;
    @SerializedName("title")
    String title;
    @SerializedName("description")
    String description;
    @SerializedName("image_url")
    String imageUrl;
    @SerializedName("action_type")
    String actionType;
    @SerializedName("action_data")
    String actionData;

    public SlideItem() {
        // Starts every field at zero or empty text, so keys the JSON omits stay empty rather than
        // null.
        id = 0;
        title = "";
        description = "";
        imageUrl = "";
        actionType = "";
        actionData = "";
    }

    /**
     * Sets only the title and image; id stays 0 and the other text fields stay null.
     */
    public SlideItem(String title, String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;

    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getActionData() {
        return actionData;
    }

    public String getActionType() {
        return actionType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String url) {
        this.imageUrl = url;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setActionData(String actionData) {
        this.actionData = actionData;
    }

    /**
     * doAction handles only BAZAAR, CALL, SMS and URL; the other constants, like any unknown type,
     * match no case and have no effect.
     */
    public static class ActionType {
        public static final String NONE = "none";
        public static final String BAZAAR = "bazaar";
        public static final String ITEM = "item";
        public static final String CALL = "call";
        public static final String SHOP = "shop";
        public static final String SMS = "sms";
        public static final String URL = "url";

    }

    public void doAction(Context context) {
        switch (getActionType()) {
            case ActionType.BAZAAR: {
                String packageName = getActionData();
                // Tries the store app's own scheme first. If starting it throws, for example when
                // no app handles that scheme, the fallback opens the store's web page for the same
                // package.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("bazaar://details?id=" + packageName));
                    context.startActivity(intent);
                } catch (Exception e) {
                    // Bazaar app not available: open the store's web page instead
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://cafebazaar.ir/app/" + packageName + "/?l=fa"));
                    context.startActivity(intent);
                }
                break;
            }
            case ActionType.CALL:
                // ACTION_DIAL only fills the dialer with the number and the user still places the
                // call, so no call permission is needed.
                context.startActivity(new Intent(Intent.ACTION_DIAL,
                        Uri.fromParts("tel", getActionData(), null)));
                break;
            case ActionType.SMS:
                // Opens a messaging app addressed to the number in the action data.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.fromParts("sms", getActionData(), null)));
                break;
            case ActionType.URL:
                // A malformed or unhandled address is logged and then ignored, so the tap does
                // nothing.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getActionData())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }

    }

}
