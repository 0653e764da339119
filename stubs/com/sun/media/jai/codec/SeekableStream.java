// Stand-in for Java Advanced Imaging's codec SeekableStream: the input a decoder reads.
package com.sun.media.jai.codec;

import java.io.InputStream;

public abstract class SeekableStream extends InputStream {
}
