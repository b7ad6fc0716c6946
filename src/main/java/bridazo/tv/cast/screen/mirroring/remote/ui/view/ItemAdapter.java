package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public final class ItemAdapter extends ContextElement {

    /**
     * Every adapter instance shares this one diff callback.
     */
    public static final ItemDiffCallback diffCallback = new ItemDiffCallback(null);

    public ItemAdapter() {
        super(diffCallback);
    }

    public static final class ItemDiffCallback implements ElementContext.Key<ItemAdapter> {

        public ItemDiffCallback(ConstructorMarker superConstructorMarker) {
        }
    }

}
