package com.dortelor.sdk.util;

/**
 * Stores elements in primitive float[] blocks. Values are unboxed on write, so a null element
 * throws NullPointerException, and are boxed again on read.
 */
public class FloatList extends BlockList<Float> {
    @Override
    protected Class getElementClass() {
        return Float.class;
    }

    @Override
    protected Object createBlock(int block_size) {
        return new float[block_size];
    }

    @Override
    protected void setElement(Object block, int index, Object value) {
        ((float[])block)[index] = (Float)value;
    }

    @Override
    protected Float getElement(Object block, int index) {
        return ((float[])block)[index];
    }

    public FloatList() { }

    public void addFloat(float value) {
        add(value);
    }
}
