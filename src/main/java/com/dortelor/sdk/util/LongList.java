package com.dortelor.sdk.util;

/**
 * Stores elements in primitive long[] blocks. Values are unboxed on write, so a null element
 * throws NullPointerException, and are boxed again on read.
 */
public class LongList extends BlockList<Long> {
    @Override
    protected Class getElementClass() {
        return Long.class;
    }

    @Override
    protected Object createBlock(int block_size) {
        return new long[block_size];
    }

    @Override
    protected void setElement(Object block, int index, Object value) {
        ((long[])block)[index] = (Long)value;
    }

    @Override
    protected Long getElement(Object block, int index) {
        return ((long[])block)[index];
    }

    public LongList() { }

    public void addLong(long value) {
        add(value);
    }

    public long getLong(int index) {
        return get(index);
    }

    /**
     * The mean of the elements, rounded to the nearest long; 0 for an empty list.
     */
    public long aggregate() {
        if (isEmpty()) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < size(); i++) {
            sum += getLong(i);
        }
        return Math.round(sum / size());
    }
}
