/*
 * Waits for a lifecycle owner to resume and then, if f.a returns true for the application context,
 * passes the stored start intent to the service's b method. A null intent is reported through c.b
 * instead, and any exception from the start is logged rather than thrown.
 */
package io.nn.lp.service;

import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.nn.lpop.c;
import io.nn.lpop.f;

class LoopopService$1 implements DefaultLifecycleObserver {
    public final LoopopService service;
    public final Intent intent;

    public LoopopService$1(LoopopService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override // DefaultLifecycleObserver
    public final void onResume(LifecycleOwner owner) {
        // This check runs on every resume, so b can be called again each time the owner resumes
        // while f.a stays true.
        if (f.a(this.service.getApplicationContext())) {
            try {
                if (this.intent == null) {
                    c.b("LoopopService", "Service start intent is null");
                } else {
                    this.service.b(this.intent);
                }
            } catch (Exception e) {
                // Catching here stops a failed start from reaching the code that called onResume.
                Log.e("LoopopService", "Failed to start because of " + e.getClass() + ": " + e.getMessage());
            }
        }
    }

    /**
     * The other five callbacks are empty, so only onResume does any work.
     */
    @Override // DefaultLifecycleObserver
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override // DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override // DefaultLifecycleObserver
    public final void onPause(LifecycleOwner owner) {
    }

    @Override // DefaultLifecycleObserver
    public final void onStart(LifecycleOwner owner) {
    }

    @Override // DefaultLifecycleObserver
    public final void onStop(LifecycleOwner owner) {
    }
}
