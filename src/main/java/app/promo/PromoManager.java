package app.promo;

import java.util.ArrayList;

import app.promo.model.PromoIcon;
import app.promo.model.PromoPage;
import app.promo.model.PromoResponse;

/**
 * Singleton holder for the promo configuration payload received from the
 * server. Stores the parsed {@link PromoResponse} alongside the lists of
 * icons ({@link #icons}) and page configs ({@link #pageConfigs}).
 *
 * <p>{@link #getPageConfigs()} returns {@code null} when there are no
 * page configs.</p>
 */
public final class PromoManager {

    /**
     * Created eagerly when the class loads; getInstance returns whatever this field holds.
     */
    public static PromoManager instance = new PromoManager();

    // Parsed server response
    public PromoResponse response;

    /**
     * icons and pageConfigs stay null until assigned.
     */
    public ArrayList<PromoIcon> icons;

    public ArrayList<PromoPage> pageConfigs;
    public synchronized static PromoManager getInstance() {
        return instance;
    }
    public PromoManager() {
    }

    public ArrayList<PromoPage> getPageConfigs() {
        // An empty list is reported as null, so callers need only a null check.
        return pageConfigs != null && pageConfigs.size() > 0
                ? pageConfigs : null;
    }
}
