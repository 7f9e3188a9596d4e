package com.dortelor.sdk.util;

/**
 * Stores elements in primitive int[] blocks. Values are unboxed on write, so a null element
 * throws NullPointerException, and are boxed again on read.
 */
public class IntList extends BlockList<Integer> {
    @Override
    protected Class getElementClass() {
        return Integer.class;
    }

    @Override
    protected Object createBlock(int block_size) {
        return new int[block_size];
    }

    @Override
    protected void setElement(Object block, int index, Object value) {
        ((int[])block)[index] = (Integer)value;
    }

    @Override
    protected Integer getElement(Object block, int index) {
        return ((int[])block)[index];
    }

    public IntList() { }

    public void addInt(int value) {
        add(value);
    }

    public int getInt(int index) {
        return get(index);
    }

    /**
     * The mean of the elements, rounded to the nearest int; 0 for an empty list.
     */
    public int aggregate() {
        if (isEmpty()) {
            return 0;
        }
        long sum = 0;
        for (int i = 0; i < size(); i++) {
            sum += getInt(i);
        }
        return (int) Math.round(sum / (double) size());
    }
}
