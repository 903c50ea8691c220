/*
 * Builds a GET path by appending the categories exactly as given, so "a,b" requests
 * offers?categories=a,b.
 */
package offerwall.sdk.core;

import offerwall.sdk.core.callback.ResponseCallback;

import com.ixtarel.sdk.entities.IxtarelOffer;

/** Loads the offers of the given categories (comma separated). */
public final class LoadOffersTask extends LoadTask<IxtarelOffer> {

    public LoadOffersTask(SdkController controller, String categories, ResponseCallback<IxtarelOffer[]> callback) {
        super(controller, "offers?categories=" + categories, IxtarelOffer[].class, callback);
    }
}
