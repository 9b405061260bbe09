/*
 * Copies bytes between a FileChannel at a given file offset and an okio Buffer. It loops because
 * transferTo and transferFrom can move fewer bytes than requested.
 */
package app.io;

import java.io.IOException;
import java.nio.channels.FileChannel;

import okio.Buffer;

public final class ChannelTransfer {
    public final FileChannel channel;

    public ChannelTransfer(FileChannel channel) {
        this.channel = channel;
    }

    public void transferToBuffer(long offset, Buffer buffer, long byteCount) throws IOException {
        if (byteCount < 0) throw new IndexOutOfBoundsException();
        while (byteCount > 0L) {
            long bytesTransferred = channel.transferTo(offset, byteCount, buffer);
            // Moves the offset forward and reduces the count by the part already moved. For
            // example, a 10-byte request that moves 6 bytes goes on from offset + 6 with 4 bytes
            // left.
            offset += bytesTransferred;
            byteCount -= bytesTransferred;
        }
    }

    public void transferFromBuffer(long offset, Buffer buffer, long byteCount) throws IOException {
        // A write cannot ask for more than the buffer holds. For example, byteCount 10 with a
        // buffer of size 4 throws before anything is transferred.
        if (byteCount < 0 || byteCount > buffer.size()) throw new IndexOutOfBoundsException();
        while (byteCount > 0L) {
            long bytesTransferred = channel.transferFrom(buffer, offset, byteCount);
            offset += bytesTransferred;
            byteCount -= bytesTransferred;
        }
    }
}
