/*
 * Packs files into a zip archive and extracts archives, with optional password protection. Every
 * public overload passes its work to executeZipFile or executeUnZipFile. With a password, zipping
 * first writes a plain archive to the output path plus .tmp. ZipCloak then encrypts that archive
 * into the real output, and the temporary file is deleted. Unzipping decrypts into a .tmp file
 * beside the input, extracts from it and deletes it in a finally block. Entry names are written in
 * MS950, and each extracted entry path is checked to stay inside the target directory.
 */
package com.garvario.common.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

import jp.hishidama.zip.ZipCloak;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;
import org.apache.tools.zip.ZipOutputStream;

public class GarvarioZipUtils {
    private static final int bufferSize = 1024;
    /**
     * Code page for entry names in written archives; extraction opens ZipFile without setting an
     * encoding, so it reads names with the library default.
     */
    private static final String encoding = "MS950";
    private GarvarioZipUtils() {
    }
    public static void zipFile(String inFilePath, String outFilePath) throws IOException {
        zipFile(new File(inFilePath), new File(outFilePath));
    }
    public static void zipFile(String[] inFilePaths, String outFilePath) throws IOException {
        File[] files = new File[inFilePaths.length];
        for (int i = 0; i < files.length; i++) {
            files[i] = new File(inFilePaths[i]);
        }

        zipFile(files, new File(outFilePath));
    }
    public static void zipFile(File inFile, File outFile) throws IOException {
        executeZipFile(outFile, inFile);
    }
    public static void zipFile(File[] inFiles, File outFile) throws IOException {
        executeZipFile(outFile, inFiles);
    }
    /**
     * For outFilePath out.zip the plain archive goes first to out.zip.tmp, so an existing file of
     * that name is overwritten and then deleted.
     */
    public static void zipFile(String inFilePath, String outFilePath, String password) throws IOException {
        executeZipFile(new File(outFilePath), getTempOutFile(outFilePath), password, new File(inFilePath));
    }
    public static void zipFile(String[] inFilePaths, String outFilePath, String password) throws IOException {
        File outFile = new File(outFilePath);
        File[] inFiles = new File[inFilePaths.length];
        for (int i = 0; i < inFilePaths.length; i++) {
            inFiles[i] = new File(inFilePaths[i]);
        }

        executeZipFile(outFile, getTempOutFile(outFilePath), password, inFiles);
    }
    public static void zipFile(File inFile, File outFile, String password) throws IOException {
        executeZipFile(outFile, getTempOutFile(outFile.getPath()), password, inFile);
    }
    public static void zipFile(File[] inFiles, File outFile, String password) throws IOException {
        executeZipFile(outFile, getTempOutFile(outFile.getPath()), password, inFiles);
    }
    public static void unZipFile(File inFile) throws IOException {
        // Extracts into the archive's own directory; for a bare relative name getParentFile gives
        // null, which resolveEntryFile treats as the current directory.
        executeUnZipFile(inFile, inFile.getParentFile());
    }
    public static void unZipFile(File inFile, File directoryFile) throws IOException {
        executeUnZipFile(inFile, directoryFile);
    }
    public static void unZipFile(File inFile, String password) throws IOException {
        executeUnZipFile(inFile, inFile.getParentFile(), password);
    }
    public static void unZipFile(File inFile, File directoryFile, String password) throws IOException {
        executeUnZipFile(inFile, directoryFile, password);
    }
    private static File getTempOutFile(String outFilePath) {

        return new File(outFilePath + ".tmp");
    }
    private static void executeZipFile(File outFile, File tempOutFile, String password,  File... inFiles) throws IOException {
        executeZipFile(tempOutFile, inFiles);
        ZipCloak zip = new ZipCloak(tempOutFile);
        // password.getBytes uses the platform default charset, so non-ASCII passwords turn into
        // bytes that depend on that setting.
        zip.encrypt(outFile, password.getBytes());
        tempOutFile.delete();
    }
    private static void executeZipFile(File outFile, File... inFiles) throws IOException {
        ZipOutputStream zos = null;
        try {
            // FileOutputStream truncates any existing outFile; entries are named by file name
            // only, so two inputs with the same name in different folders give two entries with
            // one name.
            zos = new ZipOutputStream(new FileOutputStream(outFile));
            zos.setEncoding(encoding);

            byte[] buffer = new byte[bufferSize];
            for (File inFile : inFiles) {
                BufferedInputStream bis = null;
                try {
                    bis = new BufferedInputStream(new FileInputStream(inFile));

                    zos.putNextEntry(new ZipEntry(inFile.getName()));

                    int len = 0;
                    // A zero-length input leaves the loop at once and produces an empty entry.
                    while ((len = bis.read(buffer)) > 0) {
                        zos.write(buffer, 0, len);
                    }

                    zos.closeEntry();

                } finally {
                    if (bis != null) {
                        bis.close();
                    }
                }
            }
        } finally {
            if (zos != null) {
                zos.close();
            }
        }
    }
    private static void executeUnZipFile(File inFile, File directoryFile, String password) throws IOException {
        ZipCloak zip = new ZipCloak(inFile);
        File tempFile = null;
        try {
        	tempFile = getTempOutFile(inFile.getPath());
            // The decrypted plain archive lands at the input path plus .tmp and is removed in
            // finally whether extraction succeeds or fails.
            zip.decrypt(tempFile, password.getBytes());
            executeUnZipFile(tempFile, directoryFile);
        } finally {
        	if(tempFile!=null) {
        		tempFile.delete();
        	}
        }
    }
    /**
     * Resolves an entry name against the target directory and throws IOException when the
     * canonical path falls outside it; with base /data/out, entry ../x.txt resolves to /data/x.txt
     * and is refused, while a/b.txt passes.
     */
    private static File resolveEntryFile(File directoryFile, String entryName) throws IOException {
        File file = new File(directoryFile, entryName);
        String basePath = (directoryFile != null ? directoryFile : new File(".")).getCanonicalPath();
        // The trailing separator stops a sibling such as /data/outside from passing a prefix test
        // against /data/out.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        String filePath = file.getCanonicalPath();
        // Equality admits an entry that resolves to the directory itself, such as one named ./.
        if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
            throw new IOException("Entry is outside of the target directory: " + entryName);
        }
        return file;
    }
    private static void executeUnZipFile(File inFile, File directoryFile) throws IOException {
        ZipFile zipFile = new ZipFile(inFile);
        try {
        byte[] b = new byte[bufferSize];
        Enumeration<ZipEntry> entries = zipFile.getEntries();
        while (entries.hasMoreElements()) {
            ZipEntry ze = entries.nextElement();
            // Each entry, directories included, is checked before anything is created for it, so a
            // rejected entry stops extraction and leaves earlier extracted files in place.
            File file = resolveEntryFile(directoryFile, ze.getName());

            if (ze.isDirectory()) {
                if (!file.exists()) {
                    file.mkdirs();
                }
                continue;
            }

            File parent;
            // Creates the entry's missing parent directories; the loop ends once the parent exists
            // or when the entry has no parent.
            while ((parent = file.getParentFile()) != null) {
                if (!parent.exists()) {
                    parent.mkdirs();
                } else {
                    break;
                }
            }

            BufferedOutputStream bos = null;
            InputStream is = null;
            try {
                is = zipFile.getInputStream(ze);
                // An existing file at the entry path is overwritten.
                bos = new BufferedOutputStream(new FileOutputStream(file));

                int len = 0;
                while ((len = is.read(b)) != -1) {
                    bos.write(b, 0, len);
                }
                bos.flush();
            } finally {
                // Closes this entry's input stream and output file before the next entry; the
                // archive itself is closed by the outer finally.
                if (is != null) {
                    is.close();
                }
                if (bos != null) {
                    bos.close();
                }
            }
        }
        } finally {
            zipFile.close();
        }
    }
}
