/*
 * Gson model of one game placement card from "game_providers". It holds the title, icon, banner,
 * show status, provider, page id, button texts and colors, link, position, subtitle and view type
 * as strings. It is Serializable, so it can be passed in an Intent or Bundle.
 */
package app.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameProvider implements Serializable {

    @SerializedName("title")
    @Expose
    public String title;


    @SerializedName("icon")
    @Expose
    public String icon;


    @SerializedName("banner")
    @Expose
    public String banner;


    @SerializedName("show_status")
    @Expose
    public String showStatus;


    @SerializedName("provider")
    @Expose
    public String provider;


    @SerializedName("pageid")
    @Expose
    public String pageId;


    @SerializedName("button_text")
    @Expose
    public String buttonText;


    @SerializedName("b_bg_color")
    @Expose
    public String bgColor;


    @SerializedName("Link")
    public String link;

    @SerializedName("position_name")
    @Expose
    public String positionName;


    @SerializedName("sub_title")
    @Expose
    public String subTitle;


    @SerializedName("button_text_color")
    @Expose
    public String button_text_color;


    @SerializedName("view_type_game")
    @Expose
    public String viewTypeGame;
}
