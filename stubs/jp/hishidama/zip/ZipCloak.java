// Stand-in for the ZipCloak zip-encryption library, handing the work to net.lingala.zip4j.
package jp.hishidama.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import net.lingala.zip4j.io.inputstream.ZipInputStream;
import net.lingala.zip4j.io.outputstream.ZipOutputStream;
import net.lingala.zip4j.model.LocalFileHeader;
import net.lingala.zip4j.model.Zip4jConfig;
import net.lingala.zip4j.model.ZipModel;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

/**
 * Copies every entry of one archive into another: encrypt writes them with traditional zip
 * encryption, decrypt writes them plain. Entry names are read and written as MS950, and the
 * password bytes reach the cipher unchanged.
 */
public class ZipCloak {
    private static final Charset NAMES = Charset.forName("MS950");
    private final File zip;

    public ZipCloak(File zip) {
        this.zip = zip;
    }

    public void encrypt(File out, byte[] password) throws IOException {
        copy(out, null, toChars(password));
    }

    /** A wrong password fails with zip4j's ZipException, an IOException. */
    public void decrypt(File out, byte[] password) throws IOException {
        copy(out, toChars(password), null);
    }

    private static char[] toChars(byte[] password) {
        char[] chars = new char[password.length];
        for (int i = 0; i < password.length; i++) {
            chars[i] = (char) (password[i] & 0xff);
        }
        return chars;
    }

    private void copy(File out, char[] readPassword, char[] writePassword) throws IOException {
        byte[] buffer = new byte[4096];
        Zip4jConfig config = new Zip4jConfig(NAMES, buffer.length, false);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip), readPassword, config);
             ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(out), writePassword,
                     config, new ZipModel())) {
            LocalFileHeader header;
            while ((header = in.getNextEntry()) != null) {
                ZipParameters params = new ZipParameters();
                params.setFileNameInZip(header.getFileName());
                params.setLastModifiedFileTime(header.getLastModifiedTimeEpoch());
                if (writePassword != null && !header.isDirectory()) {
                    params.setEncryptFiles(true);
                    params.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
                }
                zos.putNextEntry(params);
                int len;
                while ((len = in.read(buffer)) != -1) {
                    zos.write(buffer, 0, len);
                }
                zos.closeEntry();
            }
        }
    }
}
