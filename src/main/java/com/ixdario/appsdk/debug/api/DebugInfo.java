/*
 * Holds one debug record: a name, a label, start and end times, a duration, a size, an offset and
 * a count, each stored and read through plain accessors. Every setter stores its value on its own.
 * Duration is never derived from the start and end times, so callers must keep these three
 * consistent themselves.
 */
package com.ixdario.appsdk.debug.api;

public class DebugInfo {
    /**
     * The name of the debug info
     */
    private String name;
    /**
     * The label is used to intuitionistically reflect the point of the debug item.
     */
    private String label;

    private long startTime;

    private long endTime;
    /**
     * The duration of the event.
     */
    private long duration;

    /**
     * Size, offset and count stay zero unless set, the same as the time fields.
     */
    private long size;

    private long offset;

    private long count;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }


    public long getCount() {
        return count;
    }

    public long getSize() {
        return size;
    }

    public long getOffset() {
        return offset;
    }

    public long getDuration() {
        return duration;
    }

    public String getLabel() {
        return label;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
