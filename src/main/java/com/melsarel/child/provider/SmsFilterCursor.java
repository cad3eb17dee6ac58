/*
 * Wraps one integer in a read-only cursor of exactly one row and one column named "mark", so that
 * one value can be returned wherever a Cursor is expected. The column index is ignored by every
 * getter.
 */
package com.melsarel.child.provider;

import android.database.AbstractCursor;

/**
 * Title: SmsFilterCursor<br>
 * Description: 短信所有过滤类型均用这个
 */
public class SmsFilterCursor extends AbstractCursor {

    /**
     * The only data the cursor carries; it is fixed at construction because no setter exists.
     */
    private int mark = 0;
    
    public SmsFilterCursor(int mark) {
        this.mark = mark;
    }
    
    /* (non-Javadoc)
     * @see android.database.AbstractCursor#getCount()
     */
    @Override
    public int getCount() {
        // Always one row, so a caller that moves to the first position finds the mark there.
        return 1;
    }

    /* (non-Javadoc)
     * @see android.database.AbstractCursor#getColumnNames()
     */
    @Override
    public String[] getColumnNames() {
        String[] columnNames = {"mark"};
        return columnNames;
    }

    /* (non-Javadoc)
     * @see android.database.AbstractCursor#getString(int)
     */
    @Override
    public String getString(int column) {
        // Gives the mark as text; for example a mark of 5 reads back as "5".
        return String.valueOf(mark);
    }

    /* (non-Javadoc)
     * @see android.database.AbstractCursor#getShort(int)
     */
    @Override
    public short getShort(int column) {
        // Returns 0 whatever the mark is, unlike the other numeric getters, which widen the mark.
        return 0;
    }

    /* (non-Javadoc)
     * @see android.database.AbstractCursor#getInt(int)
     */
    @Override
    public int getInt(int column) {
        return mark;
    }

    /* (non-Javadoc)
     * @see android.database.AbstractCursor#getLong(int)
     */
    @Override
    public long getLong(int column) {
        return mark;
    }

    /* (non-Javadoc)
     * @see android.database.AbstractCursor#getFloat(int)
     */
    @Override
    public float getFloat(int column) {
        return mark;
    }

    /* (non-Javadoc)
     * @see android.database.AbstractCursor#getDouble(int)
     */
    @Override
    public double getDouble(int column) {
        return mark;
    }

    /* (non-Javadoc)
     * @see android.database.AbstractCursor#isNull(int)
     */
    @Override
    public boolean isNull(int column) {
        // The mark is a primitive int, so the single cell is never reported as null.
        return false;
    }

}
