/*
 * Base type whose subclasses each supply the endpoint URL they call.
 */
package com.tallatix.api;

public abstract class ApiRequest {
    public abstract String getUrl();
}
