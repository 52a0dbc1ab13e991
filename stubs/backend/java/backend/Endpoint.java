// Stand-in for the app's HTTPS backend, used by the tests and the start command:
// one endpoint, a handler that turns the request's parameters into the JSON answer.
package backend;

import java.util.Map;

/** Handles one path. Called with the state locked; returns the JSON body of the answer. */
interface Endpoint {
    String handle(State state, Map<String, String> params);
}
