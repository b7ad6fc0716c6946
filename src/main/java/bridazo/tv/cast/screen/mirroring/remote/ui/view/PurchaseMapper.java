package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Accepts an update response and completes with a null result. */
public final class PurchaseMapper implements ResultTransform {
    public static final PurchaseMapper INSTANCE = new PurchaseMapper();

    @Override
    public ResultTask apply(Object obj) {
        // The value is never read, but the cast fails on input of any other type.
        final UpdateHandler.Response input = (UpdateHandler.Response) obj;
        return PrefUtils.completedTask(null);
    }
}
