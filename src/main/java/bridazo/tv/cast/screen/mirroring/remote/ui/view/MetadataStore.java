package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.List;

/**
 * Stores records, accounts and sessions. Records are saved or updated per store and profile.
 */
public interface MetadataStore {
    RecordStore getPrimaryStore();

    Credentials createCredentials(boolean useCache);

    void saveRecords(RecordStore store, List<DataRecord> records, String profile);

    void updateRecords(RecordStore store, List<DataRecord> records, String profile);

    AccountInfo getDefaultAccount();

    AccountInfo getAccount(String accountId);

    AccountInfo getAccountWithSuffix(AccountInfo account, String suffix);

    SessionRecord loadSession(String sessionId);

    void removeSession(SessionRecord session);

    void setSessionState(SessionRecord session, boolean state);

    DataRecord findRecord(String recordId);
}
