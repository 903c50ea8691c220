/*
 * ProxySelector that OkHttp asks for every request; it always returns NO_PROXY.
 */
package common.app.base.network;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/** Connects every API request directly, ignoring any proxy set on the device. */
public final class ClientOption extends ProxySelector {
    @Override
    public List<Proxy> select(URI uri) {
        return Collections.singletonList(Proxy.NO_PROXY);
    }

    /**
     * There is no proxy to mark as failed, so a failure report is ignored.
     */
    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
    }
}
