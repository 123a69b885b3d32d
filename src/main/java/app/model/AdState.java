package app.model;

import java.util.List;

import app.ads.model.AdData;

/**
 * Where one ad slot stands in its provider list. The listeners move position forward after each
 * failure and ask the AdManager again with the same state.
 */
public class AdState {

    /** Index of the provider to ask next. */
    public int position;

    /** The providers of this slot, in the order the ads config gives them. */
    public final List<AdData> providers;

    public AdState(List<AdData> providers) {
        this.providers = providers;
    }
}
