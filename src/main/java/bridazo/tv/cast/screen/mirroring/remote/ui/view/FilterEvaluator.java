/*
 * Evaluates numeric and string filters against a value and returns a three-state Boolean: true or
 * false for a decided match, and null when the filter or the value cannot be evaluated. Long and
 * numeric-string values become BigDecimal and go through matchDecimal, while text goes through
 * matchString. negate flips a non-null result by a flag. Subclasses supply the filter id and the
 * sequential and session-scoped flags, and the fields hold a key, an index, boolean results and
 * long bounds.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.google.android.gms.internal.measurement.zzbv;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Filter evaluator
 */
public abstract class FilterEvaluator {
    public int index;
    public String key;
    public Boolean boolResult;
    public Boolean boolNegated;
    public Long lowLong;
    public Long highLong;

    public FilterEvaluator(String key, int index) {
        this.key = key;
        this.index = index;
    }

    public abstract int getFilterId();
    public abstract boolean isSequential();
    public abstract boolean isSessionScoped();

    /**
     * XOR with the flag: (true, true) gives false and (false, true) gives true, while flag false
     * returns the value unchanged. A null input stays null, so an undecided result never becomes a
     * decision.
     */
    public static Boolean negate(Boolean bool, boolean flag) {
        if (bool == null) {
            return null;
        }
        return bool.booleanValue() ^ flag;
    }

    /**
     * The long is converted exactly and compared with zero tolerance, so EQUAL here means exact
     * equality.
     */
    public static Boolean matchLong(long value, zzbv.zzd filter) {
        try {
            return matchDecimal(new BigDecimal(value), filter, 0.0d);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Boolean matchNumericString(String value, zzbv.zzd filter) {
        // Text that MeasurementUtils.isNumber rejects, such as "abc", gives null before any
        // BigDecimal is built.
        if (!MeasurementUtils.isNumber(value)) {
            return null;
        }
        try {
            return matchDecimal(new BigDecimal(value), filter, 0.0d);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Boolean matchDecimal(BigDecimal value, zzbv.zzd filter, double tolerance) {
        Preconditions.checkNotNull(filter);
        // Returns null when filter.zza() is false or zzb() is UNKNOWN_COMPARISON_TYPE.
        if (!filter.zza()) {
            return null;
        }
        if (filter.zzb() == zzbv.zzd.zza.UNKNOWN_COMPARISON_TYPE) {
            return null;
        }

        if (filter.zzb() == zzbv.zzd.zza.BETWEEN) {
            // BETWEEN needs zzg and zzi to be true and both zzh and zzj to be numeric. Those two
            // strings become the lower and upper bound.
            if (filter.zzg() == false || filter.zzi() == false || MeasurementUtils.isNumber(filter.zzh()) == false || MeasurementUtils.isNumber(filter.zzj()) == false) {
                return null;
            }
        } else {
            // Every other type needs zze to be true and zzf to be numeric. That string becomes the
            // single comparison value.
            if (!filter.zze() || !MeasurementUtils.isNumber(filter.zzf())) {
                return null;
            }
        }
        zzbv.zzd.zza filterType = filter.zzb();
        BigDecimal lowerBound = null;
        BigDecimal upperBound = null;
        BigDecimal comparisonValue = null;
        if (filter.zzb() == zzbv.zzd.zza.BETWEEN) {
            try {
                lowerBound = new BigDecimal(filter.zzh());
                upperBound = new BigDecimal(filter.zzj());
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            try {
                comparisonValue = new BigDecimal(filter.zzf());
            } catch (NumberFormatException e2) {
                return null;
            }
        }
        if (filterType == zzbv.zzd.zza.BETWEEN) {
            if (lowerBound == null) {
                return null;
            }
        } else if (comparisonValue == null) {
            return null;
        }
        boolean inRange = false;
        switch(filterType) {
            case LESS_THAN:
                // BigDecimal.compareTo returns only -1, 0 or 1, which these equality tests rely
                // on. It also ignores scale, so 1.0 and 1.00 compare as equal.
                return value.compareTo(comparisonValue) == -1;
            case GREATER_THAN:
                return value.compareTo(comparisonValue) == 1;
            case EQUAL:
                // The tolerance test uses open bounds. For c = 10 and tolerance 0.5 the interval
                // is (9, 11), so 9.5 matches but 9 and 11 do not.
                if (tolerance != 0.0d) {
                    // Equal within twice the tolerance on either side
                    return value.compareTo(comparisonValue.subtract(new BigDecimal(tolerance).multiply(new BigDecimal(2)))) == 1
                            && value.compareTo(comparisonValue.add(new BigDecimal(tolerance).multiply(new BigDecimal(2)))) == -1;
                }
                // Without a tolerance, equality ignores scale, so 2 and 2.0 match.
                return value.compareTo(comparisonValue) == 0;
            case BETWEEN:
                // Inclusive at both ends: bounds 1 and 5 accept 1, 3 and 5 but reject 5.01. If the
                // lower bound exceeds the upper bound, nothing matches.
                if (value.compareTo(lowerBound) != -1 && value.compareTo(upperBound) != 1) {
                    inRange = true;
                }
                return Boolean.valueOf(inRange);
            default:
                return null;
        }
    }

    /**
     * Returns null when value is null or when the filter has no usable type or value. Unless the
     * filter is case sensitive, non-regex matching compares upper-case text in the English locale.
     */
    public static Boolean matchString(String value, zzbv.zzf filter, MeasurementLogger logger) {
        Preconditions.checkNotNull(filter);

        if (value == null) {
            return null;
        }
        if (!filter.zza() || (filter.zzb() == zzbv.zzf.zzb.UNKNOWN_MATCH_TYPE)) {
            return null;
        }
        // IN_LIST needs a non-zero zzh count, and every other type needs zzc to be true.
        if (filter.zzb() == zzbv.zzf.zzb.IN_LIST) {
            if (filter.zzh() == 0) {
                return null;
            }
        } else {
            if (!filter.zzc()) {
                return null;
            }
        }

        zzbv.zzf.zzb filterType = filter.zzb();
        boolean caseSensitive = filter.zzf();
        String regexExpression = null;
        // The expected text is upper-cased only for case-insensitive filters that are neither
        // REGEXP nor IN_LIST. A regex keeps its own case and uses pattern flags instead.
        String expectedValue = (caseSensitive
                || filterType == zzbv.zzf.zzb.REGEXP
                || filterType == zzbv.zzf.zzb.IN_LIST)
                ? filter.zzd()
                : filter.zzd().toUpperCase(Locale.ENGLISH);
        List<String> expectedValueList = null;
        // For a case-insensitive filter the list is copied into an unmodifiable upper-cased list.
        // For example, ["Red"] becomes ["RED"], and the value "red" is later upper-cased to "RED",
        // which then matches.
        if (filter.zzh() != 0) {
            expectedValueList = filter.zzg();
            if (!caseSensitive) {
                ArrayList<String> listUpperUnaccented = new ArrayList<String>(expectedValueList.size());
                for (String expectedValueItem : expectedValueList) {
                    listUpperUnaccented.add(expectedValueItem.toUpperCase(Locale.ENGLISH));
                }
                expectedValueList = Collections.unmodifiableList(listUpperUnaccented);
            }
        }
        if (filterType == zzbv.zzf.zzb.REGEXP) {
            regexExpression = expectedValue;
        }
        if (filterType == zzbv.zzf.zzb.IN_LIST) {
            // A non-empty list passes, while a missing or empty list gives null.
            if (expectedValueList != null && expectedValueList.size() != 0) {

            } else {
                return null;
            }
        } else {
            if (expectedValue == null) {
                return null;
            }
        }
        // The value is upper-cased for every case-insensitive type except REGEXP, which handles
        // case through its pattern flags.
        if(!(caseSensitive || filterType == zzbv.zzf.zzb.REGEXP)) {
            value = value.toUpperCase(Locale.ENGLISH);
        }

        switch(filterType){
        case REGEXP:
            // CASE_INSENSITIVE | UNICODE_CASE unless the filter is case sensitive
            int patternFlags = caseSensitive ? 0 : 66;
            try {
                // matches() requires the whole value to match, so the pattern "ab" does not match
                // "xab".
                return Pattern.compile(regexExpression, patternFlags).matcher(value).matches();
            } catch(PatternSyntaxException pse) {
                if(logger != null) {
                    logger.warning.log("Invalid regular expression in REGEXP audience filter. expression", regexExpression);
                }
                // An invalid pattern gives null rather than false, after a warning when a logger
                // is given.
                return null;
            }
        case BEGINS_WITH:
            // Case-insensitive example: the expected "Go" becomes "GO" and the value "google"
            // becomes "GOOGLE", which begins with it.
            return value.startsWith(expectedValue);
        case ENDS_WITH:
            return value.endsWith(expectedValue);
        case PARTIAL:
            return value.contains(expectedValue);
        case EXACT:
            return value.equals(expectedValue);
        case IN_LIST:
            return expectedValueList.contains(value);
        default:
            return null;
        }
    }
}
