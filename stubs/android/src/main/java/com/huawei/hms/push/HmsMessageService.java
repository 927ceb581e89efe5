// Stand-in for com.huawei.hms.push.HmsMessageService (HMS Push Kit, which no registry serves and which
// needs Huawei Mobile Services on a device): a plain Service with the callbacks subclasses override.
// Nothing delivers HMS tokens or messages here.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A new push token. */
    public void onNewToken(String token) {}

    /** A push message. */
    public void onMessageReceived(RemoteMessage message) {}
}
