package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.concurrent.Callable;

public final class RemoteQueryTask implements Callable {
    public final RequestSource owner;
    public final String arg1;
    public final String arg2;
    public final String arg3;

    public RemoteQueryTask(RequestSource requestSource, String str, String str2, String str3) {
        this.owner = requestSource;
        this.arg1 = str;
        this.arg2 = str2;
        this.arg3 = str3;
    }

    @Override
    public final Object call() {
        // Initialization comes first so the database exists; the three arguments go to query in
        // their order.
        owner.store.ensureInitialized();
        return owner.store.getDatabase().query(arg1, arg2, arg3);
    }
}
