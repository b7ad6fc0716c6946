/*
 * Gives access to a HashServicesStore through a single getter.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Gives the store of hash services. */
public interface HashServicesStoreProvider {
    HashServicesStore getHashServicesStore();
}
