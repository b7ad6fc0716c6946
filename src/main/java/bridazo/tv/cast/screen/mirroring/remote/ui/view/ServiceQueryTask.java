package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.concurrent.Callable;

public final class ServiceQueryTask implements Callable {
  public final RequestSource owner;
  public final AppMetadata request;
  public final String name;
  public final String path;

  public ServiceQueryTask(RequestSource owner, AppMetadata request, String name,
          String path) {
    this.owner = owner;
    this.request = request;
    this.name = name;
    this.path = path;
  }

  /**
   * ensureInitialized runs before getDatabase, and the query uses the request's appId with name and
   * path.
   */
  @Override
  public final Object call() {
    this.owner.store.ensureInitialized();
    return owner.store.getDatabase().query(request.appId, name, path);
  }
}
