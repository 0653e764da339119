/*
 * Reads a text file one line at a time and turns each line into a string, a delimited string
 * array, a StringToken token list, a Map or a bean filled through PropertyUtils. It also reads or
 * writes whole files and converts strings between Unicode and a one-char-per-byte Big5 form. A
 * constructor opens the file into the shared br reader, and each hasNextLine call stores the next
 * line in strLine. Each next... method then works on that stored line, so hasNextLine must be
 * called first. The reader is closed when hasNextLine reaches end of file or when closeReader is
 * called.
 */
package com.garvario.common.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Category;
import org.apache.log4j.Logger;

import sun.io.ByteToCharConverter;
import sun.io.CharToByteConverter;

/**   檔案讀取服務  .
 */

public class FileService {

	private static final String CLASS_NAME = FileService.class.getName();
	private static Category log = Logger.getLogger(FileService.class);
	/**
	 * Reader pair opened by the constructors and by FileToString; closeReader closes and nulls
	 * both, so an instance holds at most one open file.
	 */
	private FileReader fr = null;
	private BufferedReader br = null;
	private String pathName;
	/**
	 * Line most recently read by hasNextLine: null before the first call and after end of file,
	 * which is what makes the next... methods throw IOException.
	 */
	private String strLine;
	/**
	 * When this is null, the template read methods throw IOException instead of tokenizing.
	 */
	private int [] template;
	private StringToken stringToken;
	
	/**
	 * read in Array , init with Template 
	 * @param pathName
	 * @param template
	 * @throws IOException 
	 */
	public FileService(String pathName , int [] template)
	throws IOException {
		this.pathName = pathName;
		this.template = template;
		// Built once from the template here, then given each line through setInputString.
		stringToken = new StringToken(this.template); 
		readFileLine(pathName);
	}
	
	/**
	 * With no template or bean class set, only nextLine and nextLineArray apply; lines are split
	 * on delim instead of the default comma.
	 */
	public FileService(String pathName , String delim)
	throws IOException {
		this.pathName = pathName;
		this.delim    = delim;
		readFileLine(pathName);
	}
	
	/**
	 * Field initializers run before any constructor body, so this comma is only the default and
	 * the delim constructor's assignment still overrides it.
	 */
	private String delim = ",";
	
	public FileService()
	{
		
	}
	
	public FileService(String pathName)
	throws IOException {
		this.pathName = pathName;
		readFileLine(pathName);
	}
		

//	read in value object 
	private Class voClass;
	/**
	 * voTemplate[i] names the bean property, or map key, for the i-th field of a line; merge
	 * instantiates voClass once per line.
	 */
	private String [] voTemplate;
	
	/**
	 * Fields here come from nextLineArray with the comma delimiter, so nextLineVo is the matching
	 * read method.
	 */
	public FileService(String pathName , Class voClass ,  String [] voTemplate )
	throws IOException {
		this.pathName = pathName;
		this.voClass = voClass;
		this.voTemplate = voTemplate;
		readFileLine(pathName);
	}
	
	/**
	 * The lengths are checked before the file is opened, so a mismatch throws
	 * IllegalArgumentException and leaves no reader open. With no voClass, nextTemplateLineMap is
	 * the read method that uses voTemplate.
	 */
	public FileService(String pathName , int [] template , String [] voTemplate )
	throws IOException
	{
		this.pathName = pathName;
		this.template = template;
		stringToken = new StringToken(this.template); 
		this.voTemplate = voTemplate;
		if(template.length != voTemplate.length) {
			log.fatal("template & voTemplate 之长度必需一致");
			throw new IllegalArgumentException("template & voTemplate 之长度必需一致");
		}			
		readFileLine(pathName);
	}
	
	/**
	 * No length check here; nextTemplateLineVo compares the token count with voTemplate on every
	 * line instead.
	 */
	public FileService(String pathName , int [] template , Class voClass ,  String [] voTemplate )
	throws IOException {
		this.pathName = pathName;
		this.template = template;
		this.voClass = voClass;
		this.voTemplate = voTemplate;
		stringToken = new StringToken(this.template); 
		readFileLine(pathName);
	}
	
	/**
	 * A missing file makes the calling constructor throw FileNotFoundException.
	 */
	private void readFileLine(String pathName) throws IOException {
		br = getBufferedFileReader(pathName);
	}
	
	public boolean hasNextLine()
	throws IOException {
		return hasNextLine(br);
	}
	/**
	 * The file is opened in the constructor and closed when this returns false; a caller that
	 * stops early closes it with closeReader.
	 */
	private boolean hasNextLine(BufferedReader br)
	throws IOException {
		// The read line is kept in strLine for the next... methods; at end of file strLine is left
		// null.
		if((strLine = br.readLine()) !=null ) {
			return true;
		}else {
			// Closing here lets a hasNextLine loop release the file without an explicit
			// closeReader; br is null afterwards.
			closeReader();
			return false;			
		}
	}
	
	/**
	 * Repeated calls return the same line until hasNextLine advances.
	 */
	public String nextLine()
	throws IOException {
		if(strLine==null)
			throw new IOException("尚未指定读取出的字串 , 请先呼叫 hasNextLine ");
		return strLine; 
	}
	
	
	public Object [] nextTemplateLineArray()
	throws IOException {
		return nextTemplateLineList().toArray();
	}
	
	/**
	 * Clears the caller's map, then maps voTemplate[i] to the i-th token. A line with more tokens
	 * than voTemplate has entries ends in ArrayIndexOutOfBoundsException.
	 */
	public void nextTemplateLineMap(Map map)
	throws IOException {
		if(template==null) {
			Log.error("尚未指定 Template 格式");
			throw new IOException("尚未指定 Template 格式");
		}
		if(strLine==null)
			throw new IOException("尚未指定读取出的字串 , 请先呼叫 hasNextLine ");
		stringToken.setInputString(strLine);
		List list = stringToken.getTokenList();
		map.clear();
		for(int i=0 ; i< list.size(); i++) {
			map.put(voTemplate[i],list.get(i));
		}
	}
		
	
	
	/**
	 * nextTemplateLineArray and nextTemplateLineVo both build on this list.
	 */
	public List nextTemplateLineList()
	throws IOException {
		if(template==null) {
			Log.error("尚未指定 Template 格式");
			throw new IOException("尚未指定 Template 格式");
		}
		if(strLine==null)
			throw new IOException("尚未指定读取出的字串 , 请先呼叫 hasNextLine ");
		stringToken.setInputString(strLine);
		return stringToken.getTokenList();
	}
	
	public String [] nextLineArray()
	throws IOException{
		return nextLineArray(delim);		
	}
  
	/**
	 * The delimiter applies to this call only; the delim field is unchanged.
	 */
	public String [] nextLineArray(String delim)
	throws IOException {
		if(strLine==null)
			throw new IOException("尚未指定读取出的字串 , 请先呼叫 hasNextLine ");
		return STRING.split(strLine, delim);
	}
	
	public Object nextTemplateLineVo()
	throws IOException {
		if(strLine==null)
			throw new IOException("尚未指定读取出的字串 , 请先呼叫 hasNextLine ");
		if(voTemplate == null)
			throw new RuntimeException("请先指定value object 的 【template】");
		// Tokenizes the stored line by template; the count check below must pass before merge
		// builds a voClass bean.
		Object [] strArray = nextTemplateLineArray();			
		if(strArray.length != voTemplate.length)
			throw new IOException("voTemplate 【"+voTemplate.length+"】 和 读取到的字串 Array 【"+strArray.length+" 】之长度不符");
		return merge(strArray);
	}
	
	public Object nextLineVo()
	throws IOException {
		if(strLine==null)
			throw new IOException("尚未指定读取出的字串 , 请先呼叫 hasNextLine ");
		if(voTemplate == null)
			throw new RuntimeException("请先指定value object 的 【template】");
		// Same as nextTemplateLineVo, but the fields come from splitting on delim rather than from
		// the template.
		Object [] strArray = nextLineArray();			
		if(strArray.length != voTemplate.length)
			throw new IOException("voTemplate 【"+voTemplate.length+"】 和 读取到的字串 Array 【"+strArray.length+" 】之长度不符");
		return merge(strArray);
	}
	
	/** 
	 * 將字串陣列合併 於 voTemplate
	 * @throws IOException
	 */
	private Object merge(Object [] strArray)
	throws IOException {
		// voClass needs an accessible no-argument constructor. Each value is set as the property
		// named voTemplate[i], and any failure, such as a missing setter or a type mismatch, is
		// rethrown as IOException carrying the cause's text.
		try {
			Object newObj = voClass.newInstance();
			for(int i=0 ; i< strArray.length; i++) {
				PropertyUtils.setSimpleProperty(newObj,voTemplate[i],strArray[i]);
			}
			return newObj;
		}catch(Exception e) {
			throw new IOException("merge valueobject "+e);
		}
	}
	
	
	
	
	
	/**
	 * Sets the fr and br fields as well as returning br. A missing file is logged, and the
	 * FileNotFoundException is passed on.
	 */
	private BufferedReader getBufferedFileReader(String strFileName)
	throws FileNotFoundException {
			try {
				fr=new FileReader(strFileName);
				br = new BufferedReader(fr);
			}
			catch (FileNotFoundException e) {
				Log.error(CLASS_NAME+"!! File not found -->"+strFileName);
				throw e;
			}
			if(br==null) throw new FileNotFoundException("File Name: "+strFileName);
			return br;
	}
	
	public void closeReader()
	throws IOException {
		// Nulling after close lets closeReader run again, or after hasNextLine has already closed
		// at end of file, without a second close.
		if(br !=null) {br.close(); br=null;}
		if(fr!=null) {fr.close(); fr=null;}	
	}
	

	

	
	
	
	/** Read in a file and return the contain of the file.
	* @param filename
	* @return String
	*/
	public String FileToString(String filename) {
		// rtStr is only assigned after the whole loop, so a missing file or a read failure part
		// way through yields the empty string.
		String rtStr="",temp="";
		boolean ok=true;
		StringBuffer sb=null;

		File inFile=new File(filename);

		try {
		   // Uses the instance's fr and br fields and closes them through closeReader, so calling
		   // this mid-way through line reading replaces and closes that reader.
		   fr=new FileReader(inFile);
		}
		catch (FileNotFoundException e) {
			Log.error(CLASS_NAME+"!!File not found -->"+filename);
			ok=false;
		}

		if(ok) {
		   br=new BufferedReader(fr);
		   sb=new StringBuffer();
		   try {
		   	while((temp=br.readLine()) !=null) {
				 // readLine strips "\r\n", "\r" and "\n", and a '\n' is appended to each line, so
				 // the result ends with '\n' and every line ending becomes '\n'.
				 sb.append(temp+'\n');
				}
			   rtStr=sb.toString();
			   sb=null;
			   closeReader();
		   }
		   catch (IOException e) {
		 	  Log.error(CLASS_NAME+"!!Read file error->"+e.getMessage()); 
		   }

		}

		return rtStr;

	}
	
	/**
	 * Overwrites the file and reports success as true or false instead of throwing.
	 */
	public boolean StringToFile(String strInput,String filename){
		FileWriter fw=null;
		BufferedWriter bw=null;

        try
        {
			fw=new FileWriter(filename);
			bw = new BufferedWriter(fw);
         	bw.write(strInput);
         	bw.flush();
         	bw.close();
         	fw.close();

		 }
		 catch (IOException e) {
			Log.error(CLASS_NAME+"!!Write file error!!");
			return false;
		}
		
		 return true;
			
	}
	
	
	
	/***
	 * Writing a string to file , pls don't foget to set flag 
	 *  (  1 ) isAppend = true ,start to append at the end of file , 
	 *  (  2 ) isAppend = false , start at the head of file ,
	 *   all content will be overwritten
	 * 
	 * @param inputString
	 * @param fileName
	 * @param isAppend
	 * @throws IOException
	 */
	public void StringToFile(String inputString,String fileName ,boolean isAppend)
    throws IOException {
		
		FileWriter fw = null;
		BufferedWriter bw = null;
		PrintWriter  pw = null; 
  
          try {
          	fw = new FileWriter(fileName,isAppend);
          	bw = new BufferedWriter(fw);
          	pw = new PrintWriter(bw);
          	// PrintWriter reports write errors through checkError rather than throwing, so the
          	// catch handles failures from opening the file.
          	pw.print(inputString);
          	pw.flush();
        }catch(IOException ioe) {
        	log.fatal(fileName+"写档失败 "+ioe);
        	throw ioe;
        }finally {
        	// Writers are closed from outermost to innermost; a close failure here still surfaces
        	// as IOException.
        	if(pw!=null) pw.close();
        	if(bw!=null) bw.close();
        	if(fw!=null) fw.close();
        }
    }
	
	
	/**
	 * Unicode convert to Big5
	 * @param strInput
	 * @return
	 */
	public static String UniToBig5(String strInput)
	{
		// Encodes the text as Big5 bytes, then widens each byte to a char in 0–255; the & 0xff
		// stops a byte such as -92 becoming a negative-derived char, giving 164 instead. Null or
		// empty input returns null, and any converter failure returns the input unchanged.
		if(strInput==null || strInput.length()==0) return null;
		CharToByteConverter tb=null;
		try {
			tb=CharToByteConverter.getConverter("Big5");
			byte[] bt=tb.convertAll(strInput.toCharArray());
			char[] cr=new char[bt.length];

			for(int i=0;i<bt.length;i++) {
			   cr[i]=(char)(bt[i] & 0x000000ff);
			}
			return new String(cr);
		}
		catch(Exception e) {
			return strInput;
		}

	}
	
	/**
	 * Big5 convert to Unicode
	 * @param strInput
	 * @return
	 */
	public static String Big5ToUni(String strInput) {
			// Reverses UniToBig5: each char keeps only its low 8 bits as a byte (char 164 becomes
			// byte -92), then the bytes are decoded as Big5. Null or empty input gives null, and a
			// failure returns the input unchanged.
			if(strInput==null || strInput.length()==0) return null;
		ByteToCharConverter tb=null;
		try {
			char[] cr=strInput.toCharArray();
			byte[] bt=new byte[cr.length];

			for(int i=0;i<cr.length;i++) {
			  bt[i]=(byte)(cr[i] & 0x000000ff);
		  }
			tb=ByteToCharConverter.getConverter("Big5");
			char[] cr2=tb.convertAll(bt);
			return new String(cr2);
		}
		catch(Exception e) {
			return strInput;
		}
	}	
	
}
