/*
 * Checks FilterEvaluator's numeric and string matching against filters built from zzd and zzf.
 * Numeric checks go through matchDecimal with a tolerance. String checks go through matchString,
 * with a MeasurementLogger passed only where a warning is expected; that warning is then read back
 * from ShadowLog.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.google.android.gms.internal.measurement.zzbv;
import com.google.android.gms.internal.measurement.zzbv.zzd;
import com.google.android.gms.internal.measurement.zzbv.zzf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.math.BigDecimal;
import java.util.Collections;

/** Audience filters on numbers and strings. */
@RunWith(RobolectricTestRunner.class)
public class FilterEvaluatorTest {
    /**
     * Parses the value as a BigDecimal, so inputs like 10.01 are compared exactly rather than as
     * doubles.
     */
    private static Boolean decimal(String value, zzd filter, double tolerance) {
        return FilterEvaluator.matchDecimal(new BigDecimal(value), filter, tolerance);
    }

    @Test
    public void decimalRangesIncludeBothEndsAndEqualityUsesTheTolerance() {
        // Both ends, 5 and 10, match, but 10.01 just past the top does not.
        zzd between = new zzd(zzd.zza.BETWEEN, null, "5", "10");
        assertTrue(decimal("5", between, 0));
        assertTrue(decimal("10", between, 0));
        assertFalse(decimal("10.01", between, 0));
        zzd equal = new zzd(zzd.zza.EQUAL, "10", null, null);
        // Against 10 with tolerance 0.5, 9.1 matches while 9 does not. A non-numeric target such
        // as abc gives null rather than false.
        assertTrue(decimal("9.1", equal, 0.5));
        assertFalse(decimal("9", equal, 0.5));
        assertNull(decimal("9", new zzd(zzd.zza.EQUAL, "abc", null, null), 0));
    }

    @Test
    public void stringsMatchByRegexAndListIgnoringCaseUnlessCaseSensitive() {
        zzf regex = new zzf(zzf.zzb.REGEXP, "a.c", false, null);
        // The pattern must match the whole string. ABC matches a.c when case is ignored, xabc does
        // not, and with the case-sensitive flag ABC fails.
        assertTrue(FilterEvaluator.matchString("ABC", regex, null));
        assertFalse(FilterEvaluator.matchString("xabc", regex, null));
        assertFalse(FilterEvaluator.matchString("ABC", new zzf(zzf.zzb.REGEXP, "a.c", true, null), null));
        zzf list = new zzf(zzf.zzb.IN_LIST, null, false, Collections.singletonList("foo"));
        assertTrue(FilterEvaluator.matchString("Foo", list, null));

        // An invalid pattern gives null and logs a warning under the logger's tag.
        assertNull(FilterEvaluator.matchString("a", new zzf(zzbv.zzf.zzb.REGEXP, "(", false, null),
                new MeasurementLogger()));
        ShadowLog.LogItem warning = ShadowLog.getLogsForTag(MeasurementLogger.Level.TAG).get(0);
        assertEquals(Log.WARN, warning.type);
        assertTrue(warning.msg.contains("Invalid regular expression"));
    }
}
