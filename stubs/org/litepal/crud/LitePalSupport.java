// Small working replacement for LitePal (not served): a bean that is kept in SQLite, one table a
// class, one column a public field. See org.litepal.LitePal.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    /** Inserts the bean, or updates its row when it is saved already. */
    public boolean save() {
        // This can throw, for example before initialize, unlike LitePal's save, which catches any
        // error and returns false.
        return LitePal.save(this);
    }
}
