// Stand-in for the Facebook SDK (Graph service, not available here): the response handed to a
// Graph callback; the stand-in's "me" request answers locally and the app reads nothing from it.
package com.facebook;

/**
 * Carries no data or error, unlike the SDK's response.
 */
public final class GraphResponse {

    GraphResponse() {
    }
}
