// Stand-in for Java Advanced Imaging's ImageEncodeParam: encoder options.
package com.sun.media.jai.codec;

public interface ImageEncodeParam {
}
