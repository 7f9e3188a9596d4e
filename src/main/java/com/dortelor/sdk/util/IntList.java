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
}
