/*
 * Single instance whose base URL can change while the app runs, by setting the property; Retrofit
 * requires the value to end with a slash.
 */
package common.app.base.helper.api;

/** Holds the API server's base URL: the system property api.base.url, read on each use. */
public final class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();

    private ApiClient() {
    }

    public final String getBaseUrl() {
        return System.getProperty("api.base.url", "https://server-v2.example/");
    }
}
