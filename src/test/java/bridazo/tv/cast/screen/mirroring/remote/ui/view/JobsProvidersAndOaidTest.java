/*
 * Groups small checks on support types: coroutine job nodes and context keys, lazily built id
 * lists, a load-more retry click, cached and reflective providers, and two device-id readers. One
 * reader works over a Binder and the other through a content provider. The crash-file codec and
 * the purchase mapper are covered too. The OAID helper's static initialized flag is the only
 * shared state changed by hand, and it is reset in a finally block.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Parcel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.uc.crashsdk.a.CrashFileCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** Job handles, context keys, lazy lists, providers, OAID readers, the crash codec and the purchase mapper. */
@RunWith(RobolectricTestRunner.class)
public class JobsProvidersAndOaidTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void jobNodeLeavesItsJobOnDispose() {
        JobSupport job = new JobSupport();
        AbstractJobNode<JobSupport> node = new AbstractJobNode<JobSupport>(job) {
        };
        // The node is added to the job's list by hand, so dispose is checked on its own: it must
        // take the node back out.
        job.list.nodes.add(node);
        node.dispose();
        assertFalse(job.list.nodes.contains(node));
        assertEquals("Removed[" + node + "]", new RemovedEvent(node).toString());
        // NonDisposableHandle returns false from childCancelled, even with a null cause.
        assertFalse(NonDisposableHandle.INSTANCE.childCancelled(null));
    }

    @Test
    public void contextKeysFindAndCastElements() {
        MarkerContextElement element = new MarkerContextElement();
        // Adding an element to the empty context and looking it up by its key returns that same
        // instance.
        assertSame(element, EmptyCoroutineContext.INSTANCE.plus(element).get(MarkerContextElement.Key));

        // The key is built on BaseDispatcher.Key with a cast function. Its baseKey resolves to
        // ContinuationInterceptor.Key, and safeCast returns the element when it is a
        // CloseableDispatcher and null otherwise.
        SafeCastKey<BaseDispatcher, CloseableDispatcher> key =
                new SafeCastKey<BaseDispatcher, CloseableDispatcher>(BaseDispatcher.Key, DispatcherCast.INSTANCE) {
                };
        assertSame(ContinuationInterceptor.Key, key.baseKey);
        CloseableDispatcher holder = new CloseableDispatcher() {
            @Override
            public void dispatch(CoroutineContext context, Runnable block) {
                block.run();
            }

            @Override
            public void close() {
            }
        };
        assertSame(holder, key.safeCast.invoke(holder));
        assertNull(key.safeCast.invoke(element));
    }

    @Test
    public void lazyListsAndTheLoadMoreClick() {
        ItemViewProvider<String> provider = new ItemViewProvider<String>() {
            @Override
            public int getLayoutResId() {
                return 0;
            }

            @Override
            public void convert(BaseViewHolder helper, String item) {
            }
        };
        // ids is lazy: the first getValue builds an empty ArrayList, and later calls return that
        // same list. pendingIds is a separate list.
        Object ids = provider.ids.getValue();
        assertEquals(new ArrayList<>(), ids);
        assertSame(ids, provider.ids.getValue());
        assertNotSame(ids, provider.pendingIds.getValue());

        BaseQuickAdapter<String, BaseViewHolder> adapter =
                new BaseQuickAdapter<String, BaseViewHolder>(0, new ArrayList<>(Collections.singletonList("a"))) {
                    @Override
                    protected void convert(BaseViewHolder holder, String item) {
                    }
                };
        BaseLoadMoreModule module = new BaseLoadMoreModule(adapter);
        int[] loads = {0};
        module.setOnLoadMoreListener(() -> loads[0]++);
        // The failed state is what lets a click retry. The first click moves the module to Loading
        // and calls the listener once; a second click while loading changes nothing, so the load
        // count stays at 1.
        module.loadMoreFail();
        ActionClickListener listener = new ActionClickListener(module);
        listener.onClick(null);
        assertEquals(LoadMoreStatus.Loading, module.getLoadMoreStatus());
        listener.onClick(null);
        assertEquals(LoadMoreStatus.Loading, module.getLoadMoreStatus());
        assertEquals(1, loads[0]);
    }

    @Test
    public void providersCacheNamesAndInstantiate() throws Exception {
        int[] calls = {0};
        // The factory returns null yet runs only once, so the provider caches a null result as
        // well instead of treating it as not yet computed.
        DoubleCheckProvider<String> cached = new DoubleCheckProvider<>(() -> {
            calls[0]++;
            return null;
        });
        assertNull(cached.get());
        assertNull(cached.get());
        assertEquals(1, calls[0]);

        // The message lists the cycle's classes in the order given.
        List<Dependency<?>> cycle = Arrays.asList(new Dependency<>(String.class), new Dependency<>(Integer.class));
        assertEquals("Dependency cycle detected: [java.lang.String, java.lang.Integer]",
                new CircularDependencyException(cycle).getMessage());

        // Wraps Array.newInstance with a fixed length of 3, so passing String.class yields a
        // three-element String array. Passing an interface such as Runnable throws
        // UnsupportedOperationException.
        ReflectiveInvoker invoker = new ReflectiveInvoker(
                Array.class.getMethod("newInstance", Class.class, int.class), 3);
        assertArrayEquals(new String[3], (Object[]) invoker.newInstance((Class<Object>) (Class<?>) String.class));
        try {
            invoker.newInstance(Runnable.class);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void openIdServiceAnswersOverItsBinder() throws Exception {
        List<String> seen = new ArrayList<>();
        // Plays the remote id service: it checks the interface token, then records the first and
        // third request strings, which the assertion shows are the package name and the id kind.
        // It answers with a string only for transaction code 1.
        Binder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.heytap.openid.IOpenID");
                seen.add(data.readString());
                data.readString();
                seen.add(data.readString());
                reply.writeNoException();
                reply.writeString(code == 1 ? "OUID-1" : null);
                return true;
            }
        };
        OaidServiceConnector connector = new OaidServiceConnector();
        connector.service = OpenIdService.Stub.asInterface(binder);
        assertEquals("OUID-1", connector.getIdentifier(context, "OUID"));
        assertEquals(Arrays.asList(context.getPackageName(), "OUID"), seen);

        // Before init, the helper throws with a fixed message. With initialized set by hand it
        // goes further and throws IllegalStateException. The flag is restored in finally so later
        // tests see the helper uninitialized.
        try {
            LevelLogger.OaidHelper.getOuid(context);
            fail();
        } catch (RuntimeException e) {
            assertEquals("SDK Need Init First!", e.getMessage());
        }
        LevelLogger.OaidHelper.initialized = true;
        try {
            LevelLogger.OaidHelper.getOuid(context);
            fail();
        } catch (IllegalStateException expected) {
        } finally {
            LevelLogger.OaidHelper.initialized = false;
        }
    }

    /**
     * A minimal provider whose query always returns one row in a single value column; every write
     * method does nothing.
     */
    public static class IdProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
            cursor.addRow(new Object[]{"OAID-9"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void oaidComesFromTheIdProviderWithOneObserver() {
        // Registers the provider under the authority the helper queries. Two reads must return the
        // same id and leave exactly one content observer on the OAID uri, so repeated reads do not
        // stack observers.
        Robolectric.setupContentProvider(IdProvider.class, "com.vivo.vms.IdProvider");
        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        assertEquals("OAID-9", LevelLogger.OaidHelper.getOaid(context));
        assertEquals("OAID-9", LevelLogger.OaidHelper.getOaid(context));
        assertEquals(1, shadowOf(context.getContentResolver()).getContentObservers(uri).size());
    }

    @Test
    public void crashFilesRoundTripAndGzip() throws Exception {
        String path = new File(context.getCacheDir(), "crash.log").getPath();
        // Writes an encoded file and reads it back; the trailing newline is gone after the read.
        assertTrue(CrashFileCodec.writeEncodedFile(path, "hello\n"));
        assertEquals("hello", CrashFileCodec.readEncodedFile(path));
        byte[] data = Files.readAllBytes(new File(path).toPath());
        // Flipping the lowest bit of the last byte makes the read return null.
        data[data.length - 1] ^= 1;
        Files.write(new File(path).toPath(), data);
        assertNull(CrashFileCodec.readEncodedFile(path));

        // With the flag true, the file is gzipped to path plus .gz and that path is returned; the
        // archive holds the altered bytes as stored. With the flag false, the original path comes
        // back.
        assertEquals(path + ".gz", CrashFileCodec.gzipFile(path, ".gz", true));
        try (GZIPInputStream in = new GZIPInputStream(new FileInputStream(path + ".gz"))) {
            assertArrayEquals(data, in.readAllBytes());
        }
        assertEquals(path, CrashFileCodec.gzipFile(path, ".gz", false));
        // A three-element int array as the second argument makes encode return null.
        assertNull(CrashFileCodec.encode(data, new int[3]));
    }

    @Test
    public void purchaseMapperCompletesWithNullAndRefusesOtherInput() {
        // Any UpdateHandler.Response maps to an already successful task with a null result. Input
        // of another type fails with ClassCastException.
        ResultTask task = PurchaseMapper.INSTANCE.apply(new UpdateHandler.Response());
        assertTrue(task.isSuccessful());
        assertNull(task.getResult());
        try {
            PurchaseMapper.INSTANCE.apply("x");
            fail();
        } catch (ClassCastException expected) {
        }
    }
}
