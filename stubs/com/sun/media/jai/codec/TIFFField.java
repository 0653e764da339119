// Stand-in for Java Advanced Imaging's TIFFField: one TIFF tag with its type, count and data.
package com.sun.media.jai.codec;

public class TIFFField {
    /** TIFF field type 5: pairs of unsigned 32-bit numerator and denominator, data as long[count][2]. */
    public static final int TIFF_RATIONAL = 5;

    final int tag;
    final int type;
    final int count;
    final Object data;

    public TIFFField(int tag, int type, int count, Object data) {
        this.tag = tag;
        this.type = type;
        this.count = count;
        this.data = data;
    }
}
