/*
 * Three small checks: ResultTask's listener dispatch, DynamiteLoader's choice between a local and
 * a remote module version, and ReportLog's registration into DedupLogSink's static seen-message
 * set. Listeners run on a direct executor, so their effects are visible as soon as dispatch
 * returns.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

/** Task completion listeners, module version choice and the report log. */
@RunWith(RobolectricTestRunner.class)
public class TaskListenersModuleAndReportLogTest {
    /**
     * Runs each listener on the calling thread, so no waiting is needed.
     */
    private static final Executor DIRECT = Runnable::run;

    @Test
    public void listenersHearASuccessfulTaskOnceInOrderAndAFailedOneNever() {
        List<String> heard = new ArrayList<>();
        ResultTask<String> task = new ResultTask<>();
        for (String name : new String[]{"a", "b", "c"}) {
            task.dispatcher.addListener(new TaskCompletionListener<>(DIRECT, r -> heard.add(name + r)));
        }
        task.setResult("!");
        // Listeners fire in the order they were added, once each, giving a!, b!, c!.
        task.dispatcher.drainListeners(task);
        assertEquals(Arrays.asList("a!", "b!", "c!"), heard);

        ResultTask<String> failed = new ResultTask<>();
        failed.dispatcher.addListener(new TaskCompletionListener<>(DIRECT, r -> heard.add("failed")));
        List<Task<String>> completed = new ArrayList<>();
        failed.dispatcher.addListener(new TaskCompletionDispatcher<>(DIRECT, completed::add));
        // After a failure the success listener adds nothing, leaving three entries, while the
        // TaskCompletionDispatcher receives the failed task itself.
        failed.setException(new Exception("no"));
        assertEquals(3, heard.size());
        assertEquals(1, completed.size());
        assertSame(failed, completed.get(0));
    }

    /**
     * Returns the selection and how many times the remote version was asked for; b supplies the
     * local version and a the remote one.
     */
    private static int[] select(int local, int remote) {
        int[] remoteAsked = {0};
        DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteLoader().selectModule(
                RuntimeEnvironment.getApplication(), "module", new DynamiteModule.VersionPolicy.IVersions() {
                    @Override
                    public int b(Context context, String moduleId) {
                        return local;
                    }

                    @Override
                    public int a(Context context, String moduleId, boolean forceStaging) {
                        remoteAsked[0]++;
                        return remote;
                    }
                });
        return new int[]{result.selection, remoteAsked[0]};
    }

    @Test
    public void localModuleWinsElseANonZeroRemoteOne() {
        // Local 3 gives selection -1 without asking the remote; local 0 asks the remote once and
        // selects 1 when it is 5, or 0 when it is also 0.
        assertEquals(Arrays.toString(new int[]{-1, 0}), Arrays.toString(select(3, 7)));
        assertEquals(Arrays.toString(new int[]{1, 1}), Arrays.toString(select(0, 5)));
        assertEquals(Arrays.toString(new int[]{0, 1}), Arrays.toString(select(0, 0)));
    }

    @Test
    public void reportLogKeepsEachIdentifierOnce() {
        // seenMessages is static and shared across tests, so the count is taken relative to its
        // size at the start; registering the same identifier twice adds it once.
        int before = DedupLogSink.seenMessages.size();
        ReportLog.register("report-once");
        ReportLog.register("report-once");
        assertEquals(before + 1, DedupLogSink.seenMessages.size());
        ReportLog.registerWithCause("report-cause", new Exception());
        assertTrue(DedupLogSink.seenMessages.contains("report-cause"));
    }
}
