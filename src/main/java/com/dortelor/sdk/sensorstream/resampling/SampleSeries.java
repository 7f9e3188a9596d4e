/*
 * Stores sensor readings as four parallel lists, holding one timestamp and one x, y and z integer
 * per sample, tagged with a sensor type byte. The getters return the live lists, which
 * SensorResampler writes into directly, so every list must be kept the same length.
 */
package com.dortelor.sdk.sensorstream.resampling;

import com.dortelor.sdk.util.IntList;
import com.dortelor.sdk.util.LongList;

import java.util.List;

public class SampleSeries {

    private final LongList timestamps;
    private final IntList xValues;
    private final IntList yValues;
    private final IntList zValues;
    private byte type;

    /**
     * Leaves type at 0 until setType is called.
     */
    SampleSeries() {
        this.timestamps = new LongList();
        this.xValues = new IntList();
        this.yValues = new IntList();
        this.zValues = new IntList();
    }

    /**
     * values must hold at least three lists, which are read as x, y and z by index; any extra
     * lists are ignored.
     */
    public void append(LongList timestamps, List<List<Integer>> values) {
        this.timestamps.addAll(timestamps);
        this.xValues.addAll(values.get(0));
        this.yValues.addAll(values.get(1));
        this.zValues.addAll(values.get(2));
    }

    public LongList getTimestamps() {
        return timestamps;
    }

    public byte getType() {
        return type;
    }

    public IntList getXValues() {
        return xValues;
    }

    public IntList getYValues() {
        return yValues;
    }

    public IntList getZValues() {
        return zValues;
    }

    public boolean isEmpty() {
        return this.timestamps.isEmpty();
    }

    /**
     * Counts samples by timestamps only, relying on the lists staying aligned.
     */
    public int size() {
        return this.timestamps.size();
    }

    void appendSeries(SampleSeries src) {
        this.timestamps.addAll(src.getTimestamps());
        this.xValues.addAll(src.getXValues());
        this.yValues.addAll(src.getYValues());
        this.zValues.addAll(src.getZValues());
    }

    public SampleSeries(byte type) {
        this();
        this.type = type;
    }

    void clear() {
        this.timestamps.clear();
        this.xValues.clear();
        this.yValues.clear();
        this.zValues.clear();
    }

    public void setType(byte type) {
        this.type = type;
    }
}
