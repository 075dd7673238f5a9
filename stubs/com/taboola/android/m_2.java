// Stand-in for the Taboola SDK's short-named SDK-monitor client (com.taboola:android-sdk is not
// served by the registry). It talks to the Taboola SDK monitor app over a bound Messenger service:
// e is the ServiceConnection the app binds with, c says whether it is bound, f is the one shared
// client. a(code, data, replyTo) sends a message with the application name added to the data;
// messages sent before the service is connected are kept and sent on connection.
package com.taboola.android;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public final class m_2 {
    public static m_2 f;

    public boolean c;
    public final ServiceConnection e;
    private final String applicationName;
    private final List<Message> pending = new ArrayList<>();
    private Messenger service;

    public m_2(String applicationName) {
        this.applicationName = applicationName;
        this.e = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                synchronized (m_2.this) {
                    service = new Messenger(binder);
                    c = true;
                    for (Message message : pending) send(message);
                    pending.clear();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                synchronized (m_2.this) {
                    service = null;
                    c = false;
                }
            }
        };
    }

    public synchronized void a(int code, Bundle data, Messenger replyTo) {
        Message message = Message.obtain(null, code);
        Bundle bundle = data == null ? new Bundle() : data;
        bundle.putString("APPLICATION_NAME", applicationName);
        message.setData(bundle);
        message.replyTo = replyTo;
        if (service == null) {
            pending.add(message);
        } else {
            send(message);
        }
    }

    private void send(Message message) {
        try {
            service.send(message);
        } catch (RemoteException ex) {
            Log.e("TaboolaMonitor", "monitor message " + message.what + " not sent", ex);
        }
    }
}
