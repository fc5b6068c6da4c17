// Stand-in for the SingSound evaluation SDK (native engine, not on Maven Central): interface com.core.HttpDnsListener.
package com.core;

/**
 * The answer of an evaluation-server lookup.
 */
public interface HttpDnsListener {
    void httpNdsDataSuccess(String url);

    void httpNdsDataFail();
}
