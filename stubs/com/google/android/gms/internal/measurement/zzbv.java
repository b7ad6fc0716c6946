// Stand-in for Google Play services' audience filter values (not served), built by constructor.
// Operands are strings; a null operand is one the filter does not have.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class zzbv {
    private zzbv() {
    }

    /** A numeric filter: its comparison type, the value compared with, or the min and max. */
    public static final class zzd {
        public enum zza { UNKNOWN_COMPARISON_TYPE, LESS_THAN, GREATER_THAN, EQUAL, BETWEEN }

        private final zza type;
        private final String value;
        private final String min;
        private final String max;

        public zzd(zza type, String value, String min, String max) {
            this.type = type;
            this.value = value;
            this.min = min;
            this.max = max;
        }

        public boolean zza() {
            return type != null;
        }

        public zza zzb() {
            return type;
        }

        public boolean zze() {
            return value != null;
        }

        public String zzf() {
            return value;
        }

        public boolean zzg() {
            return min != null;
        }

        public String zzh() {
            return min;
        }

        public boolean zzi() {
            return max != null;
        }

        public String zzj() {
            return max;
        }
    }

    /** A string filter: its match type, expression, case sensitivity and list. */
    public static final class zzf {
        public enum zzb { UNKNOWN_MATCH_TYPE, REGEXP, BEGINS_WITH, ENDS_WITH, PARTIAL, EXACT, IN_LIST }

        private final zzb type;
        private final String expression;
        private final boolean caseSensitive;
        private final List<String> list;

        public zzf(zzb type, String expression, boolean caseSensitive, List<String> list) {
            this.type = type;
            this.expression = expression;
            this.caseSensitive = caseSensitive;
            this.list = list;
        }

        public boolean zza() {
            return type != null;
        }

        public zzb zzb() {
            return type;
        }

        public boolean zzc() {
            return expression != null;
        }

        public String zzd() {
            return expression;
        }

        public boolean zzf() {
            return caseSensitive;
        }

        public List<String> zzg() {
            return list;
        }

        public int zzh() {
            return list == null ? 0 : list.size();
        }
    }
}
