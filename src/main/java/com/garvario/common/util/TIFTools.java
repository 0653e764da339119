/*
 * Converts ordinary raster images to TIFF and works on multi-page TIFF files: it picks chosen
 * pages, merges and appends files, and renders a TIFF as a PDF. The image overloads read each
 * source with ImageIO and treat the first image as the main image and the rest as extra pages.
 * They then encode through JAI, using either default parameters or those from TIFAttr. The page
 * operations share one path: readTIF fills a shared option map with the first page, the later
 * pages, a multi-bit flag and the open streams, and createTIF encodes them with Deflate or Group
 * 4. Decoder streams are closed only after createTIF finishes, because pages are read from them
 * lazily.
 */
package com.garvario.common.util;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.RandomAccessFileOrArray;
import com.lowagie.text.pdf.codec.TiffImage;
import com.sun.media.jai.codec.FileSeekableStream;
import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.ImageDecoder;
import com.sun.media.jai.codec.SeekableStream;
import com.sun.media.jai.codec.TIFFEncodeParam;
import com.sun.media.jai.codec.TIFFField;

import java.awt.image.ColorModel;
import java.awt.image.RenderedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.media.jai.JAI;
import javax.media.jai.operator.EncodeDescriptor;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

public class TIFTools {

  /**
   * Used only by merge(File, File), to record a missing Context.dat before the exception is
   * rethrown.
   */
  private static final Logger log = Logger.getLogger(TIFTools.class);

  /** 分辨率 */
  private final static int TIFF_XRES_TAG = 0x011A;
  /**
   * With the X tag above, these are the standard TIFF XResolution (282) and YResolution (283) tag
   * numbers. They are written as extra fields only when TIFAttr carries a positive DPI.
   */
  private final static int TIFF_YRES_TAG = 0x011B;

  /*
   * ==================================================================================
   * 
   * 以下为影像转档案
   * 
   * 对应输出的影像档案都为TIF格式
   * 
   * ==================================================================================
   */
  
  
  /**
   *  影像转档
   *  
   *  将指定的多张影像（BMP、JPEG、GIF等）档案按照传入的文件顺序写入TIF档案中。
   *  生成时采用默认编码设定保存。
   * 
   */
  public static void imageToTIF(List<File> srcFiles, File destFile) throws IOException {

    // Stays null for a single source file, so the encoder is given no extra pages.
    List<RenderedImage> extraImages = null;

    // 共有几个传入档案
    int inputSrcFilesSize = srcFiles.size();
    // 将第一个写为TIFF默认档案
    RenderedImage firstImage = ImageIO.read(srcFiles.get(0));

    // 若传入档案超过一个
    if (inputSrcFilesSize > 1) {

      extraImages = new ArrayList<RenderedImage>();
      // 将剩余档案作为附加档案写入
      for (int i = 1; i < srcFiles.size(); i++) {
        // Files are read in list order, so page order in the output follows srcFiles; for example,
        // three files give one main image plus two extra pages.
        extraImages.add(ImageIO.read(srcFiles.get(i)));
      }
    }

    // 转档处理
    imageToTIF(firstImage, extraImages, destFile);

  }

  /**
   * 影像转档<br>
   * <br>
   * 将一张影像（BMP、JPEG、GIF等）档案写入TIF档案中。<br>
   * 生成时采用默认编码设定保存<br>
   * <br>
   * 
   * @param srcFile 要写入的单张影像
   * @param destFile 输出的目的档案
   * @throws IOException
   */
 public static void imageToTIF(File srcFile, File destFile) throws IOException  {
    // A single image is encoded with no extra pages.
    RenderedImage image = ImageIO.read(srcFile);
    imageToTIF(image, null, destFile);
  }

  /**
   * Encodes with a fresh TIFFEncodeParam, so compression and resolution keep the codec defaults.
   * The first image becomes page one and each extra image is written as a further page in iterator
   * order.
   */
  private static void imageToTIF(RenderedImage firstImage, List<RenderedImage> extraImages,
      File destFile) throws IOException {
    // 产生TIFF输出设定
    TIFFEncodeParam param = new TIFFEncodeParam();

    // 檢查是否有extraImages
    if (extraImages != null && extraImages.size() > 0) {
      // 附加影像
      param.setExtraImages(extraImages.iterator());
    }
    // 输出影像
    FileOutputStream fos = new FileOutputStream(destFile);
    try {
      // The encode operation writes to fos during this call, which is why the stream can be closed
      // right after it in the finally block.
      JAI.create("encode", firstImage, fos, "TIFF", param);
    } finally {
      fos.close();
    }
  }

  /**
   * 影像转档<br>
   * <br>
   * 将指定的多张影像（BMP、JPEG、GIF等）档案按照传入的文件顺序写入TIF档案中。<br>
   * 其中 TIFAttr attr 参数为设定转档动作中的TIFF用参数，要做特别设定时使用。<br>
   * 生成时会按默认DPI及并采用<tt>Deflate</tt>压缩方式保存<br>
   * <br>
   * 
   * @param srcFiles 要写入的多张影像
   * @param destFile 输出的目的档案
   * @param attr 设定转档动作中的TIFF档相关参数
   * @throws IOException
   * 
   * @see TIFTools.TIFAttr
   */
  public static void imageToTIF(List<File> srcFiles, File destFile, TIFAttr attr) throws IOException {

    // Rejects a null or empty list before get(0) is reached.
    if (srcFiles == null || srcFiles.size() < 1) {
      throw new IllegalArgumentException("\u4f20\u5165\u6765\u6e90\u6863\u6848\u4e0d\u53ef\u4e3a\u7a7a");
    }

    List<RenderedImage> extraImages = null;

    // 共有几个传入档案
    int inputSrcFilesSize = srcFiles.size();
    // 将第一个写为TIFF默认档案
    RenderedImage firstImage = ImageIO.read(srcFiles.get(0));

    // 若传入档案超过一个
    if (inputSrcFilesSize > 1) {
      extraImages = new ArrayList<RenderedImage>();

      // 将剩余档案作为附加档案写入
      for (int i = 1; i < srcFiles.size(); i++) {
        // Each remaining file becomes one extra page, in list order.
        extraImages.add(ImageIO.read(srcFiles.get(i)));
      }
    }

    // 转档处理
    imageToTIF(firstImage, extraImages, destFile, attr);

  }

  /**
   * 影像转档<br>
   * <br>
   * 将一张影像（BMP、JPEG、GIF等）档案写入TIF档案中。<br>
   * 其中 TIFAttr attr 参数为设定转档动作中的TIFF用参数，要做特别设定时使用。<br>
   * 生成时会按默认DPI及并采用<tt>Deflate</tt>压缩方式保存<br>
   * <br>
   * 
   * @param srcFile 要写入的单张影像
   * @param destFile 输出的目的档案
   * @param attr 设定转档动作中的TIFF档相关参数
   * @throws IOException
   * 
   * @see TIFTools.TIFAttr
   */
  public static void imageToTIF(File srcFile, File destFile, TIFAttr attr) throws IOException {
    // If ImageIO finds no reader for the file it returns null, and the attr overload below then
    // rejects that null first image.
    RenderedImage image = ImageIO.read(srcFile);
    imageToTIF(image, null, destFile,attr);
  }
  
  /**
   * 影像转档<br>
   * <br>
   * 将一张影像（BMP、JPEG、GIF等）档案写入TIF档案中。<br>
   * 其中 TIFAttr attr 参数为设定转档动作中的TIFF用参数，要做特别设定时使用。<br>
   * 生成时会按默认DPI及并采用<tt>Deflate</tt>压缩方式保存<br>
   * <br>
   * 
   * @param image 要写入的单张影像
   * @param destFile 输出的目的档案
   * @param attr 设定转档动作中的TIFF档相关参数
   * @throws IOException
   * 
   * @see TIFTools.TIFAttr
   */
  public static void imageToTIF(RenderedImage image, File destFile, TIFAttr attr) throws IOException {
    // Delegates with no extra pages.
    imageToTIF(image, null, destFile,attr);
  }


  /**
   * 影像转档<br>
   * <br>
   * 将多张影像（BMP、JPEG、GIF等）档案写入TIF档案中。<br>
   * 其中 TIFAttr attr 参数为设定转档动作中的TIFF用参数，要做特别设定时使用。<br>
   * 生成时会按默认DPI及并采用<tt>Deflate</tt>压缩方式保存<br>
   * <br>
   * 
   * @param firstImage 传入来源档案之最前张的影像
   * @param extraImages 传入来源档案之最前一张后的影像
   * @param destFile 输出的目的档案
   * @param attr 设定转档动作中的TIFF档相关参数
   * @throws IOException
   * 
   * @see TIFTools.TIFAttr
   */
  public static void imageToTIF(RenderedImage firstImage, List<RenderedImage> extraImages, File destFile,
      TIFAttr attr) throws IOException {

    // The File-based overloads also end here when ImageIO.read returned null for their first file.
    if (firstImage == null) {
      throw new IllegalArgumentException("\u4f20\u5165\u7684\u7b2c\u4e00\u5f20\u56fe\u6863\u4e0d\u53ef\u4e3a\u7a7a");
    }

    // 产生TIFF输出设定
    TIFFEncodeParam param = new TIFFEncodeParam();

    // 檢查是否有extraImages
    if (extraImages != null && extraImages.size() > 0) {
      // 附加影像
      param.setExtraImages(extraImages.iterator());
    }

    // Without attr the codec defaults apply. With attr, compression is always taken from it, and
    // TIFAttr starts at Deflate. Resolution tags are written only for a positive DPI.
    if (attr != null) {
      // 若有设定指定DPI
      long dpi = attr.getDPI();
      // The default DPI of 0, or any negative value, skips the resolution tags entirely.
      if (dpi > 0) { // 关于分辨率设定

        // A TIFF RATIONAL is a numerator/denominator pair, so {dpi, 1} means dpi/1. For example,
        // 300 becomes 300/1. No ResolutionUnit tag is set, and the TIFF default unit is the inch.
        long[][] DPIResolution = {{dpi, 1}};

        // 设定DPI到输出TIFF实体中
        TIFFField[] extras = new TIFFField[2];

        // The same array is used for both tags, so horizontal and vertical resolution are always
        // equal.
        extras[0] = new TIFFField(TIFF_XRES_TAG, TIFFField.TIFF_RATIONAL, 1, DPIResolution);
        extras[1] = new TIFFField(TIFF_YRES_TAG, TIFFField.TIFF_RATIONAL, 1, DPIResolution);
        param.setExtraFields(extras);

      }

      // 若有输出压缩方式设定
      param.setCompression(attr.getCompression());
    }

    // 输出影像
    FileOutputStream fos = new FileOutputStream(destFile);
    try {
      // The stream is filled during this call, as in the default-parameter overload.
      JAI.create("encode", firstImage, fos, "TIFF", param);
    } finally {
      fos.close();
    }

  }


  /*
   * ==================================================================================
   * 
   * 以下为档案页取档
   * 
   * 输入输出 都是 TIF 档案
   * 
   * ==================================================================================
   */
  /**
   *  档案页数取档
   * 
   *  将指定的页数之档案进行取档，自指定档案中挑出指定的页数清单 输出至指定路径
   * 
   * 
   * @param srcFile
   * @param destFile
   * @param pageNums 页数清单（从1起算）
   * @throws IOException
   */
  
  public static void retrieve(File srcFile, File destFile, List<Integer> pageNums)  throws IOException {

    // 是否压缩型式
    boolean isLosslessCompression = false;

    // Collects every argument problem into one message so the caller sees them all at once; for
    // example, a null srcFile and a null pageNums produce a single exception naming both.
    StringBuilder sb = null;
    if (srcFile == null) {
      sb = appendErrMsg("\u6765\u6e90\u6863\u6848\u4e3a\u7a7a\u503c", sb);
    } else if (!srcFile.exists()) {
      sb = appendErrMsg("\u6765\u6e90\u6863\u6848\u4e0d\u5b58\u5728", sb);
    }
    if (destFile == null) {
      sb = appendErrMsg("\u76ee\u7684\u6863\u6848\u4e3a\u7a7a\u503c", sb);
    }
    if (pageNums == null) {
      sb = appendErrMsg("\u9875\u6570\u6e05\u5355\u4e3a\u7a7a\u503c", sb);
    }
    if (sb != null) {
      throw new IllegalArgumentException(sb.toString());
    }

    // 档案总页数
    FileSeekableStream fss = new FileSeekableStream(srcFile);
    // Pages may be decoded from the stream until createTIF is done; it is closed after that.
    try {
      // The decoder reads pages from fss on demand, so fss must outlive the createTIF call below.
      ImageDecoder dec = ImageCodec.createImageDecoder("tiff", fss, null);
      int numPages = dec.getNumPages();

      List<RenderedImage> imgList = new ArrayList<RenderedImage>();
      RenderedImage firstRenderedImage = null;

      // Pages are taken in list order and may repeat; for example, [3, 1, 3] gives a three-page
      // output with page 3 twice. Any page outside 1..numPages throws before createTIF runs, so
      // destFile is left untouched.
      for (int page : pageNums) {
        if (page > numPages || page < 1) {
          StringBuilder pageNumErr = new StringBuilder();
          pageNumErr.append("\u539f\u59cb\u6863\u6848\u65e0\u6307\u5b9a\u56fe\u6863\u9875\u6b21\uff08").append(page).append("\uff09\u8bf7\u786e\u8ba4");

          throw new IllegalArgumentException(pageNumErr.toString());
        }

        // The decoder counts pages from zero, while pageNums counts from one.
        RenderedImage renderedImage = dec.decodeAsRenderedImage(page - 1);
        // 判断压缩格式
        if (!isLosslessCompression) {
          ColorModel colorModel = renderedImage.getColorModel();
          // A page with more than one bit per pixel is grayscale or colour, and Group 4 handles
          // only bilevel images. One such page switches the whole output to Deflate, and the flag
          // never goes back to false.
          if (colorModel != null && colorModel.getPixelSize() > 1) {
            isLosslessCompression = true;
          }
        }

        // The first selected page becomes the main image, and every later one becomes an extra
        // page.
        if (firstRenderedImage == null) {
          firstRenderedImage = renderedImage;
        } else {
          imgList.add(renderedImage);
        }
      }
      // An empty pageNums leaves firstRenderedImage null, so createTIF writes nothing and destFile
      // is not created.
      createTIF(firstRenderedImage, imgList, destFile, isLosslessCompression);
    } finally {
      fss.close();
    }
  }


  /*
   * ==================================================================================
   * 
   * 以下为档案合并
   * 
   * 输入输出 都是 TIF 档案
   * 
   * ==================================================================================
   */

  /**
   * 档案合并成单一档案
   * <br>
   * 
   * 依来源路径下 Context.dat 所列的档名顺序，将各TIF档内所有图档撷取出并写入目的档案<br>
   * 
   * @param srcPath 来源路径
   * @param destFile 输出的目的档案
   * @return 合并后的图檔总页数
   */
  
  public static int merge(File srcPath, File destFile)
      throws IOException {

    // Same error collection as in retrieve: every failed check adds to one message before a single
    // exception is thrown.
    StringBuilder sb = null;
    if (srcPath == null) {
      sb = appendErrMsg("\u6765\u6e90\u8def\u5f84\u4e3a\u7a7a\u503c", sb);
    } else if (!srcPath.exists()) {
      sb = appendErrMsg("\u6765\u6e90\u8def\u5f84\u4e0d\u5b58\u5728", sb);
    } else if (!srcPath.isDirectory()) {
      sb = appendErrMsg("\u6765\u6e90\u975e\u8def\u5f84", sb);
    }
    if (destFile == null) {
      sb = appendErrMsg("\u76ee\u7684\u6863\u6848\u4e3a\u7a7a\u503c", sb);
    } 
    if (sb != null) {
      throw new IllegalArgumentException(sb.toString());
    }

    // readContext File
    BufferedReader br = null;
    List<RenderedImage> imgList = new ArrayList<RenderedImage>();

    // Context.dat inside srcPath lists the files to merge. If it is missing, the detail is logged
    // and a FileNotFoundException is rethrown.
    try {
      // 依内容内涵取文件
      br = new BufferedReader(new FileReader(new File(srcPath, "Context.dat")));
    } catch (FileNotFoundException fnfe) {
      StringBuilder errMsg = new StringBuilder();
      errMsg.append("\u6765\u6e90\u8def\u5f84\u201c")
      .append(srcPath)
      .append("\u201d\u4e0b\u65e0 Context.dat \u6863");
      log.fatal(errMsg.toString(), fnfe);
      throw new FileNotFoundException("\u6765\u6e90\u8def\u5f84\u4e0b\u65e0 Context.dat \u6863");
    }

    // 检核可合并采tiff格式内容
    String[] fileList = srcPath.list();
    boolean hasTiff = false;
    // Only checks that at least one .tif or .tiff name exists in the directory, ignoring case. The
    // names listed in Context.dat are not compared with it.
    for (int i = 0; i < fileList.length; i++) {
      String fileName = fileList[i].toLowerCase();

      if (fileName.endsWith(".tif") || fileName.endsWith(".tiff")) {
        hasTiff = true;
        break;
      }
    }

    if (!hasTiff) {
      // The reader is closed here because the try/finally that normally closes it has not been
      // entered yet.
      br.close();
      throw new IllegalArgumentException("\u6765\u6e90\u8def\u5f84\u4e0b\u65e0 TIF \u6216 TIFF \u6863");
    }

    // The map is shared state for readTIF and closeStreams, which expect these three keys to be
    // present; firstRenderedImage is added by readTIF.
    Map<String, Object> optionsMap = new HashMap<String, Object>();
    optionsMap.put("imgList", imgList);
    optionsMap.put("isLosslessCompression", false);
    optionsMap.put("streams", new ArrayList<SeekableStream>());

    String fileName = null;
    try {
      // Each line of Context.dat is a file name relative to srcPath, read in file order; each
      // named file contributes all of its pages.
      while ((fileName = br.readLine()) != null) {
        File tifFile = new File(srcPath, fileName);
        readTIF(tifFile, optionsMap);
      }

      // Still absent, and so null, when no page was read from any listed file.
      RenderedImage firstRenderedImage = (RenderedImage) optionsMap.get("firstRenderedImage");
      boolean isLosslessCompression = (Boolean) optionsMap.get("isLosslessCompression");
      // The returned count is the main page plus the extras. For example, files of 3 and 2 pages
      // give 1 + 4 = 5.
      createTIF(firstRenderedImage, imgList, destFile, isLosslessCompression);

      // 回传执行结果, 0 when no page was written
      return firstRenderedImage == null ? 0 : imgList.size()+1;
    } finally {
      // Closes the reader and then every decoder stream, only after encoding has finished.
      br.close();
      closeStreams(optionsMap);
    }
  }

  /**
   * 档案合并成单一档案<br>
   * <br>
   * 将档案内所有图档撷取出并写入目的档案，先 file1 后 file2<br>
   * 附加或合并处理，其运作方式取决于 isAppend<br>
   * <br>
   * 
   * @param file1
   * @param file2
   * @param destFile
   * @param isAppend : true.附加 false.合并
   * @throws IOException
   */

  public static void merge(File file1, File file2, File destFile, Boolean isAppend)
      throws IOException {

    // Collects problems with both source files into one message; destFile is not checked here.
    StringBuilder sb = null;
    if (file1 == null) {
      sb = appendErrMsg("\u6765\u6e90\u6863\u68481\u4e3a\u7a7a\u503c", sb);
    } else if (!file1.exists()) {
      sb = appendErrMsg("\u6765\u6e90\u6863\u68481\u4e0d\u5b58\u5728", sb);
    }

    if (file2 == null) {
      sb = appendErrMsg("\u6765\u6e90\u6863\u68482\u4e3a\u7a7a\u503c", sb);
    } else if (!file2.exists()) {
      sb = appendErrMsg("\u6765\u6e90\u6863\u68482\u4e0d\u5b58\u5728", sb);
    }

    if (sb != null) {
      throw new IllegalArgumentException(sb.toString());
    }

    // 进行合并动作
    List<RenderedImage> imgList = new ArrayList<RenderedImage>();

    Map<String, Object> optionsMap = new HashMap<String, Object>();
    optionsMap.put("imgList", imgList);
    optionsMap.put("isLosslessCompression", false);
    optionsMap.put("streams", new ArrayList<SeekableStream>());
    // file1 is read before file2, so its pages come first in the output.
    readTIF(file1, optionsMap);
    readTIF(file2, optionsMap);

    File tempFile = null;
    try {
      if (isAppend) { // 附加模式
        // In append mode with an existing destination, destFile is read after both sources, so its
        // current pages are placed after theirs.
        if (destFile.exists()) { // 目的档案已存在时才附加其内容
          // 将原档复写给新档
          UUID theUUID = UUID.randomUUID();
          // The temporary file gets a random hex name in the destination's directory.
          String rdnCode = DigestUtils.md5Hex(theUUID.toString());
          String path = destFile.getParentFile().getPath();

          tempFile = new File(path, rdnCode);
          FileUtils.copyFile(destFile, tempFile);

          // destFile's stream is now in the map and is still being read lazily, so destFile cannot
          // be written until that stream is closed.
          readTIF(destFile, optionsMap);
        }
      }

      RenderedImage firstRenderedImage = (RenderedImage) optionsMap.get("firstRenderedImage");
      boolean isLosslessCompression = (Boolean) optionsMap.get("isLosslessCompression");

      // When destFile is also an input, encoding goes to tempFile instead; writing destFile
      // directly would truncate a file its decoder still reads from.
      if (tempFile != null) {
        createTIF(firstRenderedImage, imgList, tempFile, isLosslessCompression);
        // destFile is one of the inputs, so its stream is closed before it is overwritten.
        closeStreams(optionsMap);
        FileUtils.copyFile(tempFile, destFile);
      } else {
        createTIF(firstRenderedImage, imgList, destFile, isLosslessCompression);
      }
    } finally {
      // closeStreams empties the list, so after the early close in the append branch this second
      // call closes nothing.
      closeStreams(optionsMap);
      if (tempFile != null) {
        // The temporary file is removed on every path, including failures.
        tempFile.delete();
      }
    }
  }

  /**
   * TIF档案合并
   * <br>
   * 将档案所有图档撷取出并压入此目的档案，先原档内容后附加档内容<br>
   * 附加处理<br>
   * <br>
   * 
   * @param srcFile
   * @param appendFile
   * @throws IOException
   */
  public static void append(File srcFile, File appendFile) throws IOException {
    // 复写一份原档案作为新档
    UUID theUUID = UUID.randomUUID();
    // Same random-name scheme as the append branch of merge, placed beside srcFile.
    String rdnCode = DigestUtils.md5Hex(theUUID.toString());
    String path = srcFile.getParentFile().getPath();

    File tempFile = null;
    try {
      tempFile = new File(path, rdnCode);
      // srcFile is one of the inputs, so the result is built in tempFile and copied over srcFile
      // only after merge has closed its streams. In merge mode the order is srcFile pages, then
      // appendFile pages.
      merge(srcFile, appendFile, tempFile, false);
      FileUtils.copyFile(tempFile, srcFile);
    } finally {
      if (tempFile != null) {
        tempFile.delete();
      }
    }
  }
  

  /**
   * 将Tiff图片转存为pdf格式
   * @param tifFilePath
   * @param pdfFilePath
   * @throws DocumentException
   * @throws IOException
   */
  public static void toPDF(String tifFilePath, String pdfFilePath)
      throws DocumentException, IOException {
    RandomAccessFileOrArray raf = new RandomAccessFileOrArray(tifFilePath);
    // Page count of the TIFF, used as the 1-based bound of the loop below.
    int pages = TiffImage.getNumberOfPages(raf);

    Document document = null;
    try {
      document = new Document();
      PdfWriter.getInstance(document, new FileOutputStream(pdfFilePath));
      // Set before open so the first page is already A4.
      document.setPageSize(PageSize.A4);
      document.open();
      
      
      // scalePercent takes a percentage and a PDF point is 1/72 inch, so the percent is 7200 /
      // dpi. For example, at 300 dpi the percent is 24, and a 2480-pixel-wide scan becomes 595.2
      // points, the width of A4.
      float dpiBase = 72*100f; // 分辨率基數
      

      for (int i = 1; i <= pages; i++) {
        // 转换每一页并添加到Document中
        if (i > 1) {
          // Every page after the first starts a new PDF page.
          document.newPage();
        }
        
        // iText numbers TIFF pages from one.
        Image tiffImage = TiffImage.getTiffImage(raf, i);
        // X and Y are scaled separately, so a page whose horizontal and vertical resolutions
        // differ still keeps its physical proportions. A page without resolution tags reports 0
        // and is drawn at 72 dpi, one point a pixel.
        int dpiX = tiffImage.getDpiX() > 0 ? tiffImage.getDpiX() : 72;
        int dpiY = tiffImage.getDpiY() > 0 ? tiffImage.getDpiY() : 72;
        tiffImage.scalePercent(dpiBase / dpiX, dpiBase / dpiY);
        // Anchors the image's bottom-left corner at the page's bottom-left corner.
        tiffImage.setAbsolutePosition(0, 0);
        document.add(tiffImage);
      }
    } finally {
      if (document != null) {
        document.close();
      }
      // raf is closed after the document, because pages are read from it until the loop ends.
      raf.close();
    }
  }
  


  /*
   * ==================================================================================
   * 
   * 以下为私有工具方法
   * 
   * 这里将组合的一些共用方法都放这里
   * 
   * ==================================================================================
   */

  private static StringBuilder appendErrMsg(String errMsg, StringBuilder sb) {
    // The first message gets a fixed prefix and each later one a separator before it, so two
    // errors read as prefix, message one, separator, message two.
    if (sb == null) {
      sb = new StringBuilder();
      sb.append("\u4f20\u5165\u53c2\u6570\u6709\u8bef\uff1a");
    } else {
      sb.append("\u3001");
    }
    sb.append(errMsg);

    return sb;
  }


  /*
   * ==================================================================================
   * 
   * 以下为私有工具方法
   * 
   * 这里将组合的一些共用方法都放这里
   * 
   * ==================================================================================
   */

  @SuppressWarnings("unchecked")
  private static void readTIF(File tifFile, Map<String, Object> optionsMap) throws IOException {

    // The map carries state across calls. "imgList", "isLosslessCompression" and "streams" must
    // already be present, or the cast and unboxing fail. "firstRenderedImage" starts absent and
    // receives the first page of the first file read.
    RenderedImage firstRenderedImage = (RenderedImage) optionsMap.get("firstRenderedImage");
    // The list is the map's own instance, so pages added below are already visible to the caller.
    List<RenderedImage> imgList = (List<RenderedImage>) optionsMap.get("imgList");
    // Local copy of the flag; it is written back at the end only if it became true.
    boolean isLosslessCompression = (Boolean) optionsMap.get("isLosslessCompression");

    // 取得档案总页数
    FileSeekableStream fss = new FileSeekableStream(tifFile);
    // Pages may be decoded from the stream until createTIF is done, so closeStreams closes it then.
    ((List<SeekableStream>) optionsMap.get("streams")).add(fss);
    // Each call opens a new decoder over its own stream, and that stream stays registered in the
    // map.
    ImageDecoder dec = ImageCodec.createImageDecoder("tiff", fss, null);
    int numPages = dec.getNumPages();

    // Every page of the file is taken, in file order.
    for (int i = 0; i < numPages; i++) {
      RenderedImage renderedImage = dec.decodeAsRenderedImage(i);
      // 判断压缩格式
      if (!isLosslessCompression) {
        ColorModel colorModel = renderedImage.getColorModel();
        if (colorModel != null && colorModel.getPixelSize() > 1) {
          isLosslessCompression = true;
        }
      }

      // Only the very first page across all calls on this map becomes the main image; later pages,
      // including later files' first pages, go to imgList.
      if (firstRenderedImage == null) {
        firstRenderedImage = renderedImage;
      } else {
        imgList.add(renderedImage);
      }
    }

    // May still store null if every file read so far had no pages.
    optionsMap.put("firstRenderedImage", firstRenderedImage);
    // Written only when true, so the stored flag can move from false to true and never back.
    if (isLosslessCompression) {
      optionsMap.put("isLosslessCompression", isLosslessCompression);
    }
  }

  /** Closes the streams that readTIF opened for optionsMap. */
  @SuppressWarnings("unchecked")
  private static void closeStreams(Map<String, Object> optionsMap) throws IOException {
    List<SeekableStream> streams = (List<SeekableStream>) optionsMap.get("streams");
    for (SeekableStream stream : streams) {
      stream.close();
    }
    // Clearing the list makes a repeated call close nothing, which is why merge can call this in
    // both the try and the finally.
    streams.clear();
  }

  private static void createTIF(RenderedImage firstRenderedImage, List<RenderedImage> imgList,
      File destFile, boolean isLosslessCompression) throws IOException {

    int compressionType;
    // Deflate when any page had more than one bit per pixel, otherwise Group 4, which suits
    // bilevel pages.
    if (isLosslessCompression) {
      compressionType = TIFFEncodeParam.COMPRESSION_DEFLATE;
    } else {
      compressionType = TIFFEncodeParam.COMPRESSION_GROUP4;
    }

    // With no main image nothing is opened, so destFile is neither created nor truncated.
    if (firstRenderedImage != null) { // 确认作业不为空

      FileOutputStream fos = null;
      try {
        fos = new FileOutputStream(destFile);

        // 决定压缩型式
        TIFFEncodeParam param = new TIFFEncodeParam();
        param.setCompression(compressionType);

        // 判断是否存在多页
        if (!imgList.isEmpty()) {
          // Extra pages are written after the main image in list order.
          param.setExtraImages(imgList.iterator());
        }

        // 编码单张图
        EncodeDescriptor.create(firstRenderedImage, fos, "tiff", param, null).dispose();
      } finally {
        // fos stays null if opening destFile failed, so this check avoids closing a stream that
        // was never opened.
        if (fos != null) {
          fos.close();
        }
      }
    }
  }

  /*
   * ==================================================================================
   * 
   * 以下为档案相关属性
   * 
   * ==================================================================================
   */
  /**
   * TIF格式輸出屬性設定
   */
  public static class TIFAttr {

    /** 压缩型态 */
    private int compression = TIFFEncodeParam.COMPRESSION_DEFLATE;
    /** DPI */
    private long DPI = 0;

    /**
     * Zero or a negative value means no resolution tags are written.
     */
    public void setDPI(long inDPI) {
      DPI = inDPI;
    }

    public long getDPI() {
      return DPI;
    }

    /**
     * Expects one of the TIFFEncodeParam compression constants; the value is passed to the encoder
     * unchecked.
     */
    public void setCompression(int inCompression) {
      compression = inCompression;
    }

    public int getCompression() {
      return compression;
    }
  }

}
