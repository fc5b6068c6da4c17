// Stand-in for the Tencent TPNS push SDK (com.tencent.android.tpush), native and not on Maven Central: class XGPushManager.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Registration with the push service. This stand-in has no push service (no network, no native
 * library), so every request fails through the callback, on the main thread.
 */
public class XGPushManager {

    /** The error code given for every request: the service is not available. */
    public static final int ERROR_SERVICE_UNAVAILABLE = -1;

    private XGPushManager() {
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        fail(callback, null);
    }

    public static void upsertAccounts(Context context, List<AccountInfo> accounts, XGIOperateCallback callback) {
        fail(callback, accounts);
    }

    private static void fail(final XGIOperateCallback callback, final Object data) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(data, ERROR_SERVICE_UNAVAILABLE, "push service not available");
            }
        });
    }

    /**
     * An account to bind to this device.
     */
    public static class AccountInfo {
        public final int accountType;
        public final String account;

        public AccountInfo(int accountType, String account) {
            this.accountType = accountType;
            this.account = account;
        }
    }

    public enum AccountType {
        /**
         * Only UNKNOWN here; the SDK's enum lists further account kinds.
         */
        UNKNOWN(0);

        private final int value;

        AccountType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
