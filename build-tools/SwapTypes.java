/*
 * Trades the attr and anim type ids everywhere they occur in a build's resources. main copies the
 * apk entry by entry into a sibling .tmp zip, patching resources.arsc through swapTable and binary
 * XML through swapXml, then moves the copy over the original. After that, each remaining argument
 * is edited as plain text. swapTable finds the package chunks, and swapPackage reorders the type
 * names and flips the type ids. Both it and swapXml hand raw word ranges to swapWords.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Build glue: aapt v1 always gives attr the type id 0x01, while the code's literals want anim there
 * (and attr at 0x04). The resources are compiled with anim pinned at 0x04; this swaps the two type
 * ids in the apk (resources.arsc and every binary XML), in R.txt and in the R.java files.
 * Usage: java SwapTypes.java resources.ap_ R.txt R.java...
 */
public class SwapTypes {
    /**
     * These are the high 16 bits of a resource id: package 0x7f with type 0x01 or 0x04. For
     * example, 0x7f010002 has the high half 0x7f01, which equals A.
     */
    static final int A = 0x7f01, B = 0x7f04;

    public static void main(String[] args) throws IOException {
        Path apk = Path.of(args[0]);
        // Writing to a sibling file keeps the apk intact until the move at the end. An exception
        // before then leaves the original unchanged.
        Path out = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipFile zip = new ZipFile(apk.toFile());
             ZipOutputStream zos = new ZipOutputStream(Files.newOutputStream(out))) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                byte[] data;
                try (InputStream in = zip.getInputStream(e)) {
                    data = in.readAllBytes();
                }
                // Patching happens in place on data, before the entry is written out.
                if (e.getName().equals("resources.arsc")) {
                    swapTable(data);
                } else if (e.getName().endsWith(".xml") && data.length > 8 && data[0] == 3 && data[1] == 0) {
                    swapXml(data);
                }
                // A fresh entry is needed because the old one carries the CRC of the unpatched
                // bytes. Only the name and the method are kept.
                ZipEntry n = new ZipEntry(e.getName());
                n.setMethod(e.getMethod());
                // ZipOutputStream requires the size, compressed size and CRC up front for STORED
                // entries. Deflated entries get theirs computed while they are written.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    n.setSize(data.length);
                    n.setCompressedSize(data.length);
                    n.setCrc(crc.getValue());
                }
                zos.putNextEntry(n);
                zos.write(data);
                zos.closeEntry();
            }
        }
        // REPLACE_EXISTING lets the copy overwrite the apk it was read from, which the try block
        // has already closed.
        Files.move(out, apk, StandardCopyOption.REPLACE_EXISTING);
        for (int i = 1; i < args.length; i++) {
            Path p = Path.of(args[i]);
            String s = Files.readString(p, StandardCharsets.UTF_8);
            // A placeholder keeps the second replace from undoing the first. For example,
            // 0x7f010005 becomes 0x7fXX0005 and then 0x7f040005, while 0x7f040002 becomes
            // 0x7f010002 in the middle step.
            s = s.replace("0x7f01", "0x7fXX").replace("0x7f04", "0x7f01").replace("0x7fXX", "0x7f04");
            Files.writeString(p, s, StandardCharsets.UTF_8);
        }
    }

    /** Swaps 0x7f01xxxx and 0x7f04xxxx in every aligned word from start to end. */
    static void swapWords(ByteBuffer b, int start, int end) {
        // Steps in whole words from start; a tail of fewer than 4 bytes is left alone.
        for (int i = start; i + 4 <= end; i += 4) {
            int v = b.getInt(i);
            // The >>> shift keeps the high half unsigned. For example, v = 0x7f040010 gives hi =
            // 0x7f04, which equals B, so v becomes 0x7f010010.
            int hi = v >>> 16;
            if (hi == A) b.putInt(i, (B << 16) | (v & 0xffff));
            else if (hi == B) b.putInt(i, (A << 16) | (v & 0xffff));
        }
    }

    static void swapXml(byte[] data) {
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // Children start after the outer chunk's header, whose size is the unsigned short at
        // offset 2.
        int pos = b.getShort(2) & 0xffff;
        while (pos + 8 <= data.length) {
            int type = b.getShort(pos) & 0xffff;
            // The int at offset 4 is the chunk's full size, header included, and adding it moves
            // pos to the next sibling.
            int size = b.getInt(pos + 4);
            // Swapping starts at offset 8, so any header fields past the first 8 bytes are scanned
            // as well.
            if (type != 0x0001) swapWords(b, pos + 8, pos + size); // skip the string pool
            pos += size;
        }
    }

    static void swapTable(byte[] data) {
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // This is the same walk as in swapXml, over the table's top-level chunks.
        int pos = b.getShort(2) & 0xffff;
        while (pos + 8 <= data.length) {
            int type = b.getShort(pos) & 0xffff;
            int size = b.getInt(pos + 4);
            // Only chunks of type 0x0200 are changed; all other chunks stay as read.
            if (type == 0x0200) swapPackage(b, pos);
            pos += size;
        }
    }

    static void swapPackage(ByteBuffer b, int pkg) {
        // Child chunks run from pkg + headerSize up to pkg + size.
        int headerSize = b.getShort(pkg + 2) & 0xffff;
        int size = b.getInt(pkg + 4);
        // The int at 8 + 4 + 256 = 268 bytes into the package chunk gives the type string pool's
        // offset, relative to pkg.
        int typeStrings = b.getInt(pkg + 8 + 4 + 256);
        // Type N is named by string N-1 of the type string pool: swap the offsets of strings 0 and 3.
        int pool = pkg + typeStrings;
        // The offset array starts right after the pool's own header, whose size is the short at
        // pool + 2. Entry i sits at offsets + 4*i, so index 3 is at +12.
        int offsets = pool + (b.getShort(pool + 2) & 0xffff);
        int s0 = b.getInt(offsets), s3 = b.getInt(offsets + 12);
        b.putInt(offsets, s3);
        b.putInt(offsets + 12, s0);
        int pos = pkg + headerSize;
        while (pos < pkg + size) {
            int type = b.getShort(pos) & 0xffff;
            int hs = b.getShort(pos + 2) & 0xffff;
            int cs = b.getInt(pos + 4);
            // For these two chunk types, the byte at offset 8 is flipped between 1 and 4, which
            // keeps each type matched with the name swapped above. Other ids stay as they are.
            if (type == 0x0201 || type == 0x0202) {
                int id = b.get(pos + 8) & 0xff;
                if (id == 1) b.put(pos + 8, (byte) 4);
                else if (id == 4) b.put(pos + 8, (byte) 1);
                // Only 0x0201 chunks also get their words swapped, from the offset held in the int
                // at pos + 16 to the end of the chunk.
                if (type == 0x0201) swapWords(b, pos + b.getInt(pos + 16), pos + cs);
            }
            pos += cs;
        }
    }
}
