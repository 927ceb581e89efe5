// Stand-in for com.huawei.hms.push.RemoteMessage (HMS Push Kit, which no registry serves): a push message
// with the members OneSignal's HMS bridge reads (data JSON, ttl, sent time).
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;
    private final int ttl;
    private final long sentTime;

    public RemoteMessage(String data, int ttl, long sentTime) {
        this.data = data;
        this.ttl = ttl;
        this.sentTime = sentTime;
    }

    /** The message's data payload, a JSON object as text. */
    public String getData() {
        return data;
    }

    public int getTtl() {
        return ttl;
    }

    public long getSentTime() {
        return sentTime;
    }

    @Override
    public String toString() {
        return "RemoteMessage{data=" + data + ", ttl=" + ttl + ", sentTime=" + sentTime + "}";
    }
}
