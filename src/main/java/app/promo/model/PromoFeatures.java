package app.promo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-annotated POJO for the {@code features} block of the promo
 * configuration response. Maps server-side {@code KEY_*} entries to
 * the local {@code ramKey}, {@code tempKey}, etc. fields.
 */
public class PromoFeatures {
    /**
     * The wire names are the upper-case KEY_* strings. Renaming a field keeps parsing intact, but
     * changing an annotation string does not.
     */
    @SerializedName("KEY_RAM")
    @Expose
    public String ramKey;
    @SerializedName("KEY_CACHE")
    @Expose
    public String cacheKey;
    @SerializedName("KEY_STORAGE")
    @Expose
    public String storageKey;
    @SerializedName("KEY_TEMP")
    @Expose
    public String tempKey;
    @SerializedName("KEY_BATTERY")
    @Expose
    public String batteryKey;
    @SerializedName("KEY_JUNK")
    @Expose
    public String junkKey;
    /**
     * Every feature value is kept as a plain string.
     */
    @SerializedName("KEY_IMAGEDUPLICATE")
    @Expose
    public String imageDuplicateKey;
}
