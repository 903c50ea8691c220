/*
 * Loads the user's clicks as a GET of clicks under the SDK's base URL, parsed into an IxtarelClick
 * array.
 */
package offerwall.sdk.core;

import offerwall.sdk.core.callback.ResponseCallback;

import com.ixtarel.sdk.entities.IxtarelClick;

public final class LoadClicksTask extends LoadTask<IxtarelClick> {

    public LoadClicksTask(SdkController controller, ResponseCallback<IxtarelClick[]> callback) {
        super(controller, "clicks", IxtarelClick[].class, callback);
    }
}
