// Stand-in for Java Advanced Imaging's ImageDecodeParam: decoder options (none are read here).
package com.sun.media.jai.codec;

public interface ImageDecodeParam {
}
