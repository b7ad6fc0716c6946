/*
 * Runs a configuration fetch for the current session and hands the result to a thread waiting on
 * the shared AtomicReference's monitor.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.concurrent.atomic.AtomicReference;

public final class ConfigFetchTask implements Runnable {
  public final SessionManager holder;
  public final AtomicReference result;

  public ConfigFetchTask(SessionManager sessionMngr, AtomicReference atomicRef) {
    this.holder = sessionMngr;
    this.result = atomicRef;
  }

  @Override
  public final void run() {
    synchronized (this.result) {
      try {
        ConfigService configService = this.holder.manager.configService;
        Session session = this.holder.currentSession();
        session.refresh();
        this.result.set(configService.fetch(session.token, FeatureFlags.CONFIG_FETCH_FLAG));
      } finally {
        // The notify sits in finally so the waiter still wakes when refresh or fetch throws, and
        // in that case the reference is left unchanged.
        this.result.notify();
      }
    }
  }
}
