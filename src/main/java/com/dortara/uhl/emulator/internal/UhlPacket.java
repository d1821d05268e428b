package com.dortara.uhl.emulator.internal;

/**
 * UHL packet representation.
 *
 * Holds the packet data together with its offset, length, stride,
 * channel number and mode.
 */
public final class UhlPacket {

    /**
     * The array is stored by reference, not copied. Changes made by the caller through its own
     * reference are seen by this packet.
     */
    private byte[] data;
    private int offset;
    private int length;
    private int stride;
    private int channel;
    private int mode;

    /**
     * Creates a packet with all parameters
     */
    public UhlPacket(byte[] data, int offset, int length, int stride, int channel, int mode) {
        this.data = data;
        this.offset = offset;
        this.length = length;
        this.stride = stride;
        this.channel = channel;
        this.mode = mode;
    }

    /**
     * Sets the packet data
     */
    public final void setData(byte[] data) {
        this.data = data;
    }

    public final byte[] getData() { return data; }
    public final int getOffset() { return offset; }
    public final int getLength() { return length; }
    public final int getStride() { return stride; }
    public final int getChannel() { return channel; }
    public final int getMode() { return mode; }

    /**
     * Sets the offset
     */
    private void setOffset(int offset) {
        this.offset = offset;

    }

    /**
     * Sets the length
     */
    private void setLength(int length) {
        this.length = length;

    }

    /**
     * Sets the stride
     */
    private void setStride(int stride) {
        this.stride = stride;

    }

    /**
     * Sets the channel number
     */
    private void setChannel(int channel) {
        this.channel = channel;

    }

    /**
     * Sets the mode
     */
    private void setMode(int mode) {
        this.mode = mode;

    }
}
