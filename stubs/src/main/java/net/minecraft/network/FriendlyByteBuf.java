// Stand-in for Minecraft's FriendlyByteBuf: a growable byte buffer with length-limited UTF-8
// strings (VarInt length prefix) and UUIDs.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

public class FriendlyByteBuf {
    private byte[] bytes = new byte[64];
    private int writerIndex;
    private int readerIndex;

    /**
     * Checks only the character count, unlike Minecraft, which also caps the UTF-8 bytes at three
     * per allowed character and throws EncoderException.
     */
    public FriendlyByteBuf writeUtf(String text, int maxLength) {
        if (text.length() > maxLength) {
            throw new IllegalArgumentException("String too big (was " + text.length() + " characters, max " + maxLength + ")");
        }
        byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
        writeVarInt(utf8.length);
        writeBytes(utf8);
        return this;
    }

    /**
     * Checks only the decoded length, unlike Minecraft, which first rejects a byte length prefix
     * above three per character and throws DecoderException.
     */
    public String readUtf(int maxLength) {
        int length = readVarInt();
        String text = new String(readBytes(length), StandardCharsets.UTF_8);
        if (text.length() > maxLength) {
            throw new IllegalStateException("The received string length is longer than maximum allowed (" + text.length() + " > " + maxLength + ")");
        }
        return text;
    }

    public FriendlyByteBuf writeUUID(UUID uuid) {
        writeBytes(ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array());
        return this;
    }

    public UUID readUUID() {
        ByteBuffer buffer = ByteBuffer.wrap(readBytes(16));
        return new UUID(buffer.getLong(), buffer.getLong());
    }

    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    private void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            writeBytes(new byte[]{(byte) (value & 0x7F | 0x80)});
            value >>>= 7;
        }
        writeBytes(new byte[]{(byte) value});
    }

    private int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = readBytes(1)[0];
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
            if (shift > 28) throw new IllegalStateException("VarInt too big");
        }
    }

    private void writeBytes(byte[] data) {
        if (writerIndex + data.length > bytes.length) bytes = Arrays.copyOf(bytes, Math.max(bytes.length * 2, writerIndex + data.length));
        System.arraycopy(data, 0, bytes, writerIndex, data.length);
        writerIndex += data.length;
    }

    private byte[] readBytes(int length) {
        if (length > readableBytes()) throw new IndexOutOfBoundsException("Needs " + length + " bytes, " + readableBytes() + " left");
        byte[] data = Arrays.copyOfRange(bytes, readerIndex, readerIndex + length);
        readerIndex += length;
        return data;
    }
}
