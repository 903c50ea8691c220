/*
 * Loads the pending claims as a GET of claims/pending under the SDK's base URL, parsed into an
 * IxtarelClaim array.
 */
package offerwall.sdk.core;

import offerwall.sdk.core.callback.ResponseCallback;

import com.ixtarel.sdk.entities.IxtarelClaim;

public final class LoadPendingClaimsTask extends LoadTask<IxtarelClaim> {

    public LoadPendingClaimsTask(SdkController controller, ResponseCallback<IxtarelClaim[]> callback) {
        super(controller, "claims/pending", IxtarelClaim[].class, callback);
    }
}
