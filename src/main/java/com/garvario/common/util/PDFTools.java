/*
 * Stamps text onto every page of a PDF, encrypts a PDF with passwords and permission flags, and
 * joins pages from several PDFs into one, using the lowagie PDF API. Each operation is a chain of
 * overloads: the simple forms fill in a settings object, path-based forms open file streams, and
 * the stream-based form does the work. The stream forms read with PdfReader and write through
 * PdfStamper, and close both in finally blocks. Four nested classes carry the settings and their
 * defaults: watermark style, encryption, merge source and page-number style.
 */
package com.garvario.common.util;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.FileUtils;

/**
 * Every member is static and the class keeps no state, so each call works only on the streams and
 * settings object passed to it.
 */
public class PDFTools {

    /**
     * PDF加水印(水印默认按默认样式显示单个水印)
     */
    public static void addWatermark(String inputFilePath, String outputFilePath, String waterText) throws DocumentException, IOException {
        // Starts from the WatermarkAttr defaults (A4 portrait, light gray, 30 degree rotation, 0.3
        // opacity, one centred stamp) and raises the font size from the default 30 to 40.
        WatermarkAttr attr = new WatermarkAttr();
        attr.setWord(waterText);
        attr.setSize(40.0f);
        addWatermark(inputFilePath, outputFilePath, attr);
    }

    /**
     * PDF加水印(水印默认按默认样式显示单个水印)
     */
    public static void addWatermark(InputStream in, OutputStream out, String waterText) throws DocumentException, IOException {
        // Same settings as the path overload above, applied to streams the caller has opened.
        WatermarkAttr attr = new WatermarkAttr();
        attr.setWord(waterText);
        attr.setSize(40.0f);
        addWatermark(in, out, attr);
    }

    /**
     * PDF加满铺水印(水印默认按默认样式满铺显示)
     */
    public static void addFullWatermark(String inputFilePath, String outputFilePath, String waterText) throws DocumentException, IOException {
        // Turns on tiling but keeps the default font size of 30, while the single-stamp forms use
        // 40.
        WatermarkAttr attr = new WatermarkAttr();
        attr.setWord(waterText);
        attr.setFull(true);
        addWatermark(inputFilePath, outputFilePath, attr);
    }

    /**
     * PDF加满铺水印(水印默认按默认样式满铺显示)
     */
    public static void addFullWatermark(InputStream in, OutputStream out, String waterText) throws DocumentException, IOException {
        WatermarkAttr attr = new WatermarkAttr();
        attr.setWord(waterText);
        attr.setFull(true);
        addWatermark(in, out, attr);
    }


    /**
     * PDF加水印
     */
    public static void addWatermark(String inputFilePath, String outputFilePath, PDFTools.WatermarkAttr attr) throws DocumentException, IOException {
        // Both streams start null so the finally block closes only what was actually opened; if
        // the output file cannot be created, the input that was already opened is still closed.
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(inputFilePath);
            out = new FileOutputStream(outputFilePath);
            // 进行修改后保存的文件
            addWatermark(in, out ,attr);
        } finally {
            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * PDF加水印
     */
    public static void addWatermark(InputStream inputStream, OutputStream outputStream, PDFTools.WatermarkAttr attr)  throws DocumentException, IOException  {
        // Reads every setting once up front; word must not be null, because its length is used
        // below to space the tiles.
        String waterText = attr.getWord();
        Rectangle pageRectangle = attr.getPageRectangle();
        Color color = attr.getColor();
        float waterSize = attr.getSize();
        float rotation = attr.getRotation();
        float opacity = attr.getOpacity();
        boolean isFull = attr.isFull();
        // 创建一个记录页面宽高大小的对象
        com.lowagie.text.Document doc = new com.lowagie.text.Document(pageRectangle);
        Rectangle pageSize = doc.getPageSize();
        float docWidth, docHeight;
        // Landscape swaps the axes: for A4 (595 by 842 points) docWidth becomes 842 and docHeight
        // 595, which moves the centre stamp and changes the tiling grid.
        if (attr.isLandscape()) {
            docWidth = pageSize.getHeight();
            docHeight = pageSize.getWidth();
        } else {
            docWidth = pageSize.getWidth();
            docHeight = pageSize.getHeight();
        }
        float offX = 100.0f; // 横偏移量
        float offY = 100.0f; // 纵偏移量
        // Longer words spread the columns further apart: for the five-character word DRAFT,
        // subWidth is 50, so columns sit 150 points apart while rows sit 100 apart.
        float subWidth = 10 * waterText.length(); // 横向额外间隔由水印字符串长度决定
        PdfReader reader = null;
        PdfStamper stamp = null;
        try {
            // PdfReader parses the input stream; PdfStamper then writes a changed copy to
            // outputStream when it is closed in the finally block.
            reader = new PdfReader(inputStream);
            // 创建一个PdfStamper持久化覆盖流文件
            stamp = new PdfStamper(reader, outputStream);
            // 创建透明度对象
            PdfGState gs = new PdfGState();
            // One graphics state is shared by every page so fill and stroke get the same opacity,
            // 0.3 by default.
            gs.setFillOpacity(opacity); // 透明度
            gs.setStrokeOpacity(opacity);// 透明度
            // 创建字体
            BaseFont baseFont = BaseFont.createFont("MHei-Medium", "UniCNS-UCS2-H", false);
            // 逐页添加水印
            int pageSize1 = reader.getNumberOfPages() + 1;
            // PDF pages are numbered from 1, so the bound is the page count plus one; a 3-page
            // document stamps pages 1, 2 and 3. The font created above is a non-embedded CJK font,
            // so Chinese watermark text can be drawn.
            for (int i = 1; i < pageSize1; i++) {
                // 加载文件中要编辑的目标页码
                PdfContentByte watermark = stamp.getOverContent(i);

                // getOverContent draws above the existing page content; the graphics state, font
                // and colour are set in each page's own content before any text is shown.
                watermark.setGState(gs);
                watermark.beginText();
                watermark.setFontAndSize(baseFont, waterSize);
                watermark.setColorFill(color);
                if (isFull) {
                    float width = 0;
                    float heigth = 0;
                    // 循环添加水印
                    width += offX; // 初始偏移量
                    // The loop walks down a column before moving right: each pass adds offY to the
                    // height, and once it reaches docHeight the column moves right by offX plus
                    // subWidth and the height resets to offY. On portrait A4 with DRAFT, columns
                    // at x 100, 250, 400 and 550 each get rows at y 100 to 800, 32 stamps; x 700
                    // ends the loop.
                    while (true) {
                        heigth += offY; // 纵向偏移量
                        if (heigth >= docHeight) {
                            width += offX + subWidth; // 横向偏移量
                            heigth = offY; // 重置坐标等信息
                        }
                        // With a docWidth of 100 or less this test ends the first pass before
                        // anything is drawn, so the page gets no tiles.
                        if (width >= docWidth) {
                            break;
                        }
                        // ALIGN_CENTER centres the word on the point (width, heigth), and rotation
                        // turns it about that point.
                        watermark.showTextAligned(Element.ALIGN_CENTER, waterText, width, heigth, rotation);
                    }
                } else {
                    // 添加内容(单个展示)
                    watermark.showTextAligned(Element.ALIGN_CENTER, waterText, docWidth / 2, docHeight / 2, rotation);
                }
                // Each page gets its own beginText and endText pair, since every page has a
                // separate over-content stream.
                watermark.endText();
            }
        } finally {
            // Closing the stamper writes the stamped PDF; it still reads from the reader while
            // writing, so it is closed first.
            if (stamp != null) {
                stamp.close();
            }
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * PDF加密(加入默认属性，覆盖原文件)
     */
    public static void encrypt(String inputFilePath, String openPassword, String ownerPassword) throws IOException, DocumentException {
        // Encrypts in place with default permissions: annotations, copying and printing allowed,
        // and the owner password as given.
        EncryptAttr encryptAttr = new EncryptAttr();
        encryptAttr.setOwnerPassword(ownerPassword);
        encryptAttr.setUserPassword(openPassword);
        encrypt(inputFilePath, null, encryptAttr);
    }

    /**
     * PDF加密(覆盖原文件)
     */
    public static void encrypt(String inputFilePath, EncryptAttr encryptAttr) throws IOException, DocumentException {
        // A null output path selects the overwrite-in-place route of the three-argument form.
        encrypt(inputFilePath, null, encryptAttr);
    }

    /**
     * PDF加密(加入默认属性)
     */
    public static void encrypt(String inputFilePath, String outputFilePath, String openPassword, String ownerPassword) throws IOException, DocumentException {
        // Writes the encrypted copy to outputFilePath and leaves the input file unchanged.
        EncryptAttr encryptAttr = new EncryptAttr();
        encryptAttr.setOwnerPassword(ownerPassword);
        encryptAttr.setUserPassword(openPassword);
        encrypt(inputFilePath, outputFilePath, encryptAttr);
    }

    /**
     * PDF加密<p>
     * outputFilePath为null时覆盖原文件
     */
    public static void encrypt(String inputFilePath, String outputFilePath, EncryptAttr encryptAttr) throws IOException, DocumentException {
        // In-place encryption goes through a temporary file, because opening a FileOutputStream on
        // the input would truncate it before PdfReader had read it.
        boolean isEncryptInputFile = outputFilePath == null;
        File inputFile = new File(inputFilePath);
        File outputFile;
        if (isEncryptInputFile) {
            // 构造一个随机的文件名
            UUID theUUID = UUID.randomUUID();
            // The temporary file sits in the input's folder under a random UUID name, so it lands
            // on the same file system and is unlikely to clash with an existing name.
            String path = inputFile.getAbsoluteFile().getParentFile().getPath();
            outputFile = new File(path, theUUID.toString());
        } else {
            outputFile = new File(outputFilePath);
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            // Both streams are closed before the copy below, so the encrypted bytes are complete
            // on disk when FileUtils reads them.
            fis = new FileInputStream(inputFile);
            fos = new FileOutputStream(outputFile);
            encrypt(fis, fos, encryptAttr);
        } finally {
            if (fis != null) {
                fis.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
        // The copy replaces the input's contents, and the finally block deletes the temporary file
        // whether or not the copy succeeds. If encryption throws, this step is not reached and the
        // input keeps its old contents.
        if (isEncryptInputFile) {
            // 复制临时文件覆盖原文件
            try {
            	FileUtils.copyFile(outputFile, inputFile);
            } finally {
                if (outputFile != null) {
                    outputFile.delete();
                }
            }
        }
    }

    /**
     * PDF加密(加入默认属性)
     */
    public static void encrypt(InputStream inputStream, OutputStream outputStream, String openPassword, String ownerPassword) throws IOException, DocumentException {
        // Stream form of the default-permission overload: copying and printing allowed, owner
        // password as given.
        EncryptAttr encryptAttr = new EncryptAttr();
        encryptAttr.setOwnerPassword(ownerPassword);
        encryptAttr.setUserPassword(openPassword);
        encrypt(inputStream, outputStream, encryptAttr);
    }
    
    /**
     * PDF加密
     */
    public static void encrypt(InputStream inputStream, OutputStream outputStream, EncryptAttr encryptAttr) throws IOException, DocumentException {
        PdfReader reader = null;
        PdfStamper stamper = null;
        OutputStream fos = null;
        InputStream fis = null;
        try {
            reader = new PdfReader(inputStream);
            stamper = new PdfStamper(reader, outputStream);
            // 设置密码
            String userPassword = encryptAttr.getUserPassword();
            String ownerPassword;
            // With isMakeRandomOwnerPassword set, a fresh 36-character UUID string replaces any
            // owner password in encryptAttr; the value is neither stored back nor returned, so no
            // caller receives it.
            if (encryptAttr.isMakeRandomOwnerPassword) {
                // 随机产生拥有者密码
                UUID theUUID = UUID.randomUUID();
                ownerPassword = theUUID.toString();
            } else {
                ownerPassword = encryptAttr.getOwnerPassword();
            }
            // PDF permission bits. With the defaults the value is 32 | 16 | 2052 = 2100.
            int permitted = PdfWriter.ALLOW_MODIFY_ANNOTATIONS; // 可修改注释
            // Copying and printing are added to the annotation right that is always granted: with
            // isCopy false and isPrint true the mask is 32 | 2052 = 2084, and with both false only
            // 32 remains. The fields are read directly, since the outer class can reach a nested
            // class's private members.
            if (encryptAttr.isCopy) {
                // 可复制
                permitted |= PdfWriter.ALLOW_COPY;
            }
            if (encryptAttr.isPrint) {
                // 可打印
                permitted |= PdfWriter.ALLOW_PRINTING;
            }
            // Encryption must be set before stamper.close, which writes the encrypted output. A
            // null user password lets anyone open the file.
            stamper.setEncryption(PdfWriter.STRENGTH128BITS, userPassword, ownerPassword, permitted);
        } finally {
            // Closing the stamper applies the encryption and writes the output; the reader is
            // closed after it because the stamper reads from it while writing.
            if (stamper != null) {
                stamper.close();
            }
            if (reader != null) {
                reader.close();
            }
            if (fos != null) {
                fos.close();
            }
            if (fis != null) {
                fis.close();
            }
        }
    }

    /**
     * PDF标注页码(改文初始化页码为1，默认按默认样式显示单个页码)
     */
    public static void printPageNumber(String inputFilePath, String outputFilePath, String preWord, String endWord) throws DocumentException, IOException {
        // Uses the PageNumberAttr defaults: black 12-point text, no rotation, full opacity, A4
        // portrait, and numbering that starts at 1.
        PageNumberAttr numberkAttr = new PageNumberAttr();
        numberkAttr.setPreWord(preWord);
        numberkAttr.setEndWord(endWord);
        printPageNumber(inputFilePath, outputFilePath, numberkAttr);
    }

    /**
     * PDF标注页码(改文初始化页码为1，默认按默认样式显示单个页码)
     */
    public static void printPageNumber(InputStream in, OutputStream out, String preWord, String endWord) throws DocumentException, IOException {
        // Stream form with the same defaults as the path overload above.
        PageNumberAttr numberkAttr = new PageNumberAttr();
        numberkAttr.setPreWord(preWord);
        numberkAttr.setEndWord(endWord);
        printPageNumber(in, out, numberkAttr);
    }


    /**
     * PDF标注页码(改文初始化页码为1)
     */
    public static void printPageNumber(String inputFilePath, String outputFilePath, PDFTools.PageNumberAttr numberkAttr) throws DocumentException, IOException {
        // Same open-then-close pattern as the path-based addWatermark: the output is closed first,
        // and each stream only if it was opened.
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(inputFilePath);
            out = new FileOutputStream(outputFilePath);
            printPageNumber(in, out, numberkAttr);
        } finally {
            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * PDF标注页码(改文初始化页码)
     */
    public static void printPageNumber(InputStream inputStream, OutputStream outputStream, PDFTools.PageNumberAttr attr) throws DocumentException, IOException {
        // preWord and endWord may be null; a null one is left out of the label.
        String preWord = attr.getPreWord();
        String endWord = attr.getEndWord();
        Rectangle pageRectangle = attr.getPageRectangle();
        Color color = attr.getColor();
        float pageNumberSize = attr.getSize();
        float rotation = attr.getRotation();
        float opacity = attr.getOpacity();
        // 创建一个记录页面宽高大小的对象
        com.lowagie.text.Document doc = new com.lowagie.text.Document(pageRectangle);
        Rectangle pageSize = doc.getPageSize();
        // Labels sit 15 points above the bottom edge of every page; only the horizontal centre
        // depends on the page size and orientation, giving x 297.5 for A4 portrait and 421 for
        // landscape.
        float height = 15.0f; // 纵向越小越下
        float width;
        if (attr.isLandscape()) {
            width = pageSize.getHeight();
        } else {
            width = pageSize.getWidth();
        }
        PdfReader reader = null;
        PdfStamper stamp = null;
        try {
            // 读取当前文件
            reader = new PdfReader(inputStream);
            // 创建一个PdfStamper持久化覆盖流文件
            stamp = new PdfStamper(reader, outputStream);
            // 创建透明度对象
            PdfGState gs = new PdfGState();
            gs.setFillOpacity(opacity); // 透明度
            gs.setStrokeOpacity(opacity);// 透明度
            // 创建字体
            BaseFont baseFont = BaseFont.createFont("MHei-Medium", "UniCNS-UCS2-H", false);
            // 逐页添加页码
            StringBuilder sb = new StringBuilder();
            int pageSize1 = reader.getNumberOfPages() + 1;
            // Page i gets the label preWord + i + endWord: with preWord "Page " and endWord null,
            // page 3 reads "Page 3", and with endWord "." it reads "Page 3.".
            for (int i = 1; i < pageSize1; i++) {
                // 拼接页码显示文字
                if (preWord != null) {
                    sb.append(preWord);
                }
                sb.append(i);
                if (endWord != null) {
                    sb.append(endWord);
                }
                String showText = sb.toString();
                // One builder serves every page; clearing it here stops each label from carrying
                // the previous page's text.
                sb.setLength(0);
                // 加载文件中要编辑的目标页码
                PdfContentByte watermark = stamp.getOverContent(i);
                // Opacity, font and colour are set again on every page because each page has its
                // own over-content stream.
                watermark.setGState(gs);
                watermark.beginText();
                watermark.setFontAndSize(baseFont, pageNumberSize);
                watermark.setColorFill(color);
                // 添加内容
                watermark.showTextAligned(Element.ALIGN_CENTER, showText, width / 2, height, rotation);
                watermark.endText();
            }
        } finally {
            if (stamp != null) {
                stamp.close();
            }
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * PDF合并
     */
    public static void merge(List<PDFTools.MergeAttr> mergeAttrs, String outPutPath) throws DocumentException, IOException {
        // in holds only the current source's stream, so the finally block can still close it if a
        // read fails partway through the loop.
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outPutPath);
            // The Document's page size does not shape the output: PdfCopy adds each imported page
            // with its own size and content.
            com.lowagie.text.Document doc = new com.lowagie.text.Document();
            PdfCopy writer;
            writer = new PdfCopy(doc, out);
            // The document must be open before pages are added through the PdfCopy writer.
            doc.open();
            // Sources are handled in list order, so the output's page order follows the list and,
            // within each source, its pageNums.
            for (PDFTools.MergeAttr mergeAttr : mergeAttrs) {
                String filePath = mergeAttr.getFilePath();
                // Entries without a path are skipped and do not stop the merge.
                if (filePath == null) {
                    continue;
                }
                PdfReader reader;
                in = new FileInputStream(filePath);
                reader = new PdfReader(in);
                Integer[] pageNums = mergeAttr.getPageNums();
                // A null or empty pageNums means every page of the source, which is the MergeAttr
                // default.
                boolean hasPageNums = pageNums != null && pageNums.length > 0;
                int totalPages = reader.getNumberOfPages();
                if (hasPageNums) {
                    // Pages are added in the order listed, and a repeated number adds that page
                    // again: {3, 1, 3, 9} on a 5-page file gives pages 3, 1 and 3 and skips 9.
                    // Only the upper bound is tested here.
                    for (int pageNum : pageNums) {
                        if (pageNum <= totalPages) {
                            PdfImportedPage page = writer.getImportedPage(reader, pageNum);
                            writer.addPage(page);
                        }
                    }
                } else {
                    for (int i = 1; i <= totalPages; i++) {
                        PdfImportedPage page = writer.getImportedPage(reader, i);
                        writer.addPage(page);
                    }
                }
                // The pages are copied, so the source file and its reader are released.
                writer.freeReader(reader);
                reader.close();
                in.close();
            }
            // doc.close finishes the output through the PdfCopy writer; the finally block then
            // closes the file stream.
            out.flush();
            doc.close();
        } finally {
            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * 添加水印的样式属性
     */
    public static class WatermarkAttr {

        /**
         * 水印的文字
         */
        private String word;

        /**
         * 页面大小默认为A4纸大小
         */
        private Rectangle pageRectangle = PageSize.A4;

        /**
         * 水印的颜色，默认为浅灰色
         */
        private Color color = Color.LIGHT_GRAY;

        /**
         * 水印的字体大小
         */
        private float size = 30.0f;

        /**
         * 水印的翻转角度
         */
        private float rotation = 30.0f;

        /**
         * 透明度
         */
        private float opacity = 0.3f;

        /**
         * 是否满铺显示
         */
        private boolean isFull = false;

        /**
         * 是否横向显示
         */
        private boolean isLandscape = false;

        /**
         * The no-argument constructor keeps every default; word stays null and must be set before
         * addWatermark, which reads its length.
         */
        public WatermarkAttr() {
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public Rectangle getPageRectangle() {
            return pageRectangle;
        }

        public void setPageRectangle(Rectangle pageRectangle) {
            this.pageRectangle = pageRectangle;
        }

        public Color getColor() {
            return color;
        }

        public void setColor(Color color) {
            this.color = color;
        }

        public float getSize() {
            return size;
        }

        public void setSize(float size) {
            this.size = size;
        }

        public float getRotation() {
            return rotation;
        }

        /**
         * Degrees handed to showTextAligned for every stamp; 30 by default.
         */
        public void setRotation(float rotation) {
            this.rotation = rotation;
        }

        public float getOpacity() {
            return opacity;
        }

        /**
         * Applied to both fill and stroke opacity, where 0 is invisible and 1 fully opaque; 0.3 by
         * default.
         */
        public void setOpacity(float opacity) {
            this.opacity = opacity;
        }

        public boolean isFull() {
            return isFull;
        }

        /**
         * Only the tiling branch of addWatermark reads this flag; with it off the word is drawn
         * once at the page centre.
         */
        public void setFull(boolean isFull) {
            this.isFull = isFull;
        }

        public boolean isLandscape() {
            return isLandscape;
        }

        /**
         * Landscape swaps the rectangle's width and height only when positions are computed; the
         * stored rectangle is not changed.
         */
        public void setLandscape(boolean isLandscape) {
            this.isLandscape = isLandscape;
        }

        @Override
        public String toString() {
            // The summary lists every field except isFull.
            StringBuilder sb = new StringBuilder();
            sb.append("浮水印的文字：").append(word);
            sb.append("、页面大小：").append(pageRectangle);
            sb.append("、浮水印的颜色：").append(color);
            sb.append("、浮水印的大小：").append(size);
            sb.append("、浮水印的翻转角度：").append(rotation);
            sb.append("、浮水印的透明度：").append(opacity);
            sb.append("、是否横向：").append(isLandscape);
            return sb.toString();
        }
    }

    /**
     * PDF加密属性
     */
    public static class EncryptAttr {

        /**
         * 开启密码(默认为空，空意味着可以被任何人打开)
         */
        private String userPassword = null;

        /**
         * 拥有者密码(permission password)
         */
        private String ownerPassword = null;

        /**
         * 是否可复制
         */
        private boolean isCopy = true;

        /**
         * 是否可列印
         */
        private boolean isPrint = true;

        /**
         * 是否随机产生拥有者密码
         */
        private boolean isMakeRandomOwnerPassword = false;

        /**
         * Defaults allow copying and printing, leave both passwords null and do not generate an
         * owner password.
         */
        public EncryptAttr() {
        }

        public String getUserPassword() {
            return userPassword;
        }

        public void setUserPassword(String userPassword) {
            this.userPassword = userPassword;
        }

        public String getOwnerPassword() {
            return ownerPassword;
        }

        /**
         * Ignored when isMakeRandomOwnerPassword is true, because encrypt then uses a random UUID
         * string.
         */
        public void setOwnerPassword(String ownerPassword) {
            this.ownerPassword = ownerPassword;
        }

        public boolean isCopy() {
            return isCopy;
        }

        /**
         * When true, encrypt adds ALLOW_COPY to the permission mask.
         */
        public void setCopy(boolean isCopy) {
            this.isCopy = isCopy;
        }

        public boolean isPrint() {
            return isPrint;
        }

        /**
         * When true, encrypt adds ALLOW_PRINTING to the permission mask.
         */
        public void setPrint(boolean isPrint) {
            this.isPrint = isPrint;
        }

        public boolean isMakeRandomOwnerPassword() {
            return isMakeRandomOwnerPassword;
        }

        public void setMakeRandomOwnerPassword(boolean isMakeRandomOwnerPassword) {
            this.isMakeRandomOwnerPassword = isMakeRandomOwnerPassword;
        }

        @Override
        public String toString() {
            // The summary shows both password values as stored.
            StringBuilder sb = new StringBuilder();
            sb.append("开启密码：").append(userPassword);
            sb.append("、拥有者密码：").append(ownerPassword);
            sb.append("、是否可复制：").append(isCopy);
            sb.append("、是否可列印：").append(isPrint);
            sb.append("、是否随机产生拥有者密码：").append(isMakeRandomOwnerPassword);
            return sb.toString();
        }
    }

    /**
     * 档案合并属性
     */
    public static class MergeAttr {

        /**
         * 档案路径
         */
        private String filePath = null;

        /**
         * 合并页数(空时默认为全部合并)
         */
        private Integer[] pageNums = null;

        /**
         * A null filePath makes merge skip this entry; a null pageNums means every page.
         */
        public MergeAttr() {
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public Integer[] getPageNums() {
            return pageNums;
        }

        /**
         * The array is stored as given, so merge reads whatever it holds when merge runs.
         */
        public void setPageNums(Integer[] pageNums) {
            this.pageNums = pageNums;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("档案路径：").append(filePath);
            sb.append("、合并页数：");
            // Null and empty arrays both print 无, as merge treats both as every page; otherwise
            // {1, 3} prints “1、3”.
            if (pageNums == null || pageNums.length == 0) {
                sb.append("无");
            } else {
                sb.append("“");
                for (int i = 0; i < pageNums.length; i++) {
                	int pageNum = pageNums[i];
                    if (i > 0) {
                        sb.append("、");
                    }
                    sb.append(pageNum);
                }
                sb.append("”");
            }
            return sb.toString();
        }
    }

    /**
     * 页面编号属性
     */
    public static class PageNumberAttr {

        /**
         * 页面编号前的文字
         */
        private String preWord;

        /**
         * 页面编号后的文字
         */
        private String endWord;

        /**
         * 页面大小默认为A4纸大小
         */
        private Rectangle pageRectangle = PageSize.A4;

        /**
         * 页面编号的颜色，默认为黑色
         */
        private Color color = Color.BLACK;

        /**
         * 页面编号的字体大小
         */
        private float size = 12.0f;

        /**
         * 页面编号的翻转角度
         */
        private float rotation = 0.0f;

        /**
         * 透明度
         */
        private float opacity = 1.0f;

        /**
         * 是否横向显示
         */
        private boolean isLandscape = false;

        /**
         * Defaults give black, 12-point, upright labels at full opacity on an A4 portrait page;
         * preWord and endWord start null, so labels are bare numbers.
         */
        public PageNumberAttr() {
        }

        public String getPreWord() {
            return preWord;
        }

        public void setPreWord(String preWord) {
            this.preWord = preWord;
        }

        public String getEndWord() {
            return endWord;
        }

        public void setEndWord(String endWord) {
            this.endWord = endWord;
        }

        public Rectangle getPageRectangle() {
            return pageRectangle;
        }

        /**
         * Only its width, or its height when landscape, is used, to centre the label horizontally.
         */
        public void setPageRectangle(Rectangle pageRectangle) {
            this.pageRectangle = pageRectangle;
        }

        public Color getColor() {
            return color;
        }

        public void setColor(Color color) {
            this.color = color;
        }

        public float getSize() {
            return size;
        }

        public void setSize(float size) {
            this.size = size;
        }

        public float getRotation() {
            return rotation;
        }

        public void setRotation(float rotation) {
            this.rotation = rotation;
        }

        public float getOpacity() {
            return opacity;
        }

        public void setOpacity(float opacity) {
            this.opacity = opacity;
        }

        public boolean isLandscape() {
            return isLandscape;
        }

        /**
         * Selects which side of pageRectangle gives the horizontal centre; the vertical position
         * stays at 15 points.
         */
        public void setLandscape(boolean isLandscape) {
            this.isLandscape = isLandscape;
        }

        @Override
        public String toString() {
            // Unlike the watermark summary, this one lists every field.
            StringBuilder sb = new StringBuilder();
            sb.append("页面编号前的文字：").append(preWord);
            sb.append("、页面编号后的文字：").append(endWord);
            sb.append("、页面大小：").append(pageRectangle);
            sb.append("、页面编号的颜色：").append(color);
            sb.append("、页面编号的大小：").append(size);
            sb.append("、页面编号的翻转角度：").append(rotation);
            sb.append("、页面编号的透明度：").append(opacity);
            sb.append("、是否横向：").append(isLandscape);
            return sb.toString();
        }
    }
}
