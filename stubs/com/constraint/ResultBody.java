// Stand-in for the SingSound evaluation SDK (native engine, not on Maven Central): class com.constraint.ResultBody.
package com.constraint;

/**
 * The end of an evaluation: code and message, the ids of the request and the result JSON.
 */
public class ResultBody {

    private int code;
    private String message;
    private String applicationId;
    private String recordId;
    private String requestId;
    private String tokenId;
    private String json;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
