/*
 * Resolves the file to its real path first, so that relative or linked paths compare equal to the
 * absolute targets the descriptor links hold. It then reads each descriptor link and returns true
 * on the first match.
 */
package com.garvario.common.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** Tells whether this process still holds a file open, from the links in /proc/self/fd (Linux). */
final class OpenFiles {
    private OpenFiles() {
    }

    static boolean isOpen(File file) throws IOException {
        Path target = file.toPath().toRealPath();
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path fd : fds) {
                try {
                    if (Files.readSymbolicLink(fd).equals(target)) {
                        return true;
                    }
                } catch (IOException closedMeanwhile) {
                }
            }
        }
        return false;
    }
}
