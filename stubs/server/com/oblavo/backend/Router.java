// Part of the stand-in for the app's backend server (stubs/server): path → endpoint table.
package com.oblavo.backend;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** The API endpoints by path. Each area class registers its own; more can be added beside them. */
public final class Router {
    /** One API endpoint: answers a Reply or throws ApiError. Runs under the server's lock. */
    public interface Endpoint {
        Reply handle(Req req);
    }

    private final Map<String, Endpoint> endpoints = new TreeMap<String, Endpoint>();

    public void add(String path, Endpoint endpoint) {
        if (endpoints.put(path, endpoint) != null) {
            throw new IllegalStateException("endpoint registered twice: " + path);
        }
    }

    Endpoint find(String path) {
        return endpoints.get(path);
    }

    public Set<String> paths() {
        return Collections.unmodifiableSet(endpoints.keySet());
    }
}
