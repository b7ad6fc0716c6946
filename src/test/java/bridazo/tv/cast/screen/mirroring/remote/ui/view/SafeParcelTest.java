/*
 * Round-trips objects in the safe-parcel layout, where an object starts with a header int and a
 * length int and its numbered fields follow up to the declared end. The tests splice an unknown
 * field into a GetServiceRequest, corrupt the declared length, build a version-1 request from an
 * account accessor, read back a versioned sign-in payload and run CertificatesClient against a
 * local Binder. request() fills every field the read-back assertions check.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The safe-parcel format through the service request, the sign-in payload and a certificate check. */
@RunWith(RobolectricTestRunner.class)
public class SafeParcelTest {
    private final Account account = new Account("a@b", "com.google");

    private GetServiceRequest request() {
        GetServiceRequest request = new GetServiceRequest(7);
        request.packageName = "com.example";
        request.scopes = new Scope[]{new Scope("email")};
        request.extras = new Bundle();
        request.extras.putString("k", "v");
        request.account = account;
        request.featureApis = new ApiFeature[]{new ApiFeature("cast", 3)};
        request.extraFlags = 6;
        return request;
    }

    @Test
    public void serviceRequestReadsBackAndSkipsAnUnknownField() {
        Parcel written = Parcel.obtain();
        // The written object begins with its eight-byte header and length; those are skipped when
        // appending, so the copied fields land inside the new header right after field 99.
        request().writeToParcel(written, 0);
        // The same fields after an unknown field 99, in one object.
        Parcel parcel = Parcel.obtain();
        int start = CoroutineUtils.beginObjectHeader(parcel);
        CoroutineUtils.writeInt(parcel, 99, 42);
        parcel.appendFrom(written, 8, written.dataSize() - 8);
        // finishObjectHeader writes the length back at the start, so the declared end covers field
        // 99 and every copied field.
        CoroutineUtils.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);

        GetServiceRequest read = GetServiceRequest.CREATOR.createFromParcel(parcel);
        // Values request() never set, namely version 4, apiVersion and requiresAuth true, are
        // supplied on write or read, while clientApis was never set and reads as null.
        assertEquals(4, read.version);
        assertEquals(7, read.serviceId);
        assertEquals(PlayServicesVersion.VERSION_CODE, read.apiVersion);
        assertEquals("com.example", read.packageName);
        assertEquals("email", read.scopes[0].name);
        assertEquals("v", read.extras.getString("k"));
        assertEquals(account, read.account);
        assertNull(read.clientApis);
        assertEquals("cast", read.featureApis[0].name);
        assertEquals(3, read.featureApis[0].version);
        assertTrue(read.requiresAuth);
        assertEquals(6, read.extraFlags);
        // The reader stops exactly at the parcel's end, so field 99 was skipped by its length
        // rather than ending the read.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }

    @Test
    public void wrongDeclaredLengthFailsAtTheEnd() {
        Parcel parcel = Parcel.obtain();
        request().writeToParcel(parcel, 0);
        // The length int sits at byte 4; shrinking it by 2 moves the declared end before the real
        // end, so the reader runs past it and throws BadParcelableException with an Overread
        // message.
        parcel.setDataPosition(4);
        int size = parcel.readInt();
        parcel.setDataPosition(4);
        parcel.writeInt(size - 2);
        parcel.setDataPosition(0);
        BadParcelableException e = assertThrows(BadParcelableException.class,
                () -> GetServiceRequest.CREATOR.createFromParcel(parcel));
        assertTrue(e.getMessage().startsWith("Overread"));
    }

    @Test
    public void versionOneReadsTheAccountThroughItsAccessor() {
        AccountAccessor.Stub accessor = new AccountAccessor.Stub() {
            @Override
            public Account getAccount() {
                return account;
            }
        };
        // With version 1 the constructor takes the account from the accessor's getAccount; passing
        // null for the remaining arguments leaves callbackBinder null.
        GetServiceRequest request = new GetServiceRequest(1, 7, 0, "p", accessor, null, null, null,
                null, null, false, 0);
        assertEquals(account, request.account);
        assertNull(request.callbackBinder);
    }

    @Test
    public void versionedSignInPayloadReadsBack() {
        Parcel parcel = Parcel.obtain();
        new VersionedPayload(3, new SignInAccountParcel(account, 5, new GoogleSignInAccount("a@b")))
                .writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        VersionedPayload read = VersionedPayload.CREATOR.createFromParcel(parcel);
        assertEquals(3, read.version);
        assertEquals(account, read.payload.account);
        assertEquals(5, read.payload.sessionId);
        assertEquals("a@b", read.payload.signInAccount.email);
    }

    @Test
    public void certificateCheckReturnsTheBindersAnswer() throws Exception {
        String descriptor = "com.google.android.gms.common.internal.IGoogleCertificatesApi";
        boolean[] answer = {true};
        String[] token = {null};
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Only transaction 5 is answered: the binder checks the interface token, records
                // it to show the client sent it, then writes a no-exception header and 1 or 0 from
                // answer.
                if (code != 5) {
                    return false;
                }
                data.enforceInterface(descriptor);
                token[0] = descriptor;
                reply.writeNoException();
                reply.writeInt(answer[0] ? 1 : 0);
                return true;
            }
        };
        CertificatesClient client = new CertificatesClient(remote);
        CertificateQuery query = new CertificateQuery("com.example", new byte[]{1, 2});
        // Any wrapper that yields a Binder suffices; flipping answer to false shows the result is
        // the binder's reply rather than a constant.
        ObjectWrapper wrapper = Binder::new;
        assertTrue(client.checkCertificate(query, wrapper));
        assertEquals(descriptor, token[0]);
        answer[0] = false;
        assertFalse(client.checkCertificate(query, wrapper));
    }
}
