/*
 * Response adding an access token and a domain URL, both exposed only through getters.
 */
package com.cyrevel.homework.http;

public class BaseQiNiuResponse extends BaseResponseIml {
    private String accessToken;
    private String domainUrl;

    public String getAccessToken() {
        return accessToken;
    }

    public String getDomainUrl() {
        return domainUrl;
    }
}
