/*
 * Bare Service with no binding: onBind returns null, so clients can only start it.
 */
package com.cyrevel.wisdom.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ForeGroundService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
