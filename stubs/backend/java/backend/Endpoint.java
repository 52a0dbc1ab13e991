// Stand-in for the app's HTTPS backend, used by the tests and the start command:
// one endpoint, a handler that turns the request's parameters into its answer.
package backend;

import java.util.Map;

/** Handles one path. Called with the state locked; returns the JSON body of the answer, or a Page. */
interface Endpoint {
    Object handle(State state, Map<String, String> params);

    /** An answer that is not JSON: a web page or an image. */
    record Page(String contentType, byte[] bytes) {
    }
}
