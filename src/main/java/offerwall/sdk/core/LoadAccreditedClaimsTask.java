/*
 * Loads the accredited claims as a GET of claims/accredited under the SDK's base URL, parsed into
 * an IxtarelClaim array.
 */
package offerwall.sdk.core;

import offerwall.sdk.core.callback.ResponseCallback;

import com.ixtarel.sdk.entities.IxtarelClaim;

public final class LoadAccreditedClaimsTask extends LoadTask<IxtarelClaim> {

    public LoadAccreditedClaimsTask(SdkController controller, ResponseCallback<IxtarelClaim[]> callback) {
        super(controller, "claims/accredited", IxtarelClaim[].class, callback);
    }
}
