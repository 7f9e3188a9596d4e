/*
 * Stores Short values in primitive short[] blocks by supplying the element type, block allocation
 * and per-slot access that BlockList works through.
 */
package com.dortelor.sdk.util;

import java.util.List;

public class ShortList extends BlockList<Short> {
    @Override
    protected Class getElementClass() {
        return Short.class;
    }

    @Override
    protected Object createBlock(int block_size) {
        return new short[block_size];
    }

    public ShortList(List<Short> elements) {
        super(elements);
    }

    /**
     * The value is unboxed, so a null element throws NullPointerException and a non-Short throws
     * ClassCastException.
     */
    @Override
    protected void setElement(Object block, int index, Object value) {
        ((short[])block)[index] = (Short)value;
    }

    @Override
    protected Short getElement(Object block, int index) {
        return ((short[])block)[index];
    }

    public ShortList(List<Short> elements, int block_size) {
        super(elements, block_size);
    }

    public ShortList(int block_size) {
        super(block_size);
    }

    public ShortList() { }
}
