package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.List;

/**
 * Stores records, accounts and sessions. Records are saved or updated per store and profile.
 */
public interface MetadataStore {
    Device getPrimaryStore();

    UserInfo createCredentials(boolean useCache);

    void saveRecords(Device store, List<Service> records, String profile);

    void updateRecords(Device store, List<Service> records, String profile);

    ServiceExchangeResult getDefaultAccount();

    ServiceExchangeResult getAccount(String accountId);

    ServiceExchangeResult getAccountWithSuffix(ServiceExchangeResult account, String suffix);

    SessionState loadSession(String sessionId);

    void removeSession(SessionState session);

    void setSessionState(SessionState session, boolean state);

    Service findRecord(String recordId);
}
